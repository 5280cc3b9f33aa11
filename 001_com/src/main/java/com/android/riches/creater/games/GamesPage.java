/*
 * Builds the games menu inside HomeActivity and starts the features picked from it; setupViews
 * must run before anything else. When AppConfig reports no app type it shows an auto-scrolling
 * banner and an icon grid, otherwise a plain list, each with a click listener that calls back
 * here. The wish-tree list is fetched once by WishTreeLoader on a worker thread, cached in
 * wishTrees and opened through the shared handler.
 */
package com.android.riches.creater.games;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.launcher.AppConfig;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.games.constellation.ConstellationActivity;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.util.ArrayList;

public final class GamesPage {
	HomeActivity activity;
	private LearnCircleAdapter menuAdapter;
	private CircleMenuAdapter faceAdapter;
	private ListView menuList;
	ViewPager  circlePager;
	GridView faceGrid;
	BannerAdapter bannerAdapter;
	/**
	 * Current banner page, written by the pager listener and by the handler, which wraps it to 0
	 * past the last page.
	 */
	int pageIndex;
	Handler handler = new GamesMessageHandler(this);
	ArrayList wishTrees;
	
	public GamesPage(HomeActivity activity){
		this.activity = activity;
	}
	
	public void setupViews(){
		// Kept on the activity so WishTreeLoader can check whether the games menu is still on
		// screen.
		activity.circleMenuLayout = (RelativeLayout) activity.findViewById(R.id.layout_circle_menus);
		menuList = (ListView) activity.findViewById(R.id.lv_circle_menus);
		
		circlePager = (ViewPager) activity.findViewById(R.id.viewpagerCircle);
		faceGrid = (GridView) activity.findViewById(R.id.gv_chatwin_faces);
		
		if(AppConfig.isAppTypeUnset()){
			menuList.setVisibility(View.GONE);
			circlePager.setVisibility(View.VISIBLE);
			faceGrid.setVisibility(View.VISIBLE);
			
			bannerAdapter = new BannerAdapter(activity);
			circlePager.setAdapter(bannerAdapter);
			circlePager.setOnPageChangeListener(new BannerPageListener(this));
			// Starts the banner cycle, since -1 is WHAT_TASK_CHANGED; after this each page
			// selection schedules the next.
			handler.sendEmptyMessageDelayed(-1, 2500);
			
			faceAdapter = new CircleMenuAdapter(activity);
			faceGrid.setAdapter(faceAdapter);
			faceGrid.setOnItemClickListener(new GridItemClickListener(this));
		}else{
			menuList.setVisibility(View.VISIBLE);
			circlePager.setVisibility(View.GONE);
			faceGrid.setVisibility(View.GONE);
			menuAdapter = new LearnCircleAdapter(activity);
			menuList.setAdapter(menuAdapter);
			menuList.setOnItemClickListener(new ListItemClickListener(this));
		}
	}
	
	/**
	 * Only pos 0 does anything, and in landscape every call just shows a tip. Without a login uuid
	 * it stops; a cached non-empty list opens through the handler, otherwise a progress dialog is
	 * shown and a loader thread fetches the list.
	 */
	public void handleMenuClick(int pos){
		if(DeviceUtils.isLandscape(activity)){
			ToastUtil.show(activity, R.string.tip_land_game, Toast.LENGTH_LONG);
		}else{
			switch(pos){
			case 0: // wish tree
				if(PreferenceStore.getUuid(activity).length() == 0){
					ToastUtil.show(activity, R.string.taskneedlogin, Toast.LENGTH_LONG);
					return;
				}
				
				if(wishTrees!=null && wishTrees.size()>0){
					handler.sendEmptyMessageDelayed(GamesMessageHandler.WHAT_WISHES_OK, 0);
				}else{
					ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
					WishTreeLoader wtl = new WishTreeLoader(this);
					new Thread(wtl).start();
				}
				break;
			}
		}
	}

	public void openConstellation(){
		Intent intent = new Intent(activity, ConstellationActivity.class);
		activity.startActivity(intent);
	}
}
