/*
 * Switches the home activity between its pages. Most show methods follow one order: hideAll hides
 * every page layout, resetTabs restores the four bottom tabs to unpressed, then one tab is drawn
 * pressed, both title texts are set and one layout is made visible. Panels are created on first
 * use and kept, and their init method runs on every call that needs them. All state lives in the
 * activity's fields, and AppConfig.isAppTypeUnset() picks between the bg_home and learncat
 * drawable sets. Many later public methods only forward to these show methods.
 */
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
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.product.index.Product;
import com.android.riches.creater.games.card.GameToolCard;
import com.android.riches.creater.utils.ActivityStack;
import android.content.Intent;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;

//“主界面(HomeActivity)”控制器
public final class HomePageController {
	
	/**
	 * The activity whose views every method reads and changes; the static openPage reaches the
	 * controller's pages through this field.
	 */
	public HomeActivity activity;

	public HomePageController(HomeActivity activity) {
		this.activity = activity;
	}
	
	Handler handler = new HomeHandler(this);

	/**
	 * Created by showClassesPage; showClasses reads it without a null check, so showClassesPage
	 * must have run at least once before showClasses or showClass is called.
	 */
	public TypePanel classesPanel;
	
	/**
	 * Each panel below is built once, on first use by its init or show method, and then reused;
	 * only its own init call repeats on later visits.
	 */
	private TaskPanel examPanel;
	private ProductPanel studyPanel;
	private ReadPanel readPanel;
	private GamesPanel gamePanel;
	private VideoPanel homeworkPanel;
	private AudioPanel learnPanel;
	private AudioPanel2 userPanel;
	private ReadmePanel readmePanel;
	private SharePanel videoPanel;
	
	/**
	 * The panel is constructed once, but initTaskPanel runs on every call, not only the first.
	 */
	private void initTaskPanel() {
		if (examPanel == null){
			examPanel = new TaskPanel(activity);
		}
		examPanel.initTaskPanel();
	}
	
	private void initProductPanel() {
		if (studyPanel == null){
			studyPanel = new ProductPanel(activity);
		}
		studyPanel.initProductPanels();
	}
	
	
	
	//重置选项卡显示颜色
	//设置选项卡背景
	public void resetTabs() {
		// Puts all four tabs, in both the portrait and the landscape bars, back to their unpressed
		// backgrounds; callers then draw one tab pressed after this call.
		boolean isDfAgentId = AppConfig.isAppTypeUnset();
		activity.homeClassLayout.setBackgroundResource(isDfAgentId?R.drawable.bg_home_class:R.drawable.learncat_bg_home_class);
		activity.homeGameLayout.setBackgroundResource(isDfAgentId?R.drawable.bg_home_game:R.drawable.learncat_bg_home_game);
		activity.homeSetupLayout.setBackgroundResource(isDfAgentId?R.drawable.bg_home_me:R.drawable.learncat_bg_home_me);
		
		activity.homeClassLandLayout.setBackgroundResource(isDfAgentId?R.drawable.bg_home_class:R.drawable.learncat_bg_home_class);
		activity.homeGameLandLayout.setBackgroundResource(isDfAgentId?R.drawable.bg_home_game:R.drawable.learncat_bg_home_game);
		activity.homeSetupLandLayout.setBackgroundResource(isDfAgentId?R.drawable.bg_home_me:R.drawable.learncat_bg_home_me);
		
		activity.homeProductLayout.setBackgroundResource(isDfAgentId?R.drawable.bg_home_product:R.drawable.learncat_bg_home_product);
		activity.homeProductLandLayout.setBackgroundResource(isDfAgentId?R.drawable.bg_home_product:R.drawable.learncat_bg_home_product);
		
		// Turned back on here because showReadme hides it; showReadme therefore has to hide it
		// after calling resetTabs, not before.
		activity.iconBackground.setVisibility(View.VISIBLE);
		
		// Text colours change only in the learncat set, where all tab labels go white and
		// highlightTabText then colours one; in the default set the labels keep their colours and
		// only backgrounds mark the selection.
		if (!AppConfig.isAppTypeUnset()){
			activity.toClassText.setTextColor(Color.WHITE);
			activity.toClassLandText.setTextColor(Color.WHITE);
			
			activity.toProductText.setTextColor(Color.WHITE);
			activity.toProductLandText.setTextColor(Color.WHITE);
			
			activity.toGameText.setTextColor(Color.WHITE);
			activity.toGameLandText.setTextColor(Color.WHITE);
			
			activity.toSetupText.setTextColor(Color.WHITE);
			activity.toSetupLandText.setTextColor(Color.WHITE);
			
		}
	}

	
	
	
	//改变年级标题的文字颜色
	public void highlightKindTitle(int type) {
		// All four kind buttons go grey (121,121,121) first, then the chosen one turns orange
		// (210,115,31): 0 all, 1 video, 2 read, 3 audio. Any other value leaves all four grey.
		activity.allTypeButton.setTextColor(Color.argb(255, 121, 121, 121));
		activity.videoTypeButton.setTextColor(Color.argb(255, 121, 121, 121));
		activity.readTypeButton.setTextColor(Color.argb(255, 121, 121, 121));
		activity.audioTypeButton.setTextColor(Color.argb(255, 121, 121, 121));
		
		switch (type) {
		case 0:
			activity.allTypeButton.setTextColor(Color.argb(255, 210, 115, 31));
			break;
		case 1:
			activity.videoTypeButton.setTextColor(Color.argb(255, 210, 115, 31));
			break;
		case 2:
			activity.readTypeButton.setTextColor(Color.argb(255, 210, 115, 31));
			break;
		case 3:
			activity.audioTypeButton.setTextColor(Color.argb(255, 210, 115, 31));
			break;
		default:
			break;
		}
	}


	//设置商品列表
	public void showProductPage(int pageIndex,final int pageCount,boolean isErrorPage,RequestListener rl) {
		// The product panel must exist before the index layout is shown; the index panel is then
		// switched to the tab pageIndex.
		initProductPanel();
		hideAll();
		activity.productIndexLayout.setVisibility( View.VISIBLE );
		activity.productIndexPanel.switchTab(pageIndex);
	}

