package com.android.riches.creater;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.classes.model.KindItem;
import app.launcher.AppConfig;
import com.android.riches.creater.idata.HomeData;
import com.android.riches.creater.panels.AudioPanel;
import com.android.riches.creater.panels.AudioPanel2;
import com.android.riches.creater.panels.GamesPanel;
import com.android.riches.creater.panels.ProductPanel;
import com.android.riches.creater.panels.ReadPanel;
import com.android.riches.creater.panels.ReadmePanel;
import com.android.riches.creater.panels.SharePanel;
import com.android.riches.creater.panels.TaskPanel;
import com.android.riches.creater.panels.TypePanel;
import com.android.riches.creater.panels.VideoPanel;
import com.android.riches.creater.product.index.RequestListener;
import com.android.riches.creater.report.EventReporter;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;

//“主界面(HomeActivity)”控制器
public final class HomePageController {
	
	public HomeActivity activity;

	public HomePageController(HomeActivity activity) {
		this.activity = activity;
	}
	
	Handler handler = new HomeHandler(this);

	public TypePanel classesPanel;
	
	private TaskPanel examPanel;
	private ProductPanel studyPanel;
	private ReadPanel readPanel;
	private GamesPanel gamePanel;
	private VideoPanel homeworkPanel;
	private AudioPanel learnPanel;
	private AudioPanel2 userPanel;
	private ReadmePanel readmePanel;
	private SharePanel videoPanel;
	
	private void initTaskPanel() {
		if (examPanel == null){
			examPanel = new TaskPanel(activity);
		}
		examPanel.setup();
	}
	
	private void initProductPanel() {
		if (studyPanel == null){
			studyPanel = new ProductPanel(activity);
		}
		studyPanel.setup();
	}
	
	
	
	//重置选项卡显示颜色
	//设置选项卡背景
	public void resetTabs() {
		boolean isDfAgentId = AppConfig.isAppTypeUnset();
		activity.classTab.setBackgroundResource(isDfAgentId?R.drawable.bg_home_class:R.drawable.learncat_bg_home_class);
		activity.gameTab.setBackgroundResource(isDfAgentId?R.drawable.bg_home_game:R.drawable.learncat_bg_home_game);
		activity.meTab.setBackgroundResource(isDfAgentId?R.drawable.bg_home_me:R.drawable.learncat_bg_home_me);
		
		activity.classTab2.setBackgroundResource(isDfAgentId?R.drawable.bg_home_class:R.drawable.learncat_bg_home_class);
		activity.gameTab2.setBackgroundResource(isDfAgentId?R.drawable.bg_home_game:R.drawable.learncat_bg_home_game);
		activity.meTab2.setBackgroundResource(isDfAgentId?R.drawable.bg_home_me:R.drawable.learncat_bg_home_me);
		
		activity.productTab.setBackgroundResource(isDfAgentId?R.drawable.bg_home_product:R.drawable.learncat_bg_home_product);
		activity.productTab2.setBackgroundResource(isDfAgentId?R.drawable.bg_home_product:R.drawable.learncat_bg_home_product);
		
		// showReadme hides iconBackground after calling this, so that hide must stay after
		// resetTabs.
		activity.iconBackground.setVisibility(View.VISIBLE);
		
		if (!AppConfig.isAppTypeUnset()){
			activity.classTabText.setTextColor(Color.WHITE);
			activity.classTabText2.setTextColor(Color.WHITE);
			
			activity.productTabText.setTextColor(Color.WHITE);
			activity.productTabText2.setTextColor(Color.WHITE);
			
			activity.gameTabText.setTextColor(Color.WHITE);
			activity.gameTabText2.setTextColor(Color.WHITE);
			
			activity.meTabText.setTextColor(Color.WHITE);
			activity.meTabText2.setTextColor(Color.WHITE);
			
		}
	}

	
	
	
	//改变年级标题的文字颜色
	public void highlightKindTitle(int type) {
		activity.kindTitle0.setTextColor(Color.argb(255, 121, 121, 121));
		activity.kindTitle3.setTextColor(Color.argb(255, 121, 121, 121));
		activity.kindTitle2.setTextColor(Color.argb(255, 121, 121, 121));
		activity.kindTitle1.setTextColor(Color.argb(255, 121, 121, 121));
		
		switch (type) {
		case 0:
			activity.kindTitle0.setTextColor(Color.argb(255, 210, 115, 31));
			break;
		case 1:
			activity.kindTitle3.setTextColor(Color.argb(255, 210, 115, 31));
			break;
		case 2:
			activity.kindTitle2.setTextColor(Color.argb(255, 210, 115, 31));
			break;
		case 3:
			activity.kindTitle1.setTextColor(Color.argb(255, 210, 115, 31));
			break;
		default:
			break;
		}
	}


