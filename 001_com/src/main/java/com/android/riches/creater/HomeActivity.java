/*
 * Runs the app's single main screen. One inflated root layout holds every panel: class lists,
 * audio player, reader, video list, tasks, account, setup and shop. onCreate looks up the shared
 * head and bottom bars and builds the controllers that bind their own panels. Navigation goes
 * through one HomePageController stored in several static fields, so other classes reach the
 * running screen without a reference to it. The back key is matched against the visible panels in
 * a fixed priority order. Rotation swaps the portrait and landscape bars and re-sizes the panels.
 * onResume consumes one-shot flags that other screens set before returning here.
 */
package com.android.riches.creater;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.launcher.AppConfig;

import com.android.riches.creater.about.AboutMenu;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.chat.activities.records.NotificationHelper;
import com.android.riches.creater.chat.core.OnlineListRequester;
import com.android.riches.creater.classes.AudioDetailPresenter;
import com.android.riches.creater.classes.ClassListAdapter;
import com.android.riches.creater.classes.ClassListController;
import com.android.riches.creater.classes.model.ClassInfo;
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.comment.ContentFormatter;
import com.android.riches.creater.grid.GridController;
import com.android.riches.creater.games.GamesPage;
import com.android.riches.creater.games.programe.GameToolPrograme;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.idata.HomeData;
import com.android.riches.creater.idata.StoragePaths;
import com.android.riches.creater.notify.NoticeBean;
import com.android.riches.creater.orderclass.OrderClassController;
import com.android.riches.creater.playback.PlaybackController;
import com.android.riches.creater.playback.PlaybackPanel;
import com.android.riches.creater.product.details.ProductDetailsHelper;
import com.android.riches.creater.product.index.Product;
import com.android.riches.creater.product.index.ShopIndexPanel;
import com.android.riches.creater.product.pay.ProductPayHelper;
import com.android.riches.creater.region.LoginPresenter;
import com.android.riches.creater.region.PointsConfig;
import com.android.riches.creater.region.RegisterPage;
import com.android.riches.creater.region.UserInfo;
import com.android.riches.creater.region.UserInfoController;
import com.android.riches.creater.setup.SetupManager;
import com.android.riches.creater.setup.UpdateChecker;
import com.android.riches.creater.share.ShareManager;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.video.VideoController;
import com.android.riches.creater.views.ViewSubtitle;
import com.android.riches.creater.web.WebPage;
import com.android.riches.reader.ui.ReaderController;
import com.android.riches.reader.ui.ReaderView;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeActivity extends Activitys {
	
	/**
	 * The page controller every navigation call goes through. It is static and stays null until
	 * onCreate runs, so static helpers such as showProductsTab fail if called before that.
	 */
	public static HomePageController homePage;
	/** The running Home; the same controller under the names its callers use. */
	public static HomeActivity instance;
	/**
	 * pageController, homeController, navigator and homeState are assigned in the same statement
	 * as homePage in onCreate, so all five names hold one object.
	 */
	public static HomePageController pageController;
	public static HomePageController homeController;
	public static HomePageController navigator;
	public static HomePageController homeState;
	/**
	 * Always assigned together with currentCategory in openCategory. onDestroy clears
	 * currentCategory but leaves this field as it was.
	 */
	public static ClassInfo bookInfo;
	/**
	 * Dropped to null in onDestroy along with the other static caches.
	 */
	public static ArrayList cachedList;
	/**
	 * The class last opened through openCategory. Its kind decides the answers of isTypeReading,
	 * isTypeListening and isTypeCoding, and the back key reads those answers to choose where to
	 * go.
	 */
	public static ClassInfo currentCategory;
	/**
	 * Loaded from the same alpha animation as alphaShowAnim. It is played on the about icon of the
	 * new orientation when rotation closes the popup.
	 */
	public Animation fadeAnimation;
	public UserInfoController userInfoController;
	public RegisterPage registerPage;
	public LoginPresenter loginPresenter;
	public ClassListController classListController;
	public AudioDetailPresenter audioDetailPresenter;
	public GridController gridController;
	public GamesPage gamesPage;
	public PlaybackController playbackController;
	public PlaybackPanel playbackPanel;
	public ShareManager shareManager;
	public SetupManager setupManager;
	public ImageView iconBackground;
	public LinearLayout bottomLayout;
	public LinearLayout homeClassLayout;
	public LinearLayout homeProductLayout;
	public LinearLayout homeGameLayout;
	public LinearLayout homeSetupLayout;
	public ImageView homeClassIcon;
	public ImageView homeProductIcon;
	public ImageView homeGameIcon;
	public ImageView homeSetupIcon;
	public TextView toClassText;
	public TextView toProductText;
	public TextView toGameText;
	/**
	 * Inflated only when still null, so a second onCreate on the same instance reuses the existing
	 * view tree.
	 */
	public RelativeLayout homeRootLayout;
	public LinearLayout menuLayout1;
	public LinearLayout menuLayout2;
	public ViewPager viewPager;
	public RelativeLayout headLayout;
	public TextView headLoginTextView;
	public TextView headLoginLinkText;
	public ImageView headIconView;
	public ImageView aboutMenuIcon;
	public RelativeLayout headLandLayout;
	public TextView headLandLoginTextView;
	public TextView headLandLoginLinkText;
	public ImageView headLandIconView;
	public ImageView headLandAboutIcon;
	public RelativeLayout shopLayout;
	public LinearLayout panelLayout1;
	public TextView readInfoText1;
	public TextView readInfoText2;
	public TextView readInfoText3;
	public TextView readInfoText4;
	public TextView readButtonText;
	public TextView readInfoText5;
	public TextView readInfoText6;
	public ScrollView contentScrollView;
	public RelativeLayout titleLayout;
	public TextView titleText;
	public static UserInfo userInfo;
	public TextView toSetupText;
	public LinearLayout bottomLandLayout;
	public LinearLayout homeClassLandLayout;
	public LinearLayout homeProductLandLayout;
	public LinearLayout homeGameLandLayout;
	public LinearLayout homeSetupLandLayout;
	public ImageView homeClassLandIcon;
	public ImageView homeProductLandIcon;
	public ImageView homeGameLandIcon;
	public ImageView homeSetupLandIcon;
	public TextView toClassLandText;
	public TextView toProductLandText;
	public TextView toGameLandText;
	public TextView toSetupLandText;
	public RelativeLayout topBannerLayout;
	public RelativeLayout bottomPanelLayout;
	public RelativeLayout contentLayout;
	public Button actionButton1;
	public Button actionButton2;
	public Button actionButton3;
	public Button actionButton4;
	public Button actionButton5;
	public TextView titleText2;
	public LinearLayout panelLayout2;
	public LinearLayout panelLayout3;
	public LinearLayout panelLayout4;
	public RelativeLayout homeBackgroundLayout;
	public TextView itemText1;
	public TextView itemText2;
	public TextView itemText3;
	public TextView itemText4;
	public TextView itemText5;
	public TextView itemText6;
	public TextView itemText7;
	public TextView itemText8;
	public TextView itemText9;
	public TextView itemText10;
	public TextView itemText11;
	public TextView itemText12;
	public TextView itemText13;
	public TextView itemText14;
	public TextView itemText15;
	public TextView itemText16;
	public TextView itemText17;
	public TextView itemText18;
	public TextView itemText19;
	public TextView itemText20;
	public TextView itemText21;
	public TextView itemText22;
	public TextView itemText23;
	public TextView itemText24;
	public TextView itemText25;
	public TextView itemText26;
	public PointsConfig pointsConfig;
	public RelativeLayout chatLayout;
	public RelativeLayout chatContentLayout;
	public LinearLayout menuLayout5;
	public LinearLayout menuLayout6;
	public LinearLayout menuLayout3;
	public LinearLayout menuLayout4;
	public ScrollView menuScrollView;
	public TextView detailText1;
	public TextView detailText2;
	public TextView detailText3;
	public TextView detailText4;
	public TextView detailText5;
	public TextView detailText6;
	public TextView detailText7;
	public TextView detailText8;
	public TextView detailText9;
	public TextView detailText10;
	public TextView detailText11;
	public TextView detailText12;
	public TextView detailText13;
	public TextView detailText14;
	public TextView detailText15;
	public TextView detailText16;
	public TextView detailText17;
	public TextView detailText18;
	public LinearLayout formLayout1;
	public EditText phoneEdit;
	public EditText emailEdit;
	public EditText addrEdit;
	public EditText zipEdit;
	public Button submitButton;
	public Button cancelButton;
	public Button resetButton;
	public TextView cardText;
	public RelativeLayout infoLayout;
	public ImageView dialogIcon;
	public EditText searchEdit;
	public EditText commentEdit;
	public Button okButton;
	public Button noButton;
	public Button helpButton;
	public LinearLayout formLayout2;
	public LinearLayout formLayout3;
	public LinearLayout formLayout4;
	public RelativeLayout classLayout;
	public RelativeLayout cardLayout2;
	public ListView classListView;
	public ClassListAdapter classListAdapter;
	public RelativeLayout cardLayout1;
	public ScrollView landScrollView;
	public LinearLayout homeCenterLayout;
	public TextView lineLabel1;
	public TextView lineLabel2;
	public TextView lineLabel3;
	public TextView lineLabel4;
	public TextView lineLabel5;
	public TextView lineLabel6;
	public TextView lineLabel7;
	public Button cardButton1;
	public Button cardButton2;
	public Button cardButton3;
	public EditText input1;
	public EditText input2;
	public EditText input3;
	public EditText input4;
	public EditText input5;
	public EditText input6;
	public EditText input7;
	public EditText input8;
	public EditText input9;
	public EditText input10;
	public EditText input11;
	public EditText input12;
	public EditText input13;
	public Spinner kindSpinner;
	public RelativeLayout dialogLayout;
	public LinearLayout formLayout5;
	public SeekBar seekBar;
	public RelativeLayout playerLayout;
	public LinearLayout listLayout1;
	public LinearLayout listLayout2;
	public GridView gridView;
	public EditText searchInput;
	public ListView resultListView;
	public Button listButton1;
	public Button listButton2;
	public Button listButton3;
	public Button listButton4;
	public RelativeLayout settingsLayout;
	public RelativeLayout overlayPanel;
	public RelativeLayout statusPanel;
	public RelativeLayout settingsPanel;
	public TextView statusText1;
	public TextView statusText2;
	public TextView statusText3;
	public TextView statusText4;
	public ListView dataListView1;
	public ListView dataListView2;
	public ListView dataListView3;
	public ListView dataListView4;
	public View emptyView;
	public RelativeLayout bottomPlayerLayout;
	public TextView centerText;
	public LinearLayout rowLayout1;
	public LinearLayout rowLayout2;
	public ImageView menuIcon1;
	public ImageView menuIcon2;
	public ImageView menuIcon3;
	public ImageView menuIcon4;
	public ImageView menuIcon5;
	public ImageView menuIcon6;
	public TextView infoText1;
	public TextView infoText2;
	public TextView infoText3;
	public TextView infoText4;
	public TextView infoText5;
	public TextView infoText6;
	public TextView infoText7;
	public TextView infoText8;
	public ImageView resultView;
	public ViewSubtitle subtitleView;
	public Button controlButton1;
	public Button controlButton2;
	public Button controlButton3;
	public Button controlButton4;
	public Button controlButton5;
	public Button controlButton6;
	public Button controlButton7;
	public Button controlButton8;
	public UpdateChecker downloader;
	public RelativeLayout coverLayout;
	public ReaderController readerController;
	public RelativeLayout pageLayout;
	public VideoController videoController;
	public RelativeLayout orderLayout1;
	public RelativeLayout orderLayout2;
	public RelativeLayout orderLayout3;
	public RelativeLayout tipLayout;
	public ShopIndexPanel shopIndexPanel;
	public ProductDetailsHelper productDetailsHelper;
	public ProductPayHelper productPayHelper;
	public RelativeLayout tipLayout2;
	public WebPage pictureChooser;
	/**
	 * Holds the callback handed in through setListener.
	 */
	TimeSetCallback listener;
	/**
	 * The four cached bitmaps are recycled through BitmapRecycler in onDestroy.
	 */
	private Bitmap cachedBitmap;
	private Bitmap cachedBitmap2;
	private Bitmap cachedBitmap3;
	private Bitmap cachedBitmap4;
	public TextView centerText2;
	public TextView centerText3;
	public ListView statusListView;
	public ImageView backImage;
	public RelativeLayout statusLayout1;
	public RelativeLayout statusLayout2;
	public RelativeLayout statusLayout3;
	public RelativeLayout statusLayout4;
	public RelativeLayout statusLayout5;
	public RelativeLayout statusLayout6;
	public RelativeLayout statusLayout7;
	public RelativeLayout statusLayout8;
	public RelativeLayout statusLayout9;
	public ListView newsListView;
	public ScrollView listScrollView;
	public TextView hintText;
	public View lineView1;
	public View lineView2;
	public RelativeLayout statusLayout;
	public OrderClassController orderClassController;
	public ListView orderListView1;
	public ListView orderListView2;
	public Button orderButton1;
	public Button orderButton2;
	public RelativeLayout orderPanel;
	public ReaderView readerView;
	public RelativeLayout footerLayout;
	public RelativeLayout centerLayout;
	public RelativeLayout cardLayout3;
	public ImageView bannerImage;
	public TextView headerText1;
	public TextView headerText2;
	public TextView headerText3;
	public TextView headerText4;
	public Button bottomButton1;
	public Button bottomButton2;
	public Button bottomButton3;
	public Button bottomButton4;
	public NoticeBean noticeBean;
	/**
	 * Dismissed by onConfigurationChanged whenever the orientation changes while it is showing.
	 */
	public PopupWindow popupWindow;
	public View popupView;
	public AboutMenu aboutMenu;
	public Animation bottomInAnim;
	public Animation alphaShowAnim;
	public Animation scaleShowAnim;
	public Animation centerAlphaAnim;
	public Animation zoomAnim;
	
	public RelativeLayout circleMenuLayout;
	/** The about popup; the wish tree does not shake while it is open. */
	public AboutMenu homeOverlay = new AboutMenu(this);
	/** The account, settings, clock and order panels (region, setup, orderclass). */
	public Button alterButton;
	public Button unloginButton;
	public Button switchSureButton;
	public Button toRegButton;
	public Button getPwdButton;
	public Button btnOrderAll;
	public Button btnOrderMine;
	public ListView lvOrderClass;
	public ListView lvOrderClassMine;
	public ListView setupListView;
	public RelativeLayout layoutOrderClass;
	public RelativeLayout clockLayout;
	public RelativeLayout infosLayout;
	public RelativeLayout userInfosLayout;
	public RelativeLayout loginLayout;
	public RelativeLayout registerLayout;
	public LinearLayout registerExtraLayout;
	public RelativeLayout setupLayout;
	public RelativeLayout setupLogLayout;
	public RelativeLayout setupMyPageLayout;
	public RelativeLayout setupMyOfficeLayout;
	public RelativeLayout setupDlOfficeLayout;
	public RelativeLayout setup21DayLayout;
	public RelativeLayout setupUploadLayout;
	public RelativeLayout setupAboutLayout;
	public RelativeLayout setupMoreLayout;
	public TextView cityView;
	public TextView provinceView;
	public TextView infoBirthView;
	public TextView setupLogTextView;
	public TextView scoreProportionView;
	public TextView scoreProportionCfjfView;
	public TextView scoreProportionXxjfView;
	public TextView scoreProportionYxjfView;
	public TextView scoreProportionBottomView;
	public View dlOfficeLine;
	public View myOfficeLine;
	public View setupMainView;
	/**
	 * Built and used by the setup panels. It is not touched in this class's own methods.
	 */
	public com.android.riches.creater.setup.OfficeManager officeManager;
	public EditText infoUserNameEdit;
	public EditText infoNickNameEdit;
	public EditText infoPwdEdit;
	public EditText infoNameEdit;
	public EditText infoTelEdit;
	public EditText infoCityEdit;
	public EditText infoCfjfEdit;
	public EditText infoVjfEdit;
	public EditText infoGameScoreEdit;
	public EditText infoWechatEdit;
	public EditText infoWebEdit;
	public EditText unameEditText;
	public EditText pwdEditText;
	public EditText switchInputEdit;
	public EditText switchOutputEdit;
	public LinearLayout userInfoBottomLayout;
	public LinearLayout myInfoLayout;
	public LinearLayout myScoreLayout;
	public LinearLayout myChargeLearnLayout;
	public LinearLayout wxLoginLayout;
	public LinearLayout qqLoginLayout;
	public LinearLayout weiboLoginLayout;
	public ScrollView userInfoScrollView;
	public ScrollView setupInfoScrollView;
	public ImageView loginTopIcon;
	public Spinner typeSpinner;
	public TextView vipXmytzView;
	public TextView vipXmytzChargeView;
	public TextView vipXmytzLearnView;
	public TextView vipZfsecretView;
	public TextView vipZfsecretChargeView;
	public TextView vipZfsecretLearnView;
	public TextView vipJdcjView;
	public TextView vipJdcjChargeView;
	public TextView vipJdcjLearnView;
	public TextView vipRhdzdyppView;
	public TextView vipRhdzdyppChargeView;
	public TextView vipRhdzdyppLearnView;
	public TextView vipWdtpView;
	public TextView vipWdtpChargeView;
	public TextView vipWdtpLearnView;
	public TextView vipZqjqView;
	public TextView vipZqjqChargeView;
	public TextView vipZqjqLearnView;
	public TextView vipRhyyydgkView;
	public TextView vipRhyyydgkChargeView;
	public TextView vipRhyyydgkLearnView;
	public TextView vipZdqkxxView;
	public TextView vipZdqkxxChargeView;
	public TextView vipZdqkxxLearnView;
	public TextView vipV1View;
	public TextView vipV1ChargeView;
	public TextView vipV1LearnView;
	public TextView vipV2View;
	public TextView vipV2ChargeView;
	public TextView vipV2LearnView;
	public TextView vipV3View;
	public TextView vipV3ChargeView;
	public TextView vipV3LearnView;
	public TextView vipV4View;
	public TextView vipV4ChargeView;
	public TextView vipV4LearnView;
	public TextView vipV5View;
	public TextView vipV5ChargeView;
	public TextView vipV5LearnView;
	public TextView vipV6View;
	public TextView vipV6ChargeView;
	public TextView vipV6LearnView;
	public TextView vipV7View;
	public TextView vipV7ChargeView;
	public TextView vipV7LearnView;
	// classes, audio, video and reading (TypePanel, AudioDetailPresenter, panels, task, discuss)
	public RelativeLayout typeLayout;
	public RelativeLayout typerLayout;
	public ViewPager typePager;
	public RelativeLayout propertiesLayout;
	public Button allTypeButton;
	public Button readTypeButton;
	public Button audioTypeButton;
	public Button videoTypeButton;
	public Button propertyTypeButton;
	public LinearLayout allTypeLayout;
	public LinearLayout readTypeLayout;
	public LinearLayout audioTypeLayout;
	public LinearLayout videoTypeLayout;
	public LinearLayout typePropertyLayout;
	public TextView propertyIconView;
	public RelativeLayout audioClassLayout;
	public LinearLayout mclsInfos;
	public LinearLayout audioDetailInner;
	public LinearLayout audioDetailHead;
	public ImageView mclsIcon;
	public ImageView mclsRate1;
	public ImageView mclsRate2;
	public ImageView mclsRate3;
	public ImageView mclsRate4;
	public ImageView mclsRate5;
	public TextView mclsNum;
	public TextView mclsTitle;
	public TextView mclsTimeAll;
	public TextView mclsTimeNow;
	public TextView audioTimeNow;
	public TextView audioTimeAll;
	public TextView audioCached;
	public TextView audioCaching;
	public ImageView direction;
	public Button playButton;
	public Button shareButton;
	public Button taskButton;
	public Button discussButton;
	public Button wchatButton;
	public Button sjButton;
	public Button xhButton;
	public Button sxButton;
	/**
	 * The loading dialog shared by the class panels.
	 */
	public Dialog loadingDialog;
	public RelativeLayout videoListLayout;
	public RelativeLayout readCatalogLayout;
	public RelativeLayout readBookviewLayout;
	public RelativeLayout readmeLayout;
	public LinearLayout readmeBottomLayout;
	public TextView readmeTitleText;
	public TextView readmeContentText;
	public TextView readmeEndText;
	public TextView readmeEndTimeText;
	public TextView readmeTryButton;
	public TextView readmeRegButton;
	public TextView readmeCareButton;
	public ScrollView readmeScrollView;
	public RelativeLayout taskLayout;
	public RelativeLayout taskDetailLayout;
	public com.android.riches.creater.task.TaskListController taskListController;
	public com.android.riches.creater.task.TaskDetailController taskDetailController;
	public RelativeLayout audioDiscussLayout;
	public com.android.riches.creater.discuss.AudioDiscussHelper audioDiscussHelper;
	public TextView audioTitleView;
	public View audioBottomView;
	public RelativeLayout gamesLayout;
	public RelativeLayout shareScoreLayout;
	public RelativeLayout productIndexLayout;
	public RelativeLayout productDetailsLayout;
	public RelativeLayout productBuyInfoLayout;
	public ShopIndexPanel productIndexPanel;
	// home (root package): the views of Home's own layout and the animations its panels use
	public Animation showAnimation;
	public Animation moreAnimation;
	public Animation clockAnimation;
	public TextView headerText;
	/**
	 * The same RegisterPage object as registerPage, assigned right after its initViews call.
	 */
	public RegisterPage registerController;
	public ImageView fingerTipView;
	public TextView userNameText;
	public TextView userLevelText;
	public TextView testTimeView;
	public TextView lastViewTimeView;
	public TextView assignTimeView;
	public TextView testNameView;
	public TextView homeworkHintView;
	public View searchLayout;
	public View infoExtraLayout;
	public RelativeLayout netErrorLayout;
	public RelativeLayout audioPlayerLayout;
	public LinearLayout classTab;
	public LinearLayout classTab2;
	/** The setup list's adapter: its rows follow the login state. */
	public android.widget.BaseAdapter listAdapter;
	/** The class chooser (TypePanel's typeLayout) once it is built. */
	public View classPanelView;
	public TextView netErrorText;
	/**
	 * Created with the object, before onCreate, and given this activity.
	 */
	Handler messageHandler = new HomeHandler(this);
	
	/**
	 * Switches the main page to index 1. It goes through the static homePage, so it needs a Home
	 * that has already run onCreate.
	 */
	public static boolean showProductsTab() {
		return homePage.showPage(1);
	}
	
	/**
	 * Opens a class by matching its kind against the R.array.kinds entries. Index 0 is a reading
	 * class, 1 a listening class and 2 a video class; any other kind only shows a toast. The
	 * playAudio flag chooses between going straight into the content and showing the class's
	 * detail page first. Any running playbackController is stopped before any branch runs.
	 */
	public final void openCategory(ClassInfo cls, boolean playAudio) {
		boolean isSucceed = true;
		if(playbackController != null) {
			playbackController.stop();
		}
		String[] types = getResources().getStringArray(R.array.kinds);
		
        // A kind of null matches none of the three entries and ends in the toast branch. A null
        // cls throws at this line.
        if (types[0].equals(cls.getKind())) {
        	
			if (audioDetailPresenter != null) {
				audioDetailPresenter.resetPlayer();
			}
			
			// prepareRead runs before currentCategory changes, so it still sees the previous
			// class.
			homePage.prepareRead();
			currentCategory = bookInfo = cls;
			
			if(playAudio) {
				homePage.openContent();
			} else {
				homePage.showDetail();
			}

			// The detail page's action button reads as "read" here and as "listen" in the
			// listening branch.
			if (readButtonText != null) {
				readButtonText.setText(R.string.rd_read);
			}
			
        } else if (types[1].equals(cls.getKind())) {
        	// Opening the content of a listening class either resumes it or starts over. When it
        	// is the same class and its player is active, the player view is shown again without a
        	// reset. Because the method returns early, the background task and event report below
        	// are skipped.
        	if(playAudio) {
				// Compares with ClassInfo.equals. Suppose the class matches but its player is not
				// active: the reset below is skipped and the class is reopened through
				// openContent.
				if (cls.equals(currentCategory)) {
					if (audioDetailPresenter != null
							&& audioDetailPresenter.player.isActive()) {
						homePage.hideAll();
						homePage.showPlayer();
						homePage.showAudio(true);
						return;
					}
				} else {
					// A different class resets the player first, so the audio of the previous
					// class stops before the new one is set.
					if (audioDetailPresenter != null) {
						audioDetailPresenter.resetPlayer();
					}
				}
				
				currentCategory = bookInfo = cls;
				homePage.openContent();
			} else {
				if (audioDetailPresenter != null) {
					audioDetailPresenter.resetPlayer();
				}
				currentCategory = bookInfo = cls;
				homePage.showDetail();
			}
			
			if (readButtonText != null) {
				readButtonText.setText(R.string.rd_listen);
			}
        } else if (types[2].equals(cls.getKind())) {
        	if (audioDetailPresenter != null)
				audioDetailPresenter.resetPlayer();
			homePage.prepareVideo();
			currentCategory = bookInfo = cls;
			
			String url = cls.getUrl();
			// The detail page is shown only when playAudio is false and the class carries a
			// non-empty URL. For example, playAudio false with URL "" loads the video list, and so
			// does playAudio true with any URL.
			if(!playAudio && url != null && url.length() > 0) {
				homePage.showDetail();
			} else {
				videoController.loadVideos();
			}
        } else {
			ToastUtil.show(HomeActivity.this,
					R.string.coding, Toast.LENGTH_LONG);
			isSucceed = false;
		}

        // Reached for all three known kinds, except the early return for an already active
        // listening class. The unknown-kind branch sets isSucceed false, so nothing is started or
        // reported for it.
        if(isSucceed) {
        	shareManager.startBackgroundTask();
    		EventReporter.reportEvent(HomeActivity.this, "");
        }
	}

	public final void setListener(TimeSetCallback l) {
		this.listener = l;
	}

	private static void scanMediaFolder(Context context, String rootPath) {
		final File root = new File(rootPath);
		if (root.isDirectory()) {
			final File[] files = root.listFiles();
			for (int i = 0; i < files.length; i++) {
				final File file = files[i];
				if (file.isFile()) {
					Uri contentUri = Uri.parse("file://" + file.getAbsolutePath());
					context.sendBroadcast(new Intent(
							"android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri));
				}
			}
		}
	}
	
	// Opens the product carried in a handler message and hides the loading dialog
	static void showProductDetails(Message message) {
		// The message's bundle is expected to carry a Product under "data". With no such entry no
		// page opens, but the progress dialog is still dismissed.
		Serializable serializable = message.getData().getSerializable("data");
		if (serializable != null) {
			Product entry = (Product) serializable;
			if (entry != null) {
				homePage.showProduct(0, entry, message.getData().getString(""));
			}
		}
		ProgressDialogUtils.dismiss();
	}
	
	/**
	 * Does nothing for a null URL, not even the progress dialog. Otherwise it shows the loading
	 * dialog and runs LoadUrlRunnable on its own thread, so the UI thread never waits for the
	 * load.
	 */
	public final void loadFromUrl(final String url, final String title) {
		if (url != null) {
			ProgressDialogUtils.show(HomeActivity.this,
					R.string.loading, true);
			new Thread(new LoadUrlRunnable(this, url, title))
					.start();
		}
	}
	
	/**
	 * Reads the kinds array afresh on each call and compares entry 0 with the current class's
	 * kind. With no current class, the answer is false.
	 */
	public final boolean isTypeReading() {
		String[] types = getResources().getStringArray(R.array.kinds);
		if(currentCategory != null)
			return types[0].equals(currentCategory.getKind());
		return false;
	}
	
	/**
	 * The same test against entry 1, the listening kind in openCategory.
	 */
	public final boolean isTypeListening() {
		String[] types = getResources().getStringArray(R.array.kinds);
		if(currentCategory != null)
			return types[1].equals(currentCategory.getKind());
		return false;
	}
	
	/**
	 * The same test against entry 2, the branch openCategory uses for video classes.
	 */
	public final boolean isTypeCoding() {
		String[] types = getResources().getStringArray(R.array.kinds);
		if(currentCategory != null)
			return types[2].equals(currentCategory.getKind());
		return false;
	}
	
	/**
	 * isReadClassType and isAudioClassType are other names for isTypeReading and isTypeListening,
	 * with the same answers.
	 */
	public final boolean isReadClassType() {
		return isTypeReading();
	}

	public final boolean isAudioClassType() {
		return isTypeListening();
	}

	/** The video classes, whose items carry tasks (homework). */
	public final boolean isHomeworkClassType() {
		return isTypeCoding();
	}

	/** The video list (true), or the discussion of the video picked in it (false). */
	public final void setTypeCoding(boolean coding) {
		// The true case repeats openCategory's video steps: prepare the video panels, then load
		// the list.
		if (coding) {
			homePage.prepareVideo();
			videoController.loadVideos();
		} else {
			homePage.setDiscussMode(false);
		}
	}

	/**
	 * The readme's try button offers the other form of the class: a listening class is read (the
	 * reader, which the caller then reloads), a reading class is listened to (the audio list).
	 */
	public final void openReadPage() {
		// Shows the reader panel. The caller reloads the reader afterwards.
		homePage.showRead();
	}

	/**
	 * Hides every panel before showing the player, so only the player remains. showAudio(false)
	 * sets the mode in which openCategory's resume path instead passes true.
	 */
	public final void openAudioPage() {
		homePage.hideAll();
		homePage.showPlayer();
		homePage.showAudio(false);
	}

	/**
	 * openRegister/showRegister and openLogin/showLogin are paired names for the same homePage
	 * calls.
	 */
	public final void openRegister() {
		homePage.showRegister();
	}

	public final void showRegister() {
		openRegister();
	}

	public final void openLogin() {
		homePage.showLogin();
	}

	public final void showLogin() {
		openLogin();
	}

	/** The user info page with its score group (type 2), or the login page without a user. */
	public final void showScoreTab(boolean animate, int type) {
		// The animate flag and the group type are passed on to homePage.showInfos unchanged.
		homePage.showInfos(animate, type);
	}

	/** The tasks of the video picked in the list. */
	public final void showTask() {
		homePage.openTask();
	}

	/**
	 * The answers of the guest's trial dialog: register, login, or back to the list. Whichever he
	 * picks, the trial is over and the audio stops.
	 */
	public final void primaryAction() {
		// These three actions dereference audioDetailPresenter without a null check, so they may
		// only run once the audio panel has built its presenter. The reset comes first so the
		// trial audio is stopped before the next page opens.
		audioDetailPresenter.resetPlayer();
		openRegister();
	}

	public final void secondaryAction() {
		audioDetailPresenter.resetPlayer();
		openLogin();
	}

	public final void tertiaryAction() {
		audioDetailPresenter.resetPlayer();
		// closePlayer(true) returns from the player to the list, the same call the back key makes
		// for a listening class.
		homePage.closePlayer(true);
	}

	public final void exitApplication() {
		// Finishes every activity recorded in ActivityStack, not only this one.
		ActivityStack.finishAllActivities();
	}

	/** Keeps the playing position, so the audio goes on from there in the quality picked next. */
	public final void beginQualityChange() {
		// When the audio panel was never built there is no position to keep, and the call does
		// nothing.
		if (audioDetailPresenter != null) {
			audioDetailPresenter.player.saveProgress();
		}
	}

	public final boolean isHeadVisible() {
		// isShown is true only when the view and all its ancestors are visible. The bar of the
		// current orientation is visible and the other is GONE, so exactly one side of the test
		// can be true.
		return headLoginTextView.isShown() || headLandLoginTextView.isShown() ;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requests 2 and 1002 are handled only on RESULT_OK. Request 1003 is handled further down
		// for any result, so a cancelled pick still answers the waiting callback.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case 2:
					// Request 2 returns a string under "result". A null bundle or null string does
					// nothing; otherwise the string is handed to ACTION_VIEW.
					Bundle bundle = data.getExtras();
					if (bundle != null) {
					String result = bundle.getString("result");
					if (result != null) {
					if(result.toLowerCase().startsWith("http://")||result.toLowerCase().startsWith("https://")||result.toLowerCase().startsWith("")) {
					// startActivity throws ActivityNotFoundException when no app can view the URI.
					// Both Errors and Exceptions are caught and printed, so a bad result never
					// ends the activity.
					try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(result);
					intent.setData(content_url);
					startActivity(intent);
					} catch (Error e) {
					e.printStackTrace();//调用外部浏览器出错了
					} catch (Exception e) {
					e.printStackTrace();
					}
					} else { 
					aboutMenu.showDeqrDialog(result); 
					}
					}
					}
					break;
					
				case 1002:
					// MIUI devices get the camera folder rescanned before the picker result is
					// read, so images just taken there reach the media store first.
					if (DeviceUtils.isMiuiDevice()) {
						scanMediaFolder(this, StoragePaths.cameraDir);
					}
					// Uses the imagePicker held by userInfoController, which onCreate builds.
					userInfoController.imagePicker.handleResult(this);
					break;
			}
		}
		
		// Request 1003 answers an upload request from pictureChooser. With no pending callback it
		// returns at once, before super.onActivityResult runs.
		if(requestCode == 1003) {
			Uri u = null;
			if(pictureChooser.uploadCallback == null)
				return;
			
			String[] proj = { MediaStore.Images.Media.DATA };
			// Resolves the returned content URI to a file path through the DATA column. With no
			// intent, no URI or an empty cursor, the toast is shown and the callback receives
			// null.
			Cursor cursor = data != null && data.getData() != null ? managedQuery(data.getData(), proj, null, null, null) : null;
			if(cursor != null && cursor.getCount() != 0) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String path = cursor.getString(column_index);
				// The path must end in one of the listed lower- or upper-case image extensions.
				// "/sdcard/a.jpeg" becomes a file URI, while "a.Jpg" or "a.gif" gets the toast and
				// a null URI.
				if (path != null && (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".BMP") || path.endsWith(".bmp") || path.endsWith(".jpeg") || path.endsWith(".JPEG"))) {
					u = Uri.fromFile(new File(path));
				} else {
					ToastUtil.show(this,
							R.string.nullimg, Toast.LENGTH_LONG);
				}
			} else {
				ToastUtil.show(this,
						R.string.nullimg, Toast.LENGTH_LONG);
			}
			
			// The callback is answered exactly once per request and then dropped, so a later 1003
			// result with no pending request returns early at the check above.
			pictureChooser.uploadCallback.onReceiveValue(u);
			pictureChooser.uploadCallback = null;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Also called directly from onCreate with the current configuration, so the first layout
		// follows these same branches. headLayout, bottomLayout, headLandLayout and
		// bottomLandLayout are dereferenced unconditionally, so they must be found before that
		// call.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 处理横屏
			LogUtils.log("ORIENTATION_LANDSCAPE");
			// While the landscape scroll view is on screen, rotating to landscape shows a tip
			// toast.
			if(landScrollView != null && landScrollView.isShown()) {
				ToastUtil.show(this, R.string.tip_land_cansv, Toast.LENGTH_LONG);
			}
			// Only the icon of the orientation being entered animates, and only when the app type
			// is unset.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				if(AppConfig.isAppTypeUnset())
					headLandAboutIcon.startAnimation(fadeAnimation);
			}
			
			// Shows one of the two bar pairs and hides the other. isHeadVisible and the click
			// listeners depend on only one pair being visible.
			headLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			headLandLayout.setVisibility(View.VISIBLE);
			bottomLandLayout.setVisibility(View.VISIBLE);
	        
	        // In landscape the panels get 80 and 85 in the first and third slots, matching the
	        // side bars. onCreate sizes those bars by width, 75 and 80. Portrait below puts the
	        // room in the second and fourth slots (for example 0, 105, 0, 85), matching the top
	        // and bottom bars sized by height, 60 and 80.
	        ScreenAdapter.setMargins(typerLayout, 80, 0, 85, 0);
	        ScreenAdapter.setMargins(typeLayout, 80, 45, 85, 0);
	        ScreenAdapter.setInsets(audioClassLayout, 80, 45, 85, 10);
	        ScreenAdapter.setMargins(readCatalogLayout, 80, 45, 85, 10);
	        ScreenAdapter.setInsets(taskDetailLayout, 80, 45, 85, 10);
	        ScreenAdapter.setInsets(videoListLayout, 80, 45, 85, 0);
	        ScreenAdapter.setInsets(audioPlayerLayout, 80, 45, 85, 10);
	        ScreenAdapter.setInsets(classLayout, 80, 0, 85, 0);
	        ScreenAdapter.setInsets(taskLayout, 80, 45, 85, 10);
	        ScreenAdapter.setMargins(readmeLayout, 80, 45, 85, 10);
	        ScreenAdapter.setMargins(readBookviewLayout, 80, 45, 85, 0);
	        ScreenAdapter.setInsets(audioDiscussLayout, 80, 45, 85, 0);
	        ScreenAdapter.setMargins(footerLayout, 80, 2, 85, 10);
	        ScreenAdapter.setMargins(gamesLayout, 80, 2, 85, 10);
	        ScreenAdapter.setMargins(statusLayout1, 80, 2, 85, 10);
	        ScreenAdapter.setMargins(tipLayout2, 80, 2, 85, 10);
	        ScreenAdapter.setMargins(layoutOrderClass, 80, 2, 85, 10);
	        ScreenAdapter.setMargins(infosLayout, 80, 2, 85, 10);
	        ScreenAdapter.setMargins(clockLayout, 80, 2, 85, 10);
	        ScreenAdapter.setMargins(loginLayout, 80, 2, 85, 10);
	        ScreenAdapter.setMargins(setupLayout, 80, 2, 85, 10);
	        ScreenAdapter.setMargins(productIndexLayout, 80, 2, 85, 0);
	        ScreenAdapter.setMargins(productDetailsLayout, 80, 2, 85, 0);
	        ScreenAdapter.setMargins(productBuyInfoLayout, 80, 2, 85, 0);
	        
	        // The landscape sizes are about 1.3 times the portrait ones for the banner, header and
	        // bottom buttons. For example, the banner is 585 by 224 against 450 by 173, and a
	        // bottom button 148 by 168 against 113 by 128. The info edit fields go from 265 to
	        // 300.
	        ScreenAdapter.setSize(audioTitleView, 0, 100);
	        ScreenAdapter.setSize(audioBottomView, 0, 100);
	        ScreenAdapter.setSize(infoUserNameEdit, 300, 0);
	        ScreenAdapter.setSize(infoCfjfEdit, 300, 0);
	        ScreenAdapter.setSize(infoVjfEdit, 300, 0);
	        ScreenAdapter.setSize(infoGameScoreEdit, 300, 0);
	        ScreenAdapter.setSize(infoWechatEdit, 300, 0);
	        ScreenAdapter.setSize(infoWebEdit, 300, 0);
	        ScreenAdapter.setSize(infoPwdEdit, 300, 0);
	        ScreenAdapter.setSize(infoNickNameEdit, 300, 0);
	        ScreenAdapter.setSize(infoNameEdit, 300, 0);
	        ScreenAdapter.setSize(infoTelEdit, 300, 0);
	        ScreenAdapter.setSize(infoBirthView, 300, 0);
	        ScreenAdapter.setSize(infoCityEdit, 300, 0);
	        ScreenAdapter.setSize(bannerImage, 585, 224);
	        ScreenAdapter.setSize(headerText4, 254, 166);
	        ScreenAdapter.setSize(headerText2, 312, 166);
	        
	        ScreenAdapter.setSize(bottomButton1, 148, 168);
	        ScreenAdapter.setSize(bottomButton2, 148, 168);
	        ScreenAdapter.setSize(bottomButton3, 148, 168);
	        ScreenAdapter.setSize(bottomButton4, 148, 168);
	        
	        ScreenAdapter.setSize(cardLayout3, 254, 168);
	        ScreenAdapter.setSize(headerText3, 254, 168);
	        
		} else {
			// 处理竖屏
			LogUtils.log("ORIENTATION_PORTRAIT");
			
			// Portrait repeats the popup handling with the portrait about icon.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				if(AppConfig.isAppTypeUnset())
					aboutMenuIcon.startAnimation(fadeAnimation);
			}
			
			headLandLayout.setVisibility(View.GONE);
			bottomLandLayout.setVisibility(View.GONE);
			headLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			
	        // The panel groups share their values: class and reading panels use 105/85, and
	        // account, setup and shop panels use 62/85. A new panel should be added to both
	        // branches, or it keeps the previous orientation's spacing.
	        ScreenAdapter.setMargins(typerLayout, 0, 60, 0, 0);
	        ScreenAdapter.setMargins(typeLayout, 0, 105, 0, 85);
	        ScreenAdapter.setInsets(audioClassLayout, 0, 105, 0, 85);
	        ScreenAdapter.setMargins(readCatalogLayout, 0, 105, 0, 85);
	        ScreenAdapter.setInsets(taskDetailLayout, 10, 105, 10, 85);
	        ScreenAdapter.setInsets(videoListLayout, 10, 105, 10, 85);
	        ScreenAdapter.setInsets(audioPlayerLayout, 10, 105, 10, 85);
	        ScreenAdapter.setInsets(classLayout, 0, 105, 0, 85);
	        ScreenAdapter.setInsets(taskLayout, 10, 105, 10, 85);
	        ScreenAdapter.setMargins(readmeLayout, 0, 105, 0, 85);
	        ScreenAdapter.setMargins(readBookviewLayout, 0, 105, 0, 85);
	        ScreenAdapter.setInsets(audioDiscussLayout, 10, 105, 10, 85);
	        ScreenAdapter.setMargins(footerLayout, 10, 62, 10, 85);
	        ScreenAdapter.setMargins(gamesLayout, 0, 62, 0, 85);
	        ScreenAdapter.setMargins(statusLayout1, 10, 62, 10, 85);
	        ScreenAdapter.setMargins(tipLayout2, 2, 62, 2, 85);
	        ScreenAdapter.setMargins(layoutOrderClass, 10, 62, 10, 85);
	        ScreenAdapter.setMargins(infosLayout, 10, 62, 10, 85);
	        ScreenAdapter.setMargins(clockLayout, 10, 62, 10, 85);
	        ScreenAdapter.setMargins(loginLayout, 10, 62, 10, 85);
	        ScreenAdapter.setMargins(setupLayout, 10, 62, 10, 85);
	        ScreenAdapter.setMargins(productIndexLayout, 0, 62, 0, 85);
	        ScreenAdapter.setMargins(productDetailsLayout, 0, 62, 0, 85);
	        ScreenAdapter.setMargins(productBuyInfoLayout, 0, 62, 0, 85);
	        
	        ScreenAdapter.setSize(audioTitleView, 0, 150);
	        ScreenAdapter.setSize(audioBottomView, 0, 150);
	        ScreenAdapter.setSize(infoUserNameEdit, 265, 0);
	        ScreenAdapter.setSize(infoCfjfEdit, 265, 0);
	        ScreenAdapter.setSize(infoVjfEdit, 265, 0);
	        ScreenAdapter.setSize(infoGameScoreEdit, 265, 0);
	        ScreenAdapter.setSize(infoWechatEdit, 265, 0);
	        ScreenAdapter.setSize(infoWebEdit, 265, 0);
	        ScreenAdapter.setSize(infoPwdEdit, 265, 0);
	        ScreenAdapter.setSize(infoNickNameEdit, 265, 0);
	        ScreenAdapter.setSize(infoNameEdit, 265, 0);
	        ScreenAdapter.setSize(infoTelEdit, 265, 0);
	        ScreenAdapter.setSize(infoBirthView, 265, 0);
	        ScreenAdapter.setSize(infoCityEdit, 265, 0);
	        ScreenAdapter.setSize(bannerImage, 450, 173);
	        ScreenAdapter.setSize(headerText4, 195, 128);
	        ScreenAdapter.setSize(headerText2, 240, 128);
	        
	        ScreenAdapter.setSize(bottomButton1, 113, 128);
	        ScreenAdapter.setSize(bottomButton2, 113, 128);
	        ScreenAdapter.setSize(bottomButton3, 113, 128);
	        ScreenAdapter.setSize(bottomButton4, 113, 128);
	        
	        ScreenAdapter.setSize(cardLayout3, 195, 128);
	        ScreenAdapter.setSize(headerText3, 195, 128);
	        
		}
	
	   }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// With more than one activity recorded, the stack is cleared and a fresh Home is started.
		// This instance still runs the rest of onCreate.
		int count  = ActivityStack.count();
		LogUtils.log("HomeActivity onCreate");
		
		if(count > 1) {
			ActivityStack.clear();
			Intent intent = new Intent(this, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
			startActivity(intent);
		}
		
		// The init work runs on its own thread at the very start, alongside the layout setup
		// below.
		new Thread(new InitRunnable(this)).start();
		
		if (homeRootLayout == null)
			homeRootLayout = (RelativeLayout) LayoutInflater.from(this)
					.inflate(R.layout.view_home, null);
		setContentView(homeRootLayout);
		homeBackgroundLayout = (RelativeLayout) homeRootLayout
				.findViewById(R.id.homebackground);
		
        // An unset app type uses the background drawable; other types use a plain colour.
        if(AppConfig.isAppTypeUnset()) {
			homeBackgroundLayout.setBackgroundResource(R.drawable.background);
        } else {
			homeBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background));
        }
        
        // ScreenAdapter has to be initialised before the first setSize or setMargins call further
        // down. onResume repeats the check.
        if(!ScreenAdapter.isInitialized()) {
        	ScreenAdapter.init(this);
        }
		
		DefaultImages.init(this);
		
		// instance and all the page-controller names are set before any controller below is
		// constructed.
		instance = this;
		homePage = pageController = homeController = navigator = homeState = new HomePageController(this);
		centerAlphaAnim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_show4center);
		alphaShowAnim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_show);
		bottomInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in);
		scaleShowAnim = AnimationUtils.loadAnimation(this, R.anim.anim_scale_show);
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_show);
		showAnimation = alphaShowAnim;
		moreAnimation = bottomInAnim;
		clockAnimation = scaleShowAnim;
		
		headLayout = (RelativeLayout) homeRootLayout.findViewById(R.id.layout_head);
		bottomLayout = (LinearLayout) homeRootLayout.findViewById(R.id.layout_bottom);
		homeClassLayout = (LinearLayout) homeRootLayout.findViewById(R.id.tv_home_class);
		homeProductLayout = (LinearLayout) homeRootLayout.findViewById(R.id.tv_home_product);
		homeGameLayout = (LinearLayout) homeRootLayout.findViewById(R.id.tv_home_game);
		homeSetupLayout = (LinearLayout) homeRootLayout.findViewById(R.id.tv_home_setup);
		homeClassIcon = (ImageView) homeRootLayout.findViewById(R.id.iv_home_class);
		homeProductIcon = (ImageView) homeRootLayout.findViewById(R.id.iv_home_product);
		homeGameIcon = (ImageView) homeRootLayout.findViewById(R.id.iv_home_game);
		homeSetupIcon = (ImageView) homeRootLayout.findViewById(R.id.iv_home_setup);
		headLoginTextView = (TextView) homeRootLayout.findViewById(R.id.tv_head4all);
		headLoginLinkText = (TextView) homeRootLayout.findViewById(R.id.tv_head4all_login);
		headIconView = (ImageView) homeRootLayout.findViewById(R.id.iv_head4all);
		aboutMenuIcon = (ImageView) homeRootLayout.findViewById(R.id.iv_aboutmenu);
		toProductText = (TextView) homeRootLayout.findViewById(R.id.tv_home_product_bottom);
		toProductLandText = (TextView) homeRootLayout.findViewById(R.id.tv_home_product_bottom_land);
		toGameText = (TextView) homeRootLayout.findViewById(R.id.tv_bottom_togame);
		toGameLandText = (TextView) homeRootLayout.findViewById(R.id.tv_home_togame_land);
		toSetupText = (TextView) homeRootLayout.findViewById(R.id.tv_bottom_tosetup);
		toSetupLandText = (TextView) homeRootLayout.findViewById(R.id.tv_home_tosetup_land);
		toClassText = (TextView) homeRootLayout.findViewById(R.id.tv_bottom_toclass);
		toClassLandText = (TextView) homeRootLayout.findViewById(R.id.tv_bottom_toclass_land);
		
		// Chooses the product tab label from the app type and whether a user name is stored.
		// Labels from HomeData.homeItems then replace all four tab texts.
		String uname = PreferenceStore.getUname(HomeActivity.this);
		
        if(AppConfig.isAppTypeUnset()) {
        	if(uname != null && uname.length() > 0) {
	        	toProductText.setText(R.string.toproduct2);
	        	toProductLandText.setText(R.string.toproduct2);
        	} else {
	        	toProductText.setText(R.string.toproduct);
	        	toProductLandText.setText(R.string.toproduct);
        	}
        } else {
        	toProductText.setText(R.string.toproduct3);
        	toProductLandText.setText(R.string.toproduct3);
        }
        
		// Items 0 to 3 label the class, product, game and setup tabs in both orientations. The
		// catch covers a short or mistyped list: with only two items, the class and product labels
		// are set, get(2) throws, and the game and setup tabs keep their earlier text.
		if (HomeData.homeItems != null) {
			try {
			toClassText.setText(DeviceUtils.convertChinese((String) HomeData.homeItems.get(0)));
			toClassLandText.setText(DeviceUtils.convertChinese((String) HomeData.homeItems.get(0)));
			toProductText.setText(DeviceUtils.convertChinese((String) HomeData.homeItems.get(1)));
			toProductLandText.setText(DeviceUtils.convertChinese((String) HomeData.homeItems.get(1)));
			toGameText.setText(DeviceUtils.convertChinese((String) HomeData.homeItems.get(2)));
			toGameLandText.setText(DeviceUtils.convertChinese((String) HomeData.homeItems.get(2)));
			toSetupText.setText(DeviceUtils.convertChinese((String) HomeData.homeItems.get(3)));
			toSetupLandText.setText(DeviceUtils.convertChinese((String) HomeData.homeItems.get(3)));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			if(AppConfig.isAppTypeUnset()) {
				if(uname != null && uname.length() > 0) {
					toProductText.setText(R.string.toproduct2);
					toProductLandText.setText(R.string.toproduct2);
				}
			} else {
				toProductText.setText(R.string.toproduct3);
				toProductLandText.setText(R.string.toproduct3);
			}
		}
        
		headLandLayout = (RelativeLayout) homeRootLayout.findViewById(R.id.layout_head_land);
		bottomLandLayout = (LinearLayout) homeRootLayout.findViewById(R.id.layout_bottom_land);
		homeClassLandLayout = (LinearLayout) homeRootLayout.findViewById(R.id.tv_home_class_land);
		homeProductLandLayout = (LinearLayout) homeRootLayout.findViewById(R.id.tv_home_product_land);
		homeGameLandLayout = (LinearLayout) homeRootLayout.findViewById(R.id.tv_home_game_land);
		homeSetupLandLayout = (LinearLayout) homeRootLayout.findViewById(R.id.tv_home_setup_land);
		// classTab and classTab2 are other names for the portrait and landscape class tabs.
		classTab = homeClassLayout;
		classTab2 = homeClassLandLayout;
		homeClassLandIcon = (ImageView) homeRootLayout.findViewById(R.id.iv_home_class_land);
		homeProductLandIcon = (ImageView) homeRootLayout.findViewById(R.id.iv_home_product_land);
		homeGameLandIcon = (ImageView) homeRootLayout.findViewById(R.id.iv_home_game_land);
		homeSetupLandIcon = (ImageView) homeRootLayout.findViewById(R.id.iv_home_setup_land);
		headLandLoginTextView = (TextView) homeRootLayout.findViewById(R.id.tv_head4all_land);
		headLandLoginLinkText = (TextView) homeRootLayout.findViewById(R.id.tv_head4all_login_land);
		headLandIconView = (ImageView) homeRootLayout.findViewById(R.id.iv_head4all_land);
		headLandAboutIcon = (ImageView) homeRootLayout.findViewById(R.id.iv_aboutmenu_land);
		// titleText is the portrait head text. titleText2 and headerText both name the landscape
		// one.
		titleText = headLoginTextView;
		titleText2 = headerText = headLandLoginTextView;
		fingerTipView = (ImageView) homeRootLayout.findViewById(R.id.iv_home_fingertip);
		emptyView = homeRootLayout.findViewById(R.id.tv_home_empty);
		searchLayout = homeRootLayout.findViewById(R.id.sv_chosing);
		infoExtraLayout = homeRootLayout.findViewById(R.id.layout_home_infoextra);
		userNameText = (TextView) homeRootLayout.findViewById(R.id.tv_home_uname);
		userLevelText = (TextView) homeRootLayout.findViewById(R.id.tv_home_ulevel);
		testNameView = (TextView) homeRootLayout.findViewById(R.id.tv_home_testname);
		testTimeView = (TextView) homeRootLayout.findViewById(R.id.tv_home_testtime);
		lastViewTimeView = (TextView) homeRootLayout.findViewById(R.id.tv_home_lastviewtime);
		assignTimeView = (TextView) homeRootLayout.findViewById(R.id.tv_home_assigntime);
		homeworkHintView = (TextView) homeRootLayout.findViewById(R.id.tv_home_homeworkhint);
		gridView = (GridView) homeRootLayout.findViewById(R.id.gv_home);
		gridController = new GridController(this);

		iconBackground = (ImageView) homeRootLayout.findViewById(R.id.icon_background);
        // The loaded background is applied only when BitmapRecycler reports it non-empty;
        // otherwise the ImageView keeps its layout background.
        BitmapDrawable drawable = BackgroundLoader.loadBackground(this);
        if(!BitmapRecycler.isEmpty(drawable))
        	iconBackground.setBackgroundDrawable(drawable);
		
		// A single listener instance serves all fourteen tab, head and about views of both
		// orientations.
		RootClickListener clickListener = new RootClickListener(homePage, (byte) 0);
		homeClassLayout.setOnClickListener(clickListener);
		homeProductLayout.setOnClickListener(clickListener);
		homeGameLayout.setOnClickListener(clickListener);
		homeSetupLayout.setOnClickListener(clickListener);
		headIconView.setOnClickListener(clickListener);
		headLoginLinkText.setOnClickListener(clickListener);
		homeClassLandLayout.setOnClickListener(clickListener);
		homeProductLandLayout.setOnClickListener(clickListener);
		homeGameLandLayout.setOnClickListener(clickListener);
		homeSetupLandLayout.setOnClickListener(clickListener);
		headLandIconView.setOnClickListener(clickListener);
		headLandLoginLinkText.setOnClickListener(clickListener);
		aboutMenuIcon.setOnClickListener(clickListener);
		headLandAboutIcon.setOnClickListener(clickListener);

		// Each bar and about icon picks between two drawable sets according to the app type. These
		// choices are made once here, not on rotation.
		bottomLayout.setBackgroundResource(AppConfig.isAppTypeUnset() ? R.drawable.bg_line_bottom : R.drawable.learncat_bg_line_bottom);
		bottomLandLayout.setBackgroundResource(AppConfig.isAppTypeUnset() ? R.drawable.bg_line_bottom_land : R.drawable.learncat_bg_line_bottom_land);
		headLayout.setBackgroundResource(AppConfig.isAppTypeUnset() ? R.drawable.bg_line_top : R.drawable.learncat_bg_line_top);
		headLandLayout.setBackgroundResource(AppConfig.isAppTypeUnset() ? R.drawable.bg_line_top_land : R.drawable.learncat_bg_line_top_land);
		aboutMenuIcon.setBackgroundResource(AppConfig.isAppTypeUnset() ? R.drawable.contactme : R.drawable.learncat_contactme);
		headLandAboutIcon.setBackgroundResource(AppConfig.isAppTypeUnset() ? R.drawable.contactme : R.drawable.learncat_contactme);
		
        // The portrait bars are sized by height (60 and 80) and the landscape bars by width (75
        // and 80). Their icons are 36 by 36 in both.
        ScreenAdapter.setSize(headLoginLinkText, 120, 0);
        ScreenAdapter.setSize(homeClassIcon, 36, 36);
        ScreenAdapter.setSize(homeProductIcon, 36, 36);
        ScreenAdapter.setSize(homeGameIcon, 36, 36);
        ScreenAdapter.setSize(homeSetupIcon, 36, 36);
        ScreenAdapter.setSize(headLayout, 0, 60);
        ScreenAdapter.setSize(bottomLayout, 0, 80);

        ScreenAdapter.setSize(headLandLoginLinkText, 120, 0);
        ScreenAdapter.setSize(homeClassLandIcon, 36, 36);
        ScreenAdapter.setSize(homeProductLandIcon, 36, 36);
        ScreenAdapter.setSize(homeGameLandIcon, 36, 36);
        ScreenAdapter.setSize(homeSetupLandIcon, 36, 36);
        ScreenAdapter.setSize(headLandLayout, 75, 0);
        ScreenAdapter.setSize(bottomLandLayout, 80, 0);
		
		// Each controller binds the views of its own panel. The order matters where one reads
		// another's work: listAdapter is taken from setupListView only after
		// setupManager.initViews has run.
		userInfoController = new UserInfoController(this);
		userInfoController.bindViews();
		
		registerPage = new RegisterPage(this);
		registerPage.initViews();
		registerController = registerPage;
		
		loginPresenter = new LoginPresenter(this);
		loginPresenter.bindViews();
		
		shareManager = new ShareManager(this);
		
		setupManager = new SetupManager(this);
		setupManager.initViews();
		listAdapter = (android.widget.BaseAdapter) setupListView.getAdapter();
		
		orderClassController = new OrderClassController(this);
		orderClassController.initViews();
		
		pictureChooser = new WebPage(this);
		pictureChooser.init();
		
		// The update check runs in setupManager.refresh below.
		downloader = new UpdateChecker(HomeActivity.this);
		
		// Applies the orientation layout once, now that the bars and panel controllers exist.
		onConfigurationChanged(getResources().getConfiguration());
		
		// initState runs before refresh(false), so the refresh works on an initialised page state.
		homePage.initState();
		setupManager.refresh(false);
		
		// When IndexActivity has a page or detail waiting, the login state and tab are left alone,
		// because onResume opens that page next.
		if(!IndexActivity.pendingOpenPage && !IndexActivity.pendingOpenDetail) {
			// A non-empty stored uuid counts as logged in. Otherwise the page is set to logged out
			// and tab 0 is selected.
			if(PreferenceStore.getUuid(HomeActivity.this).length() > 0) {
				homePage.setLoggedIn(true);
			} else {
				homePage.setLoggedIn(false);
				homePage.selectTab(0);
			}
			
			String savedName = PreferenceStore.getUnameFile(HomeActivity.this);
			String passwd = PreferenceStore.getPasswd(HomeActivity.this);
			// Automatic login starts, on its own thread, only when both a saved name and a
			// password are stored.
			if(savedName.length() > 0 && passwd.length() > 0) {
				new Thread(new AutoLoginRunnable(this, savedName, passwd)).start();
			}
		}
		
		// With no home items, the tabs keep their default labels and a no-data toast is shown.
		if (HomeData.homeItems == null) {
			ToastUtil.show(this,
					R.string.nodatatip, Toast.LENGTH_LONG);
		}
        
		if(AppConfig.isAppTypeUnset()) {
			String agentid = AppConfig.getRawAgentId();
			String userName = PreferenceStore.getUname(this);
			boolean isUname = userName !=null && userName.trim().length() > 0;
			boolean isGeneral =  "".equals(agentid) || agentid.startsWith("")|| agentid.startsWith("");
			// A stored user name opens page 2 outright. Without one, page 2 opens only when the
			// agent id fails the isGeneral test; otherwise the page chosen earlier stays.
			if(isUname) {
				homePage.showPage(2);
			} else if(!isGeneral) {
				homePage.showPage(2);
			}
			
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog d = null;
		// Dialog 0 is a 24-hour time picker and dialog 1 a date picker. Any other id returns null.
		switch (id) {
		case 0:
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
			String strNow = sdf.format(new Date());
			// The format yields five comma-separated fields, so index 3 is the hour and index 4
			// the minute. At 09:07, "09" and "07" become 9 and 7.
			String[] timeFields = strNow.split(",");
			int inithour = Integer.valueOf(timeFields[3]);
			int initmi = Integer.valueOf(timeFields[4]);

			// A non-null args bundle replaces the current time with its "hh" and "mm" values. A
			// bundle without those keys gives 0 for the missing one.
			if (args != null) {
				inithour = args.getInt("hh");
				initmi = args.getInt("mm");
			}
			TimePickerDialog tpd = new TimePickerDialog(this,
					new TimePickedListener(this),
					inithour, initmi, true);
			tpd.setOnDismissListener(new TimePickerDismissListener(this));
			d = tpd;
			break;
		case 1:
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
			String strNow2 = sdf2.format(new Date());
			String[] timeFields2 = strNow2.split(",");
			int year = Integer.valueOf(timeFields2[0]);
			// DatePickerDialog counts months from 0, so the formatted month is lowered by one:
			// "03" becomes 2.
			int month = Integer.valueOf(timeFields2[1]) - 1;
			int day = Integer.valueOf(timeFields2[2]);
			DatePickerDialog dpd = new DatePickerDialog(
					this, new DatePickedListener(this), year,
					month, day);

			dpd.setMessage(getString(R.string.constip2));
			d = dpd;
			break;
		}
		return d;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Notifications are cancelled here as in onResume, so none outlives the screen.
		NotificationHelper.cancel(this);
		
		if (audioDetailPresenter != null) {
			audioDetailPresenter.resetPlayer();
		}
		// instance is cleared only if it still points here. A newer Home, such as the one onCreate
		// can relaunch, may already have replaced it.
		if (instance == this) {
			instance = null;
		}
		
		// Releases the formatter state, the four cached bitmaps and the static caches. homeItems
		// is cleared too, so the next Home starts without tab labels until they are loaded again.
		ContentFormatter.reset();
		BitmapRecycler.recycle(cachedBitmap);
		BitmapRecycler.recycle(cachedBitmap2);
		BitmapRecycler.recycle(cachedBitmap3);
		BitmapRecycler.recycle(cachedBitmap4);
		cachedList = null;
		currentCategory = null;
		
		HomeData.homeItems = null;
		DeviceUtils.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key walks the panels in a fixed order and acts on the first one that is
		// showing. An earlier check takes precedence over a later panel that is also visible. When
		// nothing matches, the app exits through ActivityStack.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			boolean isReaderOpen = false;
			boolean isVideoOpen = false;
			
			if(readerView != null && readerView.contentView != null && readerView.contentView.isShown()) {
				isReaderOpen = true;
			}
			
			if(videoController != null && videoController.listView != null && videoController.listView.isShown()) {
				isVideoOpen = true;
			}
			
			// Class chooser panels, the reader and the video list all close through closeOverlay.
			if (audioClassLayout != null && audioClassLayout.isShown() || classListView != null && classListView.isShown()) {
				return homePage.closeOverlay();
			}
			
			if (isReaderOpen) {
				return homePage.closeOverlay();
			} else {
				if(isVideoOpen)
					return homePage.closeOverlay();
			}
			
			// Leaving settings goes to the audio page for a logged-in user (non-empty uuid) and to
			// the detail page otherwise.
			if (settingsLayout != null && settingsLayout.isShown()) {
				if (PreferenceStore.getUuid(HomeActivity.this).trim().length() > 0) {
					return homePage.showAudio(false);
				}
				else return homePage.showDetail();
			}
			
			// The grid's own controller decides what back means while the grid is visible.
			if (gridController != null && gridView != null && gridView.isShown())
				return gridController.onBack();
			
			// From the player or video list, a listening class returns to its list through
			// closePlayer, and any other kind goes back to its content.
			if ((videoListLayout != null && videoListLayout.isShown()) || audioPlayerLayout != null && audioPlayerLayout.isShown()) {
				if(isTypeListening()) {
					return homePage.closePlayer(true);
				} else {
				return homePage.openContent();
				}
			}
			
			if (taskDetailLayout != null && taskDetailLayout.isShown())
				return homePage.showExercise(false);
			
			// Leaving a discussion closes the panel for video classes and returns to the test menu
			// for the rest.
			if (audioDiscussLayout != null && audioDiscussLayout.isShown())
				return isTypeCoding() ? homePage.closePanel(false) : homePage.showTestMenu(true);
			
			if (taskLayout != null && taskLayout.isShown())
				return homePage.closePanel(false);
			
			if (loginLayout != null && loginLayout.isShown())
				return homePage.closeForm(false, 1);
			
			// Back on the setup panel leaves the app rather than navigating within it.
			if (setupLayout != null && setupLayout.isShown())
				return ActivityStack.exit(this);
			
			// infosLayout and layoutOrderClass are dereferenced without a null check, so this test
			// needs both bound. Unset app types always go back; other types close menuLayout3
			// first when it is showing.
			if (clockLayout != null && clockLayout.isShown() || infosLayout.isShown() || layoutOrderClass.isShown()) {
				if(AppConfig.isAppTypeUnset())
					return homePage.goBack(true);
				if (menuLayout3 != null && menuLayout3.isShown()) {
					return homePage.closeMenu();
				}
				else {
				return homePage.goBack(true);}
			}
			
			if (readBookviewLayout != null && readBookviewLayout.isShown())
				return homePage.closePage();
			
			if (productDetailsLayout != null && productDetailsLayout.isShown())
				return homePage.showPage(1);
			
			// Where back leads from the buy page depends on the pay mode and on where the details
			// page was opened from. Mode 2 returns to page 4, and mode 1 returns to a product view
			// whose argument depends on sSource.
			if (productBuyInfoLayout != null && productBuyInfoLayout.isShown()) {
				switch (ProductPayHelper.payMode) {
				case 1:
					switch (ProductDetailsHelper.sSource) {
					case 1:
						return homePage.showProduct(-1, null, "-1");
					case 2:
						return homePage.showProduct(-1, productDetailsHelper.getProduct(), "-1");
					}
				case 2:
					return homePage.showPage(4);
				}
			}
			
			// The shop's sub-panels return to tab 2, and an open news article returns to the news
			// list.
			if (productIndexPanel != null && productIndexLayout.isShown()) {
				if (productIndexPanel.compIntroScroll.isShown()
						|| productIndexPanel.withUsScroll.isShown()
						|| productIndexPanel.newsListView.isShown()
						|| productIndexPanel.notebookPanel.isShown()
						|| productIndexPanel.imgDisplayPanel.isShown()) {
					return productIndexPanel.switchTab(2);
				} else if (productIndexPanel.newsScroll.isShown()) {
					productIndexPanel.showNews(false);
					return true;
				}
			}
			
			// The embedded web view consumes back first, for its own history. Only when it
			// declines does the page controller go back.
			if (pictureChooser.panel.isShown()) {
				boolean status = false;
				if(!pictureChooser.webView.handleBack(keyCode)) {
					status = homePage.goBack(false);
				} else {
					status = true;
				}
				return status;
			}
			
			if (audioClassLayout != null && !audioClassLayout.isShown() && (typeLayout != null && !typeLayout.isShown())) {
				if(PreferenceStore.getUuid(HomeActivity.this).trim().length() == 0 && audioDiscussLayout != null && !audioDiscussLayout.isShown()) {
					return ActivityStack.exit(this);
				}
			}
			
			// With none of the panels above showing, back leaves the app.
			return ActivityStack.exit(this);
		} else if (KeyEvent.KEYCODE_MENU == keyCode && event.getAction() == KeyEvent.ACTION_DOWN && readerController != null && readerController.isActive()) {
			if(readerController.isMenuShown()) {
				readerController.hideMenu();
			} else {
				readerController.showMenu();
			}
			return true;
			
		} else {
			return super.onKeyDown(keyCode, event);	
		}
	}

	@Override
	protected void onPause() {
		LogUtils.log("HomeActivity onPause");
		// The pause is reported before super.onPause runs.
		EventReporter.reportPause(HomeActivity.this, "");
		super.onPause();
	}

	@Override
	protected void onResume() {
		LogUtils.log("HomeActivity onResume");
		
		// Notifications are cleared each time the screen comes back.
		NotificationHelper.cancel(this);
		
        if(!ScreenAdapter.isInitialized()) 
        	ScreenAdapter.init(HomeActivity.this);
		
        EventReporter.reportResume(HomeActivity.this, "");
		
		// Each one-shot flag is cleared before it is acted on, so it fires once even if the
		// started screen returns here straight away.
		if (LaunchFlags.openGameTool) {
			LaunchFlags.openGameTool = false;
			startActivity(new Intent(HomeActivity.this,
					GameToolPrograme.class));
		}

		if (LaunchFlags.loadUrlPending) {
			LaunchFlags.loadUrlPending = false;
			loadFromUrl(LaunchFlags.pendingUrl, LaunchFlags.pendingTitle);
		}
		
		if(NotificationHelper.pendingOpenChat) {
			NotificationHelper.pendingOpenChat = false;
			startActivity(new Intent(this, ChatHomeActivity.class));
		}
		
		// These are the pending page and detail that made onCreate skip the login setup. They are
		// handled here and then cleared.
		if(IndexActivity.pendingOpenPage) {
			IndexActivity.pendingOpenPage = false;
			homePage.openPage();
		}
		
		if(IndexActivity.pendingOpenDetail) {
			IndexActivity.pendingOpenDetail = false;
			homePage.openDetail();
		}
		
		// The online list is requested again on every resume.
		new OnlineListRequester(this).request();
		
		// While the shop index is visible, it refreshes its current tab through switchTab(-1).
		if(productIndexPanel != null && productIndexLayout.isShown()) {
			productIndexPanel.switchTab(-1);
		}
		
		super.onResume();
	}

}