	public void showClasses(KindItem kindItem) {
		// Marks the class tab as pressed in both bars; highlightTabText(0) has an effect only in
		// the learncat set.
		resetTabs();
		activity.homeClassLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_class_press:R.drawable.learncat_bg_home_class_press );
		activity.homeClassLandLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_class_press:R.drawable.learncat_bg_home_class_press );
		highlightTabText(0);

		
		//设置当前选项，默认选中第0页
		int typeIndex = 0;
		// Maps the kind to a pager page and a title highlight: null gives page 0 and title 0,
		// video gives page 3 and title 1, read gives page 2 and title 2, audio gives page 1 and
		// title 3. A kind that matches no tag keeps page 0 and leaves the titles as they were.
		if( kindItem == null ){
			typeIndex = 0;
			highlightKindTitle(0);
		}else if( kindItem.equals( activity.videoTypeButton.getTag() ) ){
			typeIndex = 3;
			highlightKindTitle(1);
		}else if( kindItem.equals( activity.readTypeButton.getTag() ) ){
			typeIndex = 2;
			highlightKindTitle(2);
		}else if( kindItem.equals( activity.audioTypeButton.getTag() )){
			typeIndex = 1;
			highlightKindTitle(3);
		}
		
		// The grid is taken for the same index the pager moves to, so the animation and the
		// selection apply to the page that becomes visible.
		GridView kindViews = classesPanel.getGridView( typeIndex );
		activity.typePager.setCurrentItem( typeIndex , true);
		kindViews.startLayoutAnimation();
		// setSelection runs only when the grid has items; an empty grid is left alone.
		if( kindViews.getCount() > 0 ){
			kindViews.setSelection( 0 );//设置默认选中项的索引
		}
		
		// hideAll also hides typerLayout, so showLogoTileMenu has to come after it to bring the
		// tile menu back.
		hideAll();
		showLogoTileMenu();
		activity.typeLayout.setVisibility( View.VISIBLE );
		// The finger-tip hint appears only in the default set and only while no uuid is stored;
		// updateLoginState hides it once the user is logged in.
		if( AppConfig.isAppTypeUnset() ){
			if( PreferenceStore.getUuid(activity).length() == 0 ){
				activity.fingerTipView.setVisibility( View.VISIBLE );//动画（指尖）
			}
		}
		
		// Entry 0 of the server tab titles names the class tab. A non-String entry or a list that
		// is too short throws, the trace is printed and the titles keep their old text.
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
		// Shows the product index at tab -1, the same tab showProducts uses, but starts no loader
		// thread.
		initProductPanel();
		hideAll();
		activity.productIndexLayout.setVisibility( View.VISIBLE );
		activity.productIndexPanel.switchTab(-1);
	}

	/**
	 * Opens the product details layout for the list position index and binds it with no Product
	 * object. The method always returns true.
	 */
	public boolean showProductGrader(int index,RequestListener rl,final String ps ) {
		initProductPanel();

		hideAll();
		resetTabs();
		activity.homeProductLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		activity.homeProductLandLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		
		if( AppConfig.isAppTypeUnset() ){
			activity.titleText.setText( R.string.toproduct );
			activity.titleText2.setText( R.string.toproduct );
		}else{
			activity.titleText.setText( R.string.toproduct3 );
			activity.titleText2.setText( R.string.toproduct3 );
		}
		
		// "-1" means keep the product id stored earlier; any other value replaces it, and a null
		// ps is stored as null because "-1".equals(null) is false.
		if( !"-1".equals( ps ) ){
			AppState.productId = ps;
		}
		
		activity.productDetailsLayout.setVisibility( View.VISIBLE );
		activity.productDetailsHelper.bindProduct( index, null );
		
		return true;
	}

	//显示“我的”页面
	public boolean showMe(boolean animate) {
		// Shows the main setup view and hides the info scroll and the extra info layout, so the me
		// tab always opens on its first screen.
		hideAll();
		resetTabs();
		activity.homeSetupLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_me_press:R.drawable.learncat_bg_home_me_press );
		activity.homeSetupLandLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_me_press:R.drawable.learncat_bg_home_me_press );
		highlightTabText(3);
		activity.setupLayout.setVisibility( View.VISIBLE );
		activity.setupMainView.setVisibility( View.VISIBLE );
		activity.setupInfoScrollView.setVisibility( View.GONE );
		activity.infoExtraLayout.setVisibility( View.GONE );
		// With animate true the setup layout replays its layout animation; with false it appears
		// at once.
		if( animate ){
			ViewGroup lly = activity.setupLayout;
			lly.startLayoutAnimation();
		}

		// Entry 3 of the server tab titles names the me tab; on failure the trace is printed and
		// the title keeps its old text.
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

	public boolean showMyTests(boolean isWrong, int subType) {
		// subType 1, 2 or 3 reveals one of the three time views; any other value, such as the 0
		// from showPersonal, leaves all three hidden and testNameView as it was.
		hideAll();
		resetTabs();
		
		activity.titleText.setText( R.string.toinfos );
		activity.titleText2.setText( R.string.toinfos );
		activity.infosLayout.setVisibility( View.VISIBLE );
		activity.userNameText.setText( PreferenceStore.getUserName(activity) );//用户名称
		activity.userLevelText.setText( userLevel() );//用户等级
		
		// The background load below runs only when this id is non-empty.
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
				
					// For subType 2 in the learncat set the shop tab is drawn pressed and
					// coloured, although resetTabs has just cleared it.
					if(!AppConfig.isAppTypeUnset()){
						activity.homeProductLayout.setBackgroundResource(R.drawable.learncat_bg_home_product_press);
						activity.homeProductLandLayout.setBackgroundResource(R.drawable.learncat_bg_home_product_press);
						this.highlightTabText(1);
					}
			break;
			case 3:
				activity.assignTimeView.setVisibility( View.VISIBLE );
				activity.testNameView.setVisibility( View.GONE );
			break;
		}
		
		// With a user, the form is cleared and the progress dialog shown before the load starts,
		// so the dialog is already up while the new thread reads the tests. The thread keeps the
		// UI thread free and gets this controller and the id.
		if( isWrong && uuid.length() > 0 ){
			activity.userInfoController.clearInputs();
			activity.userInfosLayout.setVisibility( View.VISIBLE );
			ProgressDialogUtils.showWithResId( activity, R.string.reading,true );
			
			new Thread(new UserTestLoader(this, uuid)).start();
		}else{
			// Without a user, or when isWrong is false, showLogin runs hideAll again, so the login
			// page replaces the info page set up above.
			activity.userInfosLayout.setVisibility( View.INVISIBLE );
			showLogin();
		}
		
		return true;
	}

	//隐藏所有的页面
	public void hideAll() {
		// Each layout is null-checked because some are inflated or bound only later, the net error
		// view among them. Most pages become INVISIBLE and keep their place in the layout, while
		// the finger tip and the picture chooser become GONE.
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
		
		if( activity.audioClassLayout != null ){
			activity.audioClassLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.settingsLayout != null ){
			activity.settingsLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.audioDiscussLayout != null ){
			activity.audioDiscussLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.infosLayout != null ){
			activity.infosLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.registerLayout != null ){
			activity.registerLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.loginLayout != null ){
			activity.loginLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.gamesLayout != null ){
			activity.gamesLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.taskLayout != null ){
			activity.taskLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.shareScoreLayout != null ){
			activity.shareScoreLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.taskDetailLayout != null ){
			activity.taskDetailLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.setupLayout != null ){
			activity.setupLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.clockLayout != null ){
			activity.clockLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.layoutOrderClass != null ){
			activity.layoutOrderClass.setVisibility(View.INVISIBLE);
		}
		
		if( activity.readCatalogLayout != null ){
			activity.readCatalogLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.readBookviewLayout != null ){
			activity.readBookviewLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.typeLayout != null ){
			activity.typeLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.productIndexLayout != null ){
			activity.productIndexLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.productDetailsLayout != null ){
			activity.productDetailsLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.productIndexLayout != null ){
			activity.productIndexLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.productBuyInfoLayout != null ){
			activity.productBuyInfoLayout.setVisibility(View.INVISIBLE);
		}
		
		if( activity.typerLayout != null ){
			activity.typerLayout.setVisibility(View.INVISIBLE);
		}
		
		// Both the chooser and its panel must exist before the panel can be hidden.
		if( activity.pictureChooser != null && activity.pictureChooser.panel != null ){
			activity.pictureChooser.panel.setVisibility(View.GONE);
		}
		
		if( activity.videoListLayout != null ){
			activity.videoListLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	//非默认渠道时设置选中选项卡的文字颜色
	public void highlightTabText(int index) {
		// Works only in the learncat set and relies on resetTabs having set every label white
		// first. Index 0 is classes, 1 shop, 2 games and 3 me; any other index changes nothing.
		if( !AppConfig.isAppTypeUnset() ){
			int color = activity.getResources().getColor( R.color.bottomtextfocus );
			switch( index ){
				case 0:
					activity.toClassText.setTextColor( color );
					activity.toClassLandText.setTextColor( color );
				break;
				case 1:
					activity.toProductText.setTextColor( color );
					activity.toProductLandText.setTextColor( color );
				break;
				case 2:
					activity.toGameText.setTextColor( color );
					activity.toGameLandText.setTextColor( color );
				break;
				case 3:
					activity.toSetupText.setTextColor( color );
					activity.toSetupLandText.setTextColor( color );
				break;
				default:
				break;
			}
		}
	}
	
	public boolean showProductDetail(int infoDetailViewChildIndex) {
		// Like showProducts but switches the index to the given tab, uses a fixed title and starts
		// no loader.
		initProductPanel();
		hideAll();
		resetTabs();
		activity.homeProductLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		activity.homeProductLandLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		if( AppConfig.isAppTypeUnset() ){
			activity.titleText.setText( R.string.toproduct );
			activity.titleText2.setText( R.string.toproduct );
		}else{
			activity.titleText.setText( R.string.toproduct3 );
			activity.titleText2.setText( R.string.toproduct3 );
		}
		activity.productIndexLayout.setVisibility( View.VISIBLE );
		activity.productIndexPanel.switchTab(infoDetailViewChildIndex);
		return true;
	}
	
	public void showLogoTileMenu() {
		// Null-safe, because hideAll may run before typerLayout is bound.
		if (activity.typerLayout != null) {
			activity.typerLayout.setVisibility(View.VISIBLE);
		}
	}

	public boolean showListenClass(final boolean isMediaChoice) {
		// Does not call hideAll, so it only swaps between the audio list and the settings layout;
		// other visible layouts stay as they are. The settings layout slides in with bottomInAnim.
		initAudioPanel();
		
		if( isMediaChoice ){
			activity.audioClassLayout.setVisibility( View.INVISIBLE );
			activity.settingsLayout.setVisibility( View.VISIBLE );
			activity.settingsLayout.startAnimation( activity.bottomInAnim );
		}else{
			activity.settingsLayout.setVisibility( View.INVISIBLE );
			activity.audioClassLayout.setVisibility( View.VISIBLE );
		}
		return true;
	}
	
	public boolean showTestMenu(boolean isSimpleLogin) {
		// Both audio panels are ensured before the discussion is initialised, since the discussion
		// needs the views of the first.
		initAudioPanel();
		
		if ( userPanel == null){
			userPanel = new AudioPanel2(activity);
		}
		userPanel.initAudioDiscuss();
		
		// true shows the settings layout animated over a hidden task page and discussion. false
		// shows the discussion and scrolls it back to the top, so old scroll positions do not
		// carry over.
		if( isSimpleLogin ){
			// Only taskLayout is null-checked here; audioDiscussLayout and settingsLayout are used
			// directly and must already be bound.
			if( activity.taskLayout != null ){
				activity.taskLayout.setVisibility( View.INVISIBLE);//练习页面
			}
			activity.audioDiscussLayout.setVisibility( View.INVISIBLE );//练习选项页面
			activity.settingsLayout.setVisibility( View.VISIBLE );
			activity.settingsLayout.startAnimation( activity.showAnimation );
		}else{
			activity.settingsLayout.setVisibility( View.INVISIBLE );
			activity.audioDiscussLayout.setVisibility( View.VISIBLE );
			//重置数据
			activity.audioDiscussLayout.scrollTo( 0, 0 );
		}
		return true;
	}
	
	public boolean showExercise(boolean showAnwser) {
		// true shows the answer detail over a hidden list. false shows the list and refreshes it
		// through taskListController.
		initTaskPanel();
		
		if( showAnwser ){
			activity.taskLayout.setVisibility( View.INVISIBLE);
			activity.taskDetailLayout.setVisibility( View.VISIBLE );
		}else{
			activity.taskDetailLayout.setVisibility( View.INVISIBLE);
			activity.taskLayout.setVisibility( View.VISIBLE );
			activity.taskDetailLayout.setVisibility( View.INVISIBLE );
			activity.taskListController.refresh();
		}
		
		return true;
	}

	public void hideNetError() {
		if( activity.netErrorLayout != null ){
			activity.netErrorLayout.setVisibility( View.INVISIBLE );
		}
	}
	
	public void showNetError() {
		// The error layout is inflated once, on the first error, and reused afterwards.
		hideAll();
		if( activity.netErrorLayout == null ){
			// Inflated without a parent and then added to homeRootLayout with FILL_PARENT
			// parameters, so it covers the whole root layout.
			activity.netErrorLayout = (RelativeLayout) LayoutInflater.from( activity ).inflate(R.layout.include_net_error, null);
			activity.homeRootLayout.addView( activity.netErrorLayout,new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT ) );
			
			// activity.findViewById searches only the attached view tree, so this lookup must come
			// after addView.
			activity.netErrorText = (TextView) activity.findViewById( R.id.tv_neterror );
		}
		
		// The message is readfail while the network is up and checknet when it is down; for
		// example, in airplane mode the user sees checknet.
		int id = R.string.readfail;
		if( !HttpUtils.isNetworkAvailable( activity ) ){
			id = R.string.checknet;
		}
		
		activity.netErrorText.setText( id );
		
		activity.netErrorLayout.setVisibility( View.VISIBLE );
	}
	
	//类型1显示两组条目，类型2只显示第二组
	public void showInfoItems(int type) {
		// All four groups are hidden first. Case 1 has no break and falls into case 2, so type 1
		// shows info, charge, score and bottom, type 2 shows score and bottom, and any other type
		// leaves all four hidden.
		activity.userInfoBottomLayout.setVisibility( View.GONE );
		activity.myScoreLayout.setVisibility( View.GONE );
		activity.myChargeLearnLayout.setVisibility( View.GONE );
		activity.myInfoLayout.setVisibility( View.GONE );
		
		switch( type ){
			case 1:
				activity.myInfoLayout.setVisibility( View.VISIBLE );
				activity.myChargeLearnLayout.setVisibility( View.VISIBLE );
			case 2:
				activity.myScoreLayout.setVisibility( View.VISIBLE );
				activity.userInfoBottomLayout.setVisibility( View.VISIBLE );
			break;
			default:
			break;
		}
	}
	
	public boolean showReadme() {
		// The readme panel is built once and initialised on every visit.
		if( readmePanel == null ){
			readmePanel = new ReadmePanel(activity);
		}
		readmePanel.initReadme();
		hideAll();
		showLogoTileMenu();
		resetTabs();
		activity.titleText.setText( R.string.readmetitle );
		activity.titleText2.setText( R.string.readmetitle );
		
		// Must follow resetTabs, which makes iconBackground visible again.
		activity.iconBackground.setVisibility( View.INVISIBLE );
		activity.readmeLayout.setVisibility( View.VISIBLE );
		activity.readmeEndText.setVisibility( View.VISIBLE );//介绍提示项
		activity.readmeEndTimeText.setVisibility( View.VISIBLE );
		
		// Scrolls back to the top so each introduction opens at its start.
		activity.readmeScrollView.scrollTo( 0, 0 );
		
		// The register button shows only when no user id is stored.
		activity.readmeRegButton.setVisibility( PreferenceStore.getUserId( activity ).length() > 0 ? View.GONE:View.VISIBLE );
		// HomeActivity.bookInfo is read without a null check and must be set before this page
		// opens.
		activity.readmeTitleText.setText( DeviceUtils.formatText( activity.getString(R.string.welcomstudy,HomeActivity.bookInfo.getName())) );
		activity.readmeContentText.setText( DeviceUtils.formatText( HomeActivity.bookInfo.getContent() ) );
		
		activity.readmeEndText.setVisibility( View.GONE );//介绍提示项
		activity.readmeEndTimeText.setVisibility( View.GONE );
		
		return true;
	}

	public boolean showClassesPage() {
		// The only place classesPanel is created; showClasses depends on it.
		if (classesPanel == null) {
			classesPanel = new TypePanel(activity);
		}
		//初始化
		classesPanel.initTypePanel();
		activity.classPanelView = activity.typeLayout;
		
		KindItem item2 = null;
		// Maps the current pager page back to its kind tag: 1 audio, 2 read, 3 video, and any
		// other page gives null. showClasses maps the kind back to the same page, so page 2 gives
		// the read tag and then page 2 again. Each tag must be a KindItem or null, or the cast
		// throws.
		switch( activity.typePager.getCurrentItem() ){
			case 1:
				item2 = (KindItem) activity.audioTypeButton.getTag();
			break;
			case 2:
				item2 = (KindItem) activity.readTypeButton.getTag();
			break;
			case 3:
				item2 = (KindItem) activity.videoTypeButton.getTag();
			break;
		}
		
		this.showClasses(item2);//调用为了显示年级文本
		
		// The grid data is refreshed after showClasses has chosen the page and the titles.
		classesPanel.refresh();
		
		return true;
	}
	
	public boolean showShareVideo() {
		// The share panel is built once and initialised on every visit.
		if (videoPanel == null) {
			videoPanel = new SharePanel(activity);
		}
		videoPanel.initShare();
		hideAll();
		resetTabs();
		
		activity.titleText.setText( R.string.toproduct3 );
		activity.titleText2.setText( R.string.toproduct3 );
		
		// Always uses the learncat drawables, whichever set is active.
		activity.homeProductLayout.setBackgroundResource( R.drawable.learncat_bg_home_product_press );
		activity.homeProductLandLayout.setBackgroundResource( R.drawable.learncat_bg_home_product_press );
		this.highlightTabText(1);
		activity.shareScoreLayout.setVisibility( View.VISIBLE );
		activity.shareScoreLayout.startAnimation( activity.scaleShowAnim );
		
		// Changes the whole home background; neither hideAll nor resetTabs restores it, so the
		// change outlasts this page.
		activity.homeBackgroundLayout.setBackgroundResource( R.drawable.learncat_bg_mode2 );
		return true;
	}
	
	public boolean showSearch() {
		hideAll();
		resetTabs();
		
		// The search list is scrolled to its top on every visit.
		activity.findViewById(R.id.sv_chosing).scrollTo( 0, 0 );
		activity.searchLayout.setVisibility( View.VISIBLE );//搜索层
		
		return true;
	}

	public boolean showClassType() {
		hideAll();
		showLogoTileMenu();
		resetTabs();
		
		activity.homeClassLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_class_press:R.drawable.learncat_bg_home_class_press );
		activity.homeClassLandLayout.setBackgroundResource(AppConfig.isAppTypeUnset()?R.drawable.bg_home_class_press:R.drawable.learncat_bg_home_class_press);
		this.highlightTabText(0);
		
		// The class type is checked in the order audio, read, homework, and the first match wins.
		// If none matches, only the class tab and the tile menu are shown.
		if(activity.isAudioClassType()){
			LogUtils.debug("TO_TYPE_AUDIO");
			
			initAudioPanel();
			activity.titleText.setText( AppConfig.isAppTypeUnset()?R.string.toclass:R.string.toclass2 );
			activity.titleText2.setText( AppConfig.isAppTypeUnset()?R.string.toclass:R.string.toclass2 );
			
			activity.audioClassLayout.setVisibility( View.VISIBLE );
			
			// The audio list reloads on each visit through classListController.
			activity.classListController.refreshList();
		}else if(activity.isReadClassType()){
			LogUtils.debug("TO_TYPE_READ");
			initReadPanel();
			
			activity.titleText.setText( R.string.toread );
			activity.titleText2.setText( R.string.toread );
			
			activity.readCatalogLayout.setVisibility( View.VISIBLE );
		}else if( activity.isHomeworkClassType() ){
			initVideoPanel();//显示“作业”模块
			// The homework type hands loading to videoController after its panel is ready.
			activity.videoController.loadVideos();
		}
		
		return true;
	}

	//作业模块
	public void showHomework() {
		// The visit is reported through EventReporter before the page changes.
		EventReporter.onEvent( activity, "作业" );
		
		initTaskPanel();
		hideAll();
		showLogoTileMenu();
		showLogoTileMenu();
		activity.taskDetailLayout.setVisibility( View.INVISIBLE );
		activity.taskLayout.setVisibility( View.VISIBLE );
		
		// The hint view is hidden for the homework class type and shown for every other type.
		if( activity.isHomeworkClassType() ){
			activity.homeworkHintView.setVisibility( View.GONE );
		}else{
			activity.homeworkHintView.setVisibility( View.VISIBLE );
		}
		// The task list reloads on every visit.
		activity.taskListController.refresh();
	}

	public void showGames() {
		// The games panel is made ready before its layout is shown.
		initGamesPanel();//显示“游戏”模块
		
		hideAll();
		resetTabs();
		
		activity.homeGameLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_game_press:R.drawable.learncat_bg_home_game_press );
		activity.homeGameLandLayout.setBackgroundResource(  AppConfig.isAppTypeUnset()?R.drawable.bg_home_game_press:R.drawable.learncat_bg_home_game_press );
		
		highlightTabText(2);
		
		activity.gamesLayout.setVisibility( View.VISIBLE );
		activity.gamesLayout.startAnimation( activity.showAnimation );
		
		// Entry 2 of the server tab titles names the games tab; on failure the trace is printed
		// and the title keeps its old text.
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
	 * Builds the audio panel on first use and initialises it on every call; showClassType,
	 * openContent, showListenClass and showTestMenu rely on it.
	 */
	public void initAudioPanel(){
		if (learnPanel == null) {
			learnPanel = new AudioPanel(activity);
		}
		learnPanel.initAudioPanel();
	}
	
	/**
	 * Builds the read panel on first use and initialises it on every call, so the reader views
	 * exist before showRead or showReadDetail use them.
	 */
	public void initReadPanel(){
		if (readPanel == null) {
			readPanel = new ReadPanel(activity);
		}
		readPanel.initReadPanel();
	}
	
	/**
	 * Builds the video panel on first use and initialises it on every call, so videoController's
	 * views exist before loadVideos.
	 */
	public void initVideoPanel(){
		if (homeworkPanel == null) {
			homeworkPanel = new VideoPanel(activity);
		}
		homeworkPanel.initVideoPanel();
		
	}
	
	/**
	 * Builds the games panel on first use and initialises it on every call.
	 */
	public void initGamesPanel(){
		if (gamePanel == null) {
			gamePanel = new GamesPanel(activity);
		}
		gamePanel.initGamesPanel();
	}

	public boolean showRegisterInfo() {
		// Fills the user header and then calls showRegister, which runs hideAll and sets its own
		// title. What stays on screen is the register page, and the name and level texts keep the
		// values set here.
		hideAll();
		resetTabs();
		activity.titleText.setText( R.string.toinfos );
		activity.titleText2.setText( R.string.toinfos );
		activity.infosLayout.setVisibility( View.VISIBLE );
		activity.userNameText.setText( PreferenceStore.getUserName(activity) );
		activity.userLevelText.setText( userLevel() );
		activity.userInfosLayout.setVisibility( View.INVISIBLE );

		showRegister();
		return true;
	}
	
	public void showRegister() {
		hideAll();
		activity.titleText.setText( R.string.reg );
		activity.titleText2.setText( R.string.reg );
		activity.registerLayout.setVisibility( View.VISIBLE );
		
		// The extra register rows are shown only for the default raw agent id. Nothing here hides
		// them again, so once shown they stay visible on later visits.
		if(AppConfig.isDefaultAgentId(AppConfig.getRawAgentId())){
			activity.registerExtraLayout.setVisibility( View.VISIBLE );
		}
		
		activity.registerLayout.startAnimation( activity.showAnimation );
		// The register page is initialised with false after its entry animation starts.
		activity.registerPage.init(false);
	}
	
	public boolean showLoginInfo() {
		// Same pattern as showRegisterInfo, but it ends on the login page through showLogin.
		hideAll();
		resetTabs();
		activity.titleText.setText( R.string.toinfos );
		activity.titleText2.setText( R.string.toinfos );
		
		activity.infosLayout.setVisibility( View.VISIBLE );
		
		activity.userNameText.setText( PreferenceStore.getUserName(activity) );
		activity.userLevelText.setText( userLevel() );
		activity.userInfosLayout.setVisibility( View.INVISIBLE );

		showLogin();
		return true;
	}

	public void showLogin() {
		hideAll();
		resetTabs();
		// The me tab is drawn pressed, because the login page belongs under "me".
		activity.homeSetupLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_me_press:R.drawable.learncat_bg_home_me_press );
		activity.homeSetupLandLayout.setBackgroundResource(  AppConfig.isAppTypeUnset()?R.drawable.bg_home_me_press:R.drawable.learncat_bg_home_me_press );
		this.highlightTabText(3);
		activity.titleText.setText( R.string.login );
		activity.titleText2.setText( R.string.login );
		activity.loginLayout.setVisibility( View.VISIBLE );
		activity.userNameText.setText( PreferenceStore.getUserName(activity) );
		activity.userLevelText.setText( userLevel() );
		activity.loginLayout.startAnimation( activity.showAnimation );
	}
	
	public boolean showRead() {
		// Reader content starts loading before the pages are swapped; the catalogue then animates
		// in.
		initReadPanel();
		activity.readerController.load(false, -1);
		hideAll();
		showLogoTileMenu();
		activity.readCatalogLayout.setVisibility( View.VISIBLE );
		activity.readCatalogLayout.startAnimation( activity.showAnimation );
		return true;
	}
	
	public void showReadDetail() {
		// Shows the book view with the tile menu and no tab change.
		initReadPanel();
		hideAll();
		showLogoTileMenu();
		activity.readBookviewLayout.setVisibility( View.VISIBLE );
		activity.readBookviewLayout.startAnimation( activity.showAnimation );
	}
	
	public boolean showProducts() {
		initProductPanel();
		hideAll();
		resetTabs();
		activity.homeProductLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		activity.homeProductLandLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		
		activity.productIndexLayout.setVisibility( View.VISIBLE );
		activity.productIndexPanel.switchTab(-1);
		
		// A new ProductLoader thread starts on every visit to the shop tab, so loading runs off
		// the UI thread.
		new Thread(new ProductLoader(this)).start();
		
		if( HomeData.tabTitles != null ){
			try{
				activity.titleText.setText( DeviceUtils.formatText( (String) HomeData.tabTitles.get( 1 ) ) );
				activity.titleText2.setText( DeviceUtils.formatText( (String) HomeData.tabTitles.get( 1 ) ) );
			}catch( Exception e ){
				e.printStackTrace();
			}
		}else{
			// Without server titles, the default set shows toproduct2 when a stored uname has
			// non-blank text and toproduct when it is null or blank; the learncat set always shows
			// toproduct3.
			if( AppConfig.isAppTypeUnset() ){
				String user = PreferenceStore.getUname( activity );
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
		// true means logged in: login drawables, the user's name as title, the logout link text
		// and the register button hidden. false gives the logged-out drawables, the unlogined
		// title and the login-or-register link.
		if (nologin) {
			activity.headIconView.setBackgroundResource( isDfAgentId?R.drawable.bg_home_me_press:R.drawable.learncat_person_login );
			activity.headLandIconView.setBackgroundResource( isDfAgentId?R.drawable.bg_home_me_press:R.drawable.learncat_person_login );
			
			String unme = PreferenceStore.getUserName(activity);
			// An empty stored name falls back to the generic logined text.
			if( unme.length() == 0 ){
				unme = activity.getString(R.string.logined);
			}
			activity.titleText.setText( unme );
			activity.headLoginLinkText.setText(R.string.unlogin);//注销提示文本
			if(activity.readmeRegButton!=null){
				activity.readmeRegButton.setVisibility(View.GONE);//隐藏“点击注册”
			}
			
		} else {
			activity.headIconView.setBackgroundResource( isDfAgentId?R.drawable.bg_home_me:R.drawable.learncat_person_unlogin );
			activity.headLandIconView.setBackgroundResource( isDfAgentId?R.drawable.bg_home_me:R.drawable.learncat_person_unlogin );
			
			activity.titleText.setText(R.string.unlogined);
			activity.headLoginLinkText.setText(R.string.logorreg);//登录提示文本
			if(activity.readmeRegButton!=null){
				activity.readmeRegButton.setVisibility(View.VISIBLE);//显示“点击注册”
			}
		}
		// fingerTipView is used here without the null check that hideAll makes, so it must be
		// bound before a logged-in update.
		if( nologin ){
			activity.fingerTipView.setVisibility( View.GONE );//登录后不再提示
		}
		
	}



	/** The level shown beside the user name: member once the loaded user has charged. */
	private String userLevel() {
		// Gives an empty string when no user info is loaded or the user has not charged.
		return HomeActivity.userInfo != null && HomeActivity.userInfo.hasCharged() ? activity.getString(R.string.home_vip) : "";
	}

	/**
	 * Opens a tab as a tap on it does: 0 classes, 1 shop, 2 games, 3 me (setup). Any other index
	 * opens the classes.
	 */
	public boolean selectTab(int index) {
		// For example, selectTab(7) and selectTab(-1) both reach the default case and open the
		// classes page.
		switch( index ){
			case 1:
				return showProducts();
			case 2:
				showGames();
				return true;
			case 3:
				return showMe(true);
			default:
				return showClassesPage();
		}
	}

	/** The tabs 0 to 3 as selectTab; 4 is my learning and charges under "me". */
	public boolean showPage(int page) {
		// Pages below 4, negatives included, go to selectTab; 4 and above go to showMePage.
		// showPage(4) scrolls to the learning and charges group, and page 0 here opens classes,
		// not register.
		return page < 4 ? selectTab( page ) : showMePage( page );
	}

	/**
	 * The pages under "me" (the home menu): 0 register, 1 my orders, 2 my info, 3 my score, 4 my
	 * learning and charges.
	 */
	boolean showMePage(int page) {
		// The default case covers 2, 3, 4 and any other value: 3 scrolls to the score group, 4 to
		// the learning and charges group, and everything else to my info.
		switch( page ){
			case 0:
				showRegister();
				return true;
			case 1:
				hideAll();
				resetTabs();
				activity.homeSetupLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_me_press:R.drawable.learncat_bg_home_me_press );
				activity.homeSetupLandLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_me_press:R.drawable.learncat_bg_home_me_press );
				highlightTabText(3);
				activity.setupManager.showOrderTab();
				return true;
			default:
				showInfos( true, 1 );
				// The offset comes from getTop within the group's parent, and a view not yet laid
				// out reports 0, so on a first visit the scroll may land at the top.
				View pageView = page == 3 ? activity.myScoreLayout : page == 4 ? activity.myChargeLearnLayout : activity.myInfoLayout;
				if( pageView != null ){
					activity.userInfoScrollView.scrollTo( 0, pageView.getTop() );
				}
				return true;
		}
	}

	/** Static form used by the home menu (HomePageClickListener). */
	static void openPage(HomePageController controller, int page) {
		// The popup is dismissed whenever it exists, even if it is not showing, before the page
		// changes.
		if( controller.activity.popupWindow != null ){
			controller.activity.popupWindow.dismiss();
		}
		controller.showMePage( page );
	}

	/** The register page, as the intro carousel's register button asks. */
	public boolean openPage() {
		showRegister();
		return true;
	}

	/** The login page, as the intro carousel's login button asks. */
	public boolean openDetail() {
		showLogin();
		return true;
	}

	/** The first state of Home: login state as stored, and the classes tab. */
	public void initState() {
		// A non-empty stored uuid counts as logged in. The class page then opens, which needs no
		// prior call.
		updateLoginState( PreferenceStore.getUuid(activity).length() > 0 );
		showClassesPage();
	}

	public void setLoggedIn(boolean loggedIn) {
		updateLoginState( loggedIn );
	}

	/** The current class's introduction (readme) with its try, register and follow buttons. */
	public boolean showDetail() {
		return showReadme();
	}

	/** Opens the current class's content: the reader for a book, the audio list for audio. */
	public boolean openContent() {
		// Reading classes go to the reader. Every other class gets the audio list under the class
		// tab, loaded only if needed.
		if( activity.isTypeReading() ){
			return showRead();
		}
		hideAll();
		showPlayer();
		initAudioPanel();
		activity.audioClassLayout.setVisibility( View.VISIBLE );
		activity.classListController.loadIfNeeded();
		return true;
	}

	/** The audio class list, or with player true the audio player over it. */
	public boolean showAudio(boolean player) {
		return showListenClass( player );
	}

	/** The class tab marked as the current one, with its title, for a playing class. */
	public void showPlayer() {
		resetTabs();
		activity.homeClassLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_class_press:R.drawable.learncat_bg_home_class_press );
		activity.homeClassLandLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_class_press:R.drawable.learncat_bg_home_class_press );
		highlightTabText(0);
		showLogoTileMenu();
		activity.titleText.setText( AppConfig.isAppTypeUnset()?R.string.toclass:R.string.toclass2 );
		activity.titleText2.setText( AppConfig.isAppTypeUnset()?R.string.toclass:R.string.toclass2 );
	}

	public void prepareRead() {
		initReadPanel();
	}

	public void prepareVideo() {
		initVideoPanel();
	}

	/** Shows a product's details: pos -1 with no product keeps the one shown before. */
	public boolean showProduct(int pos, Product product, String ps) {
		// Unlike showProductGrader, this also colours the shop tab and hides the index and
		// buy-info layouts as GONE.
		initProductPanel();
		hideAll();
		resetTabs();
		activity.homeProductLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		activity.homeProductLandLayout.setBackgroundResource( AppConfig.isAppTypeUnset()?R.drawable.bg_home_product_press:R.drawable.learncat_bg_home_product_press );
		highlightTabText(1);
		if( !"-1".equals( ps ) ){
			AppState.productId = ps;
		}
		activity.productIndexLayout.setVisibility( View.GONE );
		activity.productBuyInfoLayout.setVisibility( View.GONE );
		activity.productDetailsLayout.setVisibility( View.VISIBLE );
		// The view is rebound only when a position or a product is given. For example,
		// showProduct(-1, null, "-1") keeps both the stored product id and the product shown
		// before.
		if( pos != -1 || product != null ){
			activity.productDetailsHelper.bindProduct( pos, product );
		}
		return true;
	}

	/** Back from a list, the reader or the video list: the class types page. */
	public boolean closeOverlay() {
		return showClassesPage();
	}

	/** Back from a page under "me" (or the web page): the me tab. */
	public boolean goBack(boolean animate) {
		return showMe( animate );
	}

	/** Back from the audio player: the class list of the current class. */
	public boolean closePlayer(boolean animate) {
		// All pages are hidden and the class tab restored before the audio list comes back through
		// showAudio(false).
		hideAll();
		showPlayer();
		return showAudio( false );
	}

	/** Back from the task list or a video's discussion: a video class's video list, else as closePlayer. */
	public boolean closePanel(boolean animate) {
		// For a coding class, every page is hidden and only the class tab and title are shown;
		// setTypeCoding(true) then runs on the activity. Other classes go back through
		// closePlayer.
		if( activity.isTypeCoding() ){
			hideAll();
			showPlayer();
			activity.setTypeCoding( true );
			return true;
		}
		return closePlayer( animate );
	}

	/** Back from a form under "me": the me tab; tab 0 goes to the classes instead. */
	public boolean closeForm(boolean animate, int tab) {
		// For example, tab 0 opens the classes page and tab 2 opens the me tab.
		return tab == 0 ? showClassesPage() : showMe( animate );
	}

	public boolean closeMenu() {
		return showMe( false );
	}

	/** Back from the book view: the reader's catalogue. */
	public boolean closePage() {
		activity.readBookviewLayout.setVisibility( View.INVISIBLE );
		activity.readCatalogLayout.setVisibility( View.VISIBLE );
		return true;
	}

	/** The user info page (info, score, learning), or the login page when nobody is signed in. */
	public boolean showPersonal(boolean animate) {
		// Runs showMyTests with isWrong true and subType 0, so no time view is shown; with a
		// stored user id the info loads in the background, otherwise the login page opens.
		return showMyTests( true, 0 );
	}

	/**
	 * type 1: the login page without a user, else the user info page with every group; type 2:
	 * the user info page with the score group only.
	 */
	public boolean showInfos(boolean animate, int type) {
		showPersonal( animate );
		// The groups are laid out only when a uuid is stored; otherwise the login page that
		// showPersonal opened stays as it is.
		if( PreferenceStore.getUuid(activity).length() > 0 ){
			showInfoItems( type );
		}
		return true;
	}

	/** After login: the class chooser. */
	public void showChooser() {
		showClassesPage();
	}

	/** Login pressed while signed in already: the user info page. */
	public void onLoggedIn() {
		showPersonal( true );
	}

	/** The office rows of the setup page are for staff accounts (empType other than 0). */
	public void setVisibilityByMode(int empType) {
		// For example, empType 2 shows both office rows and 0 hides them. Only the first row is
		// null-checked, so the two rows must be bound together.
		int visibility = empType != 0 ? View.VISIBLE : View.GONE;
		if( activity.setupMyOfficeLayout != null ){
			activity.setupMyOfficeLayout.setVisibility( visibility );
			activity.setupDlOfficeLayout.setVisibility( visibility );
		}
	}

	public void showClass(KindItem kindItem) {
		showClasses( kindItem );
	}

	public void setSelectedTab(int type) {
		highlightKindTitle( type );
	}

	/** My page: the signed-in user's card page. */
	public void showMyPage() {
		// Opens GameToolCard as a separate activity through an explicit intent; no page of this
		// controller changes.
		activity.startActivity( new Intent( activity, GameToolCard.class ) );
	}

	/** Stops the audio that plays, before another page takes the screen. */
	public void pause() {
		// The player is reset only when the presenter exists and its player reports being active.
		if( activity.audioDetailPresenter != null && activity.audioDetailPresenter.player.isActive() ){
			activity.audioDetailPresenter.resetPlayer();
		}
	}

	/** Home back at the me tab. */
	public void reset() {
		showMe( false );
	}

	public void hideAllViews() {
		hideAll();
	}

	public void resetViews() {
		hideAll();
		resetTabs();
	}

	public void setLoginState(boolean loggedIn) {
		updateLoginState( loggedIn );
	}

	/** The count beside the me tab (messages for the user); 0 shows none. */
	public void setCount(int count) {
		// For example, count 3 shows the me label followed by "(3)", and 0 or less shows the bare
		// label. The landscape label copies the portrait text so both bars match.
		activity.toSetupText.setText( count > 0 ? activity.getString(R.string.me) + "(" + count + ")" : activity.getString(R.string.me) );
		activity.toSetupLandText.setText( activity.toSetupText.getText() );
	}

	/** Home shown anew for the login state. */
	public void update(boolean loggedIn) {
		setLoggedIn( loggedIn );
		// A logged-in user lands on the me tab and anyone else on the classes.
		selectTab( loggedIn ? 3 : 0 );
	}

	// navigator: the calls of the class list and its dialogs

	public void closeSubViews() {
		hideAll();
	}

	public void closePopups() {
		// Dismisses the popup only while it is showing.
		if( activity.popupWindow != null && activity.popupWindow.isShowing() ){
			activity.popupWindow.dismiss();
		}
	}

	public void resetButtons() {
		resetTabs();
	}

	public void showEmptyView() {
		// Shown without a null check, so emptyView must be bound.
		activity.emptyView.setVisibility( View.VISIBLE );
	}

	public void hideEmptyView() {
		activity.emptyView.setVisibility( View.GONE );
	}

	/** The audio detail (true) or the class list (false) of the audio page. */
	public void setDetailMode(boolean detail) {
		// true opens the settings layout over the audio list and false shows the list, through
		// showListenClass.
		showAudio( detail );
	}

	/** The discussion of the current audio over the player; false opens it anew. */
	public void setDiscussMode(boolean keep) {
		// true shows the settings layout animated in; false shows the discussion scrolled to its
		// top.
		showTestMenu( keep );
	}

	/** The tasks of the current class. */
	public void openTask() {
		// Opens the task page through showHomework, which also reports the visit.
		showHomework();
	}
}