	//设置商品列表
	public void showProductPage(int pageIndex,final int pageCount,boolean isErrorPage,RequestListener rl) {
		initProductPanel();
		hideAll();
		activity.productTypeLayout.setVisibility( View.VISIBLE );
		activity.productTypeController.loadPage(pageIndex,pageCount,isErrorPage,rl);
	}

	public void showClasses(KindItem kindItem) {
		resetTabs();
		activity.classTab.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_class_press:R.drawable.learncat_bg_home_class_press );
		activity.classTab2.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_class_press:R.drawable.learncat_bg_home_class_press );
		highlightTabText(0);

		
		//设置当前选项，默认选中第0页
		int typeIndex = 0;
		if( kindItem == null ){
			typeIndex = 0;
			highlightKindTitle(0);
		}else if( kindItem.equals( activity.kindTitle3.getTag() ) ){
			typeIndex = 3;
			highlightKindTitle(1);
		}else if( kindItem.equals( activity.kindTitle2.getTag() ) ){
			typeIndex = 2;
			highlightKindTitle(2);
		}else if( kindItem.equals( activity.kindTitle1.getTag() )){
			typeIndex = 1;
			highlightKindTitle(3);
		}
		
		// classesPanel must be non-null here. showClassesPage creates it and then calls this
		// method.
		GridView kindViews = classesPanel.getKindGrid( typeIndex );
		activity.kindPager.setCurrentItem( typeIndex , true);
		kindViews.startLayoutAnimation();
		if( kindViews.getCount() > 0 ){
			kindViews.setSelection( 0 );//设置默认选中项的索引
		}
		
		// hideAll hides the logo tile menu, so showLogoTileMenu must run after it, never before.
		// hideAll does not touch tab backgrounds, so the pressed class tab set above survives.
		hideAll();
		showLogoTileMenu();
		// showClasses expects classesPanel to exist already; showClassesPage creates it before
		// calling here.
		activity.homeMenuLayout.setVisibility( View.VISIBLE );
		if( AppConfig.isAppTypeUnset() ){
			if( PreferenceStore.shouldShowFingerTip(activity) ){
				activity.fingerTipView.setVisibility( View.VISIBLE );//动画（指尖）
			}
		}
		
		// tabTitles indexes follow the tab order used by highlightTabText: 0 class, 1 product, 2
		// game, 3 me. A bad cast or a short list is caught, and the title keeps its previous text.
		if( HomeData.tabTitles != null ){
			try{
				activity.titleText.setText( DeviceUtils.formatText( (String) HomeData.tabTitles.get( 0 ) ) );
				activity.titleText2.setText( DeviceUtils.formatText( (String) HomeData.tabTitles.get( 0 ) ) );
			}catch( Exception e ){
				e.printStackTrace();
			}
		}else{
			activity.titleText.setText( AppConfig.isAppTypeUnset()?R.string.toclass:R.string.toclass2 );
			activity.titleText2.setText( AppConfig.isAppTypeUnset()?R.string.toclass:R.string.toclass2 );
		}
	}

	//设置商品类型列表
	public void showProductList(ArrayList list,boolean isNodata) {
		initProductPanel();
		hideAll();
		activity.productTypeLayout.setVisibility( View.VISIBLE );
		activity.productTypeController.showList( list ,isNodata);
	}

	public boolean showProductGrader(int index,RequestListener rl,final String ps ) {
		initProductPanel();

		hideAll();
		resetTabs();
		activity.productTab.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		activity.productTab2.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		
		if( AppConfig.isAppTypeUnset() ){
			activity.titleText.setText( R.string.toproduct );
			activity.titleText2.setText( R.string.toproduct );
		}else{
			activity.titleText.setText( R.string.toproduct3 );
			activity.titleText2.setText( R.string.toproduct3 );
		}
		
		// "-1" keeps the current AppState.productId. Any other value, including null, replaces it.
		if( !"-1".equals( ps ) ){
			AppState.productId = ps;
		}
		
		activity.productGraderLayout.setVisibility( View.VISIBLE );
		activity.productGraderController.load( index,rl );
		
		return true;
	}

	//显示“我的”页面
	public boolean showMe(boolean animate) {
		hideAll();
		resetTabs();
		activity.meTab.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_me_press:R.drawable.learncat_bg_home_me_press );
		activity.meTab2.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_me_press:R.drawable.learncat_bg_home_me_press );
		highlightTabText(3);
		activity.infoTestLayout.setVisibility( View.VISIBLE );
		activity.infoOptionsLayout.setVisibility( View.VISIBLE );
		activity.infoExtraLayout.setVisibility( View.GONE );
		if( animate ){
			LinearLayout lly = (LinearLayout) activity.findViewById( R.id.layout_setup_info );
			lly.startLayoutAnimation();
		}

		if ( HomeData.tabTitles != null ){
			try{
				activity.titleText.setText( DeviceUtils.formatText( (String) HomeData.tabTitles.get( 3 ) ) );
				activity.titleText2.setText( DeviceUtils.formatText( (String) HomeData.tabTitles.get( 3 ) ) );
			}catch( Exception e ){
				e.printStackTrace();
			}
		}else{
			activity.titleText.setText( R.string.me );
			activity.titleText2.setText( R.string.me );
		}
		
		return true;
	}

	/**
	 * subType 1 shows the test time and test name. 2 shows the last view time and, when the app
	 * type is set, marks the product tab. 3 shows the assign time. Other values leave all three
	 * time views hidden and testNameView as it was.
	 */
	public boolean showMyTests(boolean isWrong, int subType) {
		hideAll();
		resetTabs();
		
		activity.titleText.setText( R.string.toinfos );
		activity.titleText2.setText( R.string.toinfos );
		activity.myTestNameLayout.setVisibility( View.VISIBLE );
		activity.userNameText.setText( PreferenceStore.getUserName(activity) );//用户名称
		activity.userLevelText.setText( PreferenceStore.getUserLevel(activity) );//用户等级
		
		String uuid = PreferenceStore.getUserId(activity);//用户Id
		
		activity.testTimeView.setVisibility( View.GONE );
		activity.lastViewTimeView.setVisibility( View.GONE );
		activity.assignTimeView.setVisibility( View.GONE );
		
		switch( subType ){
			case 1:
				activity.testTimeView.setVisibility( View.VISIBLE );
				activity.testNameView.setVisibility( View.VISIBLE );
			break;
			case 2:
				activity.lastViewTimeView.setVisibility( View.VISIBLE );
				activity.testNameView.setVisibility( View.GONE );
				
					if(!AppConfig.isAppTypeUnset()){
						activity.productTab.setBackgroundResource(R.drawable.learncat_bg_home_product_press);
						activity.productTab2.setBackgroundResource(R.drawable.learncat_bg_home_product_press);
						this.highlightTabText(1);
					}
			break;
			case 3:
				activity.assignTimeView.setVisibility( View.VISIBLE );
				activity.testNameView.setVisibility( View.GONE );
			break;
		}
		
		// Loading runs only when isWrong is true and a stored user id exists. In every other case
		// the login page is shown instead. The user id must not be null, because its length is
		// read.
		if( isWrong && uuid.length() > 0 ){
			activity.myTestController.reload();
			activity.testContentLayout.setVisibility( View.VISIBLE );
			// The progress dialog is shown before the loader thread starts, so it is already up
			// when loading begins.
			ProgressDialogUtils.showWithResId( activity, R.string.reading,true );
			
			// The loader runs off the UI thread; this method returns at once.
			new Thread(new UserTestLoader(this, uuid)).start();
		}else{
			activity.testContentLayout.setVisibility( View.INVISIBLE );
			showLogin();
		}
		
		return true;
	}

	//隐藏所有的页面
	public void hideAll() {
		hideNetError();
		if( activity.fingerTipView != null ){
			activity.fingerTipView.setVisibility(View.GONE);
		}
		
		if( activity.searchLayout != null ){
			activity.searchLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.readmeLayout != null ){
			activity.readmeLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.listenClassLayout != null ){
			activity.listenClassLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.playMediaLayout != null ){
			activity.playMediaLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.testMenuLayout != null ){
			activity.testMenuLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.myTestNameLayout != null ){
			activity.myTestNameLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.registerLayout != null ){
			activity.registerLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.loginLayout != null ){
			activity.loginLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.exerciseGuideLayout != null ){
			activity.exerciseGuideLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.exerciseLayout != null ){
			activity.exerciseLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.classVideoLayout != null ){
			activity.classVideoLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.exerciseChoiceLayout != null ){
			activity.exerciseChoiceLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.infoTestLayout != null ){
			activity.infoTestLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.loginPreferenceLayout != null ){
			activity.loginPreferenceLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.privateInfoLayout != null ){
			activity.privateInfoLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.readLayout != null ){
			activity.readLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.readDetailLayout != null ){
			activity.readDetailLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.homeMenuLayout != null ){
			activity.homeMenuLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.productAllLayout != null ){
			activity.productAllLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.productGraderLayout != null ){
			activity.productGraderLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.productTypeLayout != null ){
			activity.productTypeLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.productNoPayLayout != null ){
			activity.productNoPayLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.logoTileMenu != null ){
			activity.logoTileMenu.setVisibility(View.INVISIBLE);
		}
		
		if( activity.shareVideoLayout != null ){
			activity.shareVideoLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	//非默认渠道时设置选中选项卡的文字颜色
	public void highlightTabText(int index) {
		if( !AppConfig.isAppTypeUnset() ){
			int color = activity.getResources().getColor( R.color.bottomtextfocus );
			switch( index ){
				case 0:
					activity.classTabText.setTextColor( color );
					activity.classTabText2.setTextColor( color );
				break;
				case 1:
					activity.productTabText.setTextColor( color );
					activity.productTabText2.setTextColor( color );
				break;
				case 2:
					activity.gameTabText.setTextColor( color );
					activity.gameTabText2.setTextColor( color );
				break;
				case 3:
					activity.meTabText.setTextColor( color );
					activity.meTabText2.setTextColor( color );
				break;
				default:
				break;
			}
		}
	}
	
	public boolean showProductDetail(int infoDetailViewChildIndex) {
		initProductPanel();
		hideAll();
		resetTabs();
		activity.productTab.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		activity.productTab2.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		if( AppConfig.isAppTypeUnset() ){
			activity.titleText.setText( R.string.toproduct );
			activity.titleText2.setText( R.string.toproduct );
		}else{
			activity.titleText.setText( R.string.toproduct3 );
			activity.titleText2.setText( R.string.toproduct3 );
		}
		activity.productAllLayout.setVisibility( View.VISIBLE );
		activity.productAllController.load(infoDetailViewChildIndex);
		return true;
	}
	
	public void showLogoTileMenu() {
		if (activity.logoTileMenu != null) {
			activity.logoTileMenu.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Swaps only between the class list and the media player and leaves other layouts as they are,
	 * so a caller that needs a clean screen must hide them first.
	 */
	public boolean showListenClass(final boolean isMediaChoice) {
		initAudioPanel();
		
		if( isMediaChoice ){
			activity.listenClassLayout.setVisibility( View.INVISIBLE );
			activity.playMediaLayout.setVisibility( View.VISIBLE );
			activity.playMediaLayout.startAnimation( activity.mediaEnterAnimation );
		}else{
			activity.playMediaLayout.setVisibility( View.INVISIBLE );
			activity.listenClassLayout.setVisibility( View.VISIBLE );
		}
		return true;
	}
	
	/**
	 * With isSimpleLogin true, the media player slides in over the exercise and menu pages.
	 * Otherwise the test menu is shown and its controller is reset.
	 */
	public boolean showTestMenu(boolean isSimpleLogin) {
		initAudioPanel();
		
		if ( userPanel == null){
			userPanel = new AudioPanel2(activity);
		}
		userPanel.setup();
		
		if( isSimpleLogin ){
			if( activity.exerciseLayout != null ){
				activity.exerciseLayout.setVisibility( View.INVISIBLE);//练习页面
			}
			activity.testMenuLayout.setVisibility( View.INVISIBLE );//练习选项页面
			activity.playMediaLayout.setVisibility( View.VISIBLE );
			activity.playMediaLayout.startAnimation( activity.enterAnimation );
		}else{
			activity.playMediaLayout.setVisibility( View.INVISIBLE );
			activity.testMenuLayout.setVisibility( View.VISIBLE );
			//重置数据
			activity.testMenuController.reset();
		}
		return true;
	}
	
	/**
	 * showAnwser true swaps to the choice page. False returns to the exercise page with answers
	 * hidden and refreshes it.
	 */
	public boolean showExercise(boolean showAnwser) {
		initTaskPanel();
		
		if( showAnwser ){
			activity.exerciseLayout.setVisibility( View.INVISIBLE);
			activity.exerciseChoiceLayout.setVisibility( View.VISIBLE );
		}else{
			activity.exerciseChoiceLayout.setVisibility( View.INVISIBLE);
			activity.exerciseLayout.setVisibility( View.VISIBLE );
			activity.exerciseController.setAnswerVisible(false);
			activity.exerciseController.refresh();
		}
		
		return true;
	}

	public void hideNetError() {
		if( activity.netErrorLayout != null ){
			activity.netErrorLayout.setVisibility( View.INVISIBLE );
		}
	}
	
	/**
	 * The error layout is inflated once, on first use, and added to fill the root. netErrorText is
	 * looked up through the activity, so the lookup must stay after addView. Later calls reuse
	 * both views.
	 */
	public void showNetError() {
		hideAll();
		if( activity.netErrorLayout == null ){
			activity.netErrorLayout = (RelativeLayout) LayoutInflater.from( activity ).inflate(R.layout.include_net_error, null);
			activity.homeRootLayout.addView( activity.netErrorLayout,new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT ) );
			
			activity.netErrorText = (TextView) activity.findViewById( R.id.tv_neterror );
		}
		
		int id = R.string.readfail;
		// The message says to check the network when none is available, and otherwise reports a
		// read failure.
		if( !HttpUtils.isNetworkAvailable( activity ) ){
			id = R.string.checknet;
		}
		
		activity.netErrorText.setText( id );
		
		activity.netErrorLayout.setVisibility( View.VISIBLE );
	}
	
	//类型1显示两组条目，类型2只显示第二组
	public void showInfoItems(int type) {
		// All rows are cleared first so that each call fully sets the state instead of adding to
		// the last one.
		activity.infoRowB2.setVisibility( View.GONE );
		activity.infoRowB.setVisibility( View.GONE );
		activity.infoRowA2.setVisibility( View.GONE );
		activity.infoRowA.setVisibility( View.GONE );
		
		switch( type ){
			case 1:
				activity.infoRowA.setVisibility( View.VISIBLE );
				activity.infoRowA2.setVisibility( View.VISIBLE );
			case 2:
				activity.infoRowB.setVisibility( View.VISIBLE );
				activity.infoRowB2.setVisibility( View.VISIBLE );
			break;
			default:
			break;
		}
	}
	
	public boolean showReadme() {
		if( readmePanel == null ){
			readmePanel = new ReadmePanel(activity);
		}
		readmePanel.setup();
		hideAll();
		showLogoTileMenu();
		resetTabs();
		activity.titleText.setText( R.string.readmetitle );
		activity.titleText2.setText( R.string.readmetitle );
		
		activity.iconBackground.setVisibility( View.INVISIBLE );
		activity.readmeLayout.setVisibility( View.VISIBLE );
		activity.readmeHintView.setVisibility( View.VISIBLE );//介绍提示项
		activity.readmeHintView2.setVisibility( View.VISIBLE );
		
		// Scrolls back to the top so every visit starts at the beginning of the text.
		activity.readmeScrollView.scrollTo( 0, 0 );
		
		// The register hint shows only while no user id is stored.
		activity.registerHintView.setVisibility( PreferenceStore.getUserId( activity ).length() > 0 ? View.GONE:View.VISIBLE );
		// HomeActivity.bookInfo must be set before this page is opened.
		activity.welcomeText.setText( DeviceUtils.formatText( activity.getString(R.string.welcomstudy,HomeActivity.bookInfo.getName())) );
		activity.introText.setText( DeviceUtils.formatText( HomeActivity.bookInfo.getIntro() ) );
		
		activity.readmeHintView.setVisibility( View.GONE );//介绍提示项
		activity.readmeHintView2.setVisibility( View.GONE );
		
		return true;
	}

	/**
	 * Maps the pager's current page back to its grade tag. Page 0, or any unknown page, gives
	 * null, which showClasses treats as page 0. Refresh runs after showClasses so the panel
	 * reloads with the selected page in view.
	 */
	public boolean showClassesPage() {
		if (classesPanel == null) {
			classesPanel = new TypePanel(activity);
		}
		//初始化
		classesPanel.setup();
		
		KindItem item2 = null;
		switch( activity.kindPager.getCurrentItem() ){
			case 1:
				item2 = (KindItem) activity.kindTitle1.getTag();
			break;
			case 2:
				item2 = (KindItem) activity.kindTitle2.getTag();
			break;
			case 3:
				item2 = (KindItem) activity.kindTitle3.getTag();
			break;
		}
		
		this.showClasses(item2);//调用为了显示年级文本
		
		classesPanel.refresh();
		
		return true;
	}
	
	/**
	 * Always uses the learncat tab resources whatever the app type. The home background change
	 * made here is not undone by hideAll or resetTabs.
	 */
	public boolean showShareVideo() {
		if (videoPanel == null) {
			videoPanel = new SharePanel(activity);
		}
		videoPanel.setup();
		hideAll();
		resetTabs();
		
		activity.titleText.setText( R.string.toproduct3 );
		activity.titleText2.setText( R.string.toproduct3 );
		
		activity.productTab.setBackgroundResource( R.drawable.learncat_bg_home_product_press );
		activity.productTab2.setBackgroundResource( R.drawable.learncat_bg_home_product_press );
		this.highlightTabText(1);
		activity.classVideoLayout.setVisibility( View.VISIBLE );
		activity.classVideoLayout.startAnimation( activity.videoEnterAnimation );
		
		activity.homeBackgroundLayout.setBackgroundResource( R.drawable.learncat_bg_mode2 );
		return true;
	}
	
	public boolean showSearch() {
		hideAll();
		resetTabs();
		
		activity.findViewById(R.id.sv_chosing).scrollTo( 0, 0 );
		activity.searchLayout.setVisibility( View.VISIBLE );//搜索层
		
		return true;
	}

	/**
	 * At most one of the audio, read or homework branches runs. If the class type is none of them,
	 * only the tab state and logo menu change.
	 */
	public boolean showClassType() {
		hideAll();
		showLogoTileMenu();
		resetTabs();
		
		activity.classTab.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_class_press:R.drawable.learncat_bg_home_class_press );
		activity.classTab2.setBackgroundResource(AppConfig.isAppTypeUnset()?R.drawable.bg_home_class_press:R.drawable.learncat_bg_home_class_press);
		this.highlightTabText(0);
		
		if(activity.isAudioClassType()){
			LogUtils.debug("TO_TYPE_AUDIO");
			
			initAudioPanel();
			activity.titleText.setText( AppConfig.isAppTypeUnset()?R.string.toclass:R.string.toclass2 );
			activity.titleText2.setText( AppConfig.isAppTypeUnset()?R.string.toclass:R.string.toclass2 );
			
			activity.listenClassLayout.setVisibility( View.VISIBLE );
			
			activity.listenClassController.refresh();
		}else if(activity.isReadClassType()){
			LogUtils.debug("TO_TYPE_READ");
			initReadPanel();
			
			activity.titleText.setText( R.string.toread );
			activity.titleText2.setText( R.string.toread );
			
			activity.readController.load(false, -1);
		}else if( activity.isHomeworkClassType() ){
			initVideoPanel();//显示“作业”模块
			activity.homeworkController.start();
		}
		
		return true;
	}

	//作业模块
	public void showHomework() {
		// The event name is reported exactly as written.
		EventReporter.onEvent( activity, "作业" );
		
		initTaskPanel();
		hideAll();
		showLogoTileMenu();
		showLogoTileMenu();
		activity.exerciseController.setAnswerVisible(false);
		activity.exerciseLayout.setVisibility( View.VISIBLE );
		
		// The homework hint is hidden only when the class type is homework.
		if( activity.isHomeworkClassType() ){
			activity.homeworkHintView.setVisibility( View.GONE );
		}else{
			activity.homeworkHintView.setVisibility( View.VISIBLE );
		}
		activity.exerciseController.refresh();
	}

	public void showGames() {
		initGamesPanel();//显示“游戏”模块
		
		hideAll();
		resetTabs();
		
		activity.gameTab.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_game_press:R.drawable.learncat_bg_home_game_press );
		activity.gameTab2.setBackgroundResource(  AppConfig.isAppTypeUnset()?R.drawable.bg_home_game_press:R.drawable.learncat_bg_home_game_press );
		
		highlightTabText(2);
		
		activity.exerciseGuideLayout.setVisibility( View.VISIBLE );
		activity.exerciseGuideLayout.startAnimation( activity.enterAnimation );
		
		if ( HomeData.tabTitles != null ){
			try{
				activity.titleText.setText( DeviceUtils.formatText( (String) HomeData.tabTitles.get( 2 ) ) );
				activity.titleText2.setText( DeviceUtils.formatText( (String) HomeData.tabTitles.get( 2 ) ) );
			}catch( Exception e ){
				e.printStackTrace();
			}
		}else{
			activity.titleText.setText( AppConfig.isAppTypeUnset()?R.string.togame:R.string.togame2 );
			activity.titleText2.setText( AppConfig.isAppTypeUnset()?R.string.togame:R.string.togame2 );
		}
	}
	

	
	/**
	 * Each init method creates its panel once and then calls setup on every call, so setup must
	 * tolerate being run again.
	 */
	public void initAudioPanel(){
		if (learnPanel == null) {
			learnPanel = new AudioPanel(activity);
		}
		learnPanel.setup();
	}
	
	public void initReadPanel(){
		if (readPanel == null) {
			readPanel = new ReadPanel(activity);
		}
		readPanel.setup();
	}
	
	public void initVideoPanel(){
		if (homeworkPanel == null) {
			homeworkPanel = new VideoPanel(activity);
		}
		homeworkPanel.setup();
		
	}
	
	public void initGamesPanel(){
		if (gamePanel == null) {
			gamePanel = new GamesPanel(activity);
		}
		gamePanel.setup();
	}

	public boolean showRegisterInfo() {
		hideAll();
		resetTabs();
		activity.titleText.setText( R.string.toinfos );
		activity.titleText2.setText( R.string.toinfos );
		activity.myTestNameLayout.setVisibility( View.VISIBLE );
		activity.userNameText.setText( PreferenceStore.getUserName(activity) );
		activity.userLevelText.setText( PreferenceStore.getUserLevel(activity) );
		activity.testContentLayout.setVisibility( View.INVISIBLE );

		showRegister();
		return true;
	}
	
	public void showRegister() {
		hideAll();
		activity.titleText.setText( R.string.reg );
		activity.titleText2.setText( R.string.reg );
		activity.registerLayout.setVisibility( View.VISIBLE );
		
		// This method never hides registerExtraView, so once it has been shown it stays visible on
		// later calls.
		if(AppConfig.isDefaultAgentId(AppConfig.getRawAgentId())){
			activity.registerExtraView.setVisibility( View.VISIBLE );
		}
		
		activity.registerLayout.startAnimation( activity.enterAnimation );
		activity.registerController.init(false);
	}
	
	public boolean showLoginInfo() {
		hideAll();
		resetTabs();
		activity.titleText.setText( R.string.toinfos );
		activity.titleText2.setText( R.string.toinfos );
		
		activity.myTestNameLayout.setVisibility( View.VISIBLE );
		
		activity.userNameText.setText( PreferenceStore.getUserName(activity) );
		activity.userLevelText.setText( PreferenceStore.getUserLevel(activity) );
		activity.testContentLayout.setVisibility( View.INVISIBLE );

		showLogin();
		return true;
	}

	public void showLogin() {
		hideAll();
		resetTabs();
		activity.meTab.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_me_press:R.drawable.learncat_bg_home_me_press );
		activity.meTab2.setBackgroundResource(  AppConfig.isAppTypeUnset()?R.drawable.bg_home_me_press:R.drawable.learncat_bg_home_me_press );
		this.highlightTabText(3);
		activity.titleText.setText( R.string.login );
		activity.titleText2.setText( R.string.login );
		activity.loginLayout.setVisibility( View.VISIBLE );
		activity.userNameText.setText( PreferenceStore.getUserName(activity) );
		activity.userLevelText.setText( PreferenceStore.getUserLevel(activity) );
		activity.loginLayout.startAnimation( activity.enterAnimation );
	}
	
	public boolean showRead() {
		initReadPanel();
		hideAll();
		showLogoTileMenu();
		activity.readLayout.setVisibility( View.VISIBLE );
		activity.readLayout.startAnimation( activity.enterAnimation );
		return true;
	}
	
	public void showReadDetail() {
		initReadPanel();
		hideAll();
		showLogoTileMenu();
		activity.readDetailLayout.setVisibility( View.VISIBLE );
		activity.readDetailLayout.startAnimation( activity.enterAnimation );
	}
	
	/**
	 * The list layout loads with -1 right away, while a loader thread runs alongside it. The title
	 * logic does not wait for that thread.
	 */
	public boolean showProducts() {
		initProductPanel();
		hideAll();
		resetTabs();
		activity.productTab.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		activity.productTab2.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		
		activity.productAllLayout.setVisibility( View.VISIBLE );
		activity.productAllController.load(-1);
		
		new Thread(new ProductLoader(this)).start();
		
		if( HomeData.tabTitles != null ){
			try{
				activity.titleText.setText( DeviceUtils.formatText( (String) HomeData.tabTitles.get( 1 ) ) );
				activity.titleText2.setText( DeviceUtils.formatText( (String) HomeData.tabTitles.get( 1 ) ) );
			}catch( Exception e ){
				e.printStackTrace();
			}
		}else{
			// Without server tab titles and with the app type unset, a non-blank stored product
			// summary picks the toproduct2 title, and a null or blank one picks toproduct.
			if( AppConfig.isAppTypeUnset() ){
				String user = PreferenceStore.getProductSummary( activity );
				if(user!=null&&user.trim().length()>0){
					activity.titleText.setText( R.string.toproduct2 );
					activity.titleText2.setText( R.string.toproduct2 );
				}else{
					activity.titleText.setText( R.string.toproduct );
					activity.titleText2.setText( R.string.toproduct );
				}
			}else{
				activity.titleText.setText( R.string.toproduct3 );
				activity.titleText2.setText( R.string.toproduct3 );
			}
		}
		return true;
	}
	
	//设置登录的界面
	//nologin:false:未登录，true:已登录
	public void updateLoginState(boolean nologin) {
		boolean isDfAgentId = AppConfig.isAppTypeUnset();
		if (nologin) {
			activity.meIcon.setBackgroundResource( isDfAgentId?R.drawable.bg_home_me_press:R.drawable.learncat_person_login );
			activity.meIcon2.setBackgroundResource( isDfAgentId?R.drawable.bg_home_me_press:R.drawable.learncat_person_login );
			
			String unme = PreferenceStore.getUserName(activity);
			if( unme.length() == 0 ){
				unme = activity.getString(R.string.logined);
			}
			activity.meNameText.setText( unme );
			activity.loginActionText.setText(R.string.unlogin);//注销提示文本
			if(activity.registerHintView!=null){
				activity.registerHintView.setVisibility(View.GONE);//隐藏“点击注册”
			}
			
		} else {
			activity.meIcon.setBackgroundResource( isDfAgentId?R.drawable.bg_home_me:R.drawable.learncat_person_unlogin );
			activity.meIcon2.setBackgroundResource( isDfAgentId?R.drawable.bg_home_me:R.drawable.learncat_person_unlogin );
			
			activity.meNameText.setText(R.string.unlogined);
			activity.loginActionText.setText(R.string.logorreg);//登录提示文本
			if(activity.registerHintView!=null){
				activity.registerHintView.setVisibility(View.VISIBLE);//显示“点击注册”
			}
		}
		activity.fingerTipController.setLoggedIn(nologin);
		
	}


}
