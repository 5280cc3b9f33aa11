/*
 * Shows a full-screen image carousel with register, login and to-main buttons. onCreate collects
 * drawables: in portrait it first tries the versioned index folder on external storage. When that
 * yields nothing, or in landscape, it falls back through asset folders. initViews wraps each
 * drawable in a TextView page for a ViewPager, starts delayed auto-scroll messages, and styles the
 * top bar and buttons by AppConfig's app type. onDestroy removes the pending messages and recycles
 * the drawables. goToLoading lets other activities move on to LoadingActivity and close this page.
 */
package com.android.riches.creater;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.launcher.AppConfig;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.games.constellation.ViewListAdapter;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.idata.StoragePaths;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ScreenAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Main landing page with a ViewPager-based carousel.
 *
 * <p>Displays index images loaded from local storage or, as fallback, up to
 * 10 images per assets folder. The image set varies based on orientation and locale:</p>
 * <ul>
 *   <li><b>Landscape mode:</b> zh_cn landscape images</li>
 *   <li><b>Portrait mode:</b> locale-specific (zh_cn or zh_tw) with local
 *       storage override support</li>
 * </ul>
 *
 * <p>Also provides registration, login and to-main buttons
 * through {@link IndexClickListener}.</p>
 */
public class IndexActivity extends Activitys{

	ViewPager viewPager;
	/**
	 * These static flags outlive any single instance, which is why initViews resets them.
	 */
	public static boolean autoScroll = false;
	public static boolean pageChanging = false;
	int currentPage;
	/** Set by the register / login buttons; Home opens the register or login page on resume. */
	public static boolean pendingOpenPage = false;
	public static boolean pendingOpenDetail = false;
	ViewListAdapter pagerAdapter;
	/**
	 * Drawables in page order, one page each. onDestroy hands this same list to BitmapRecycler.
	 */
	private ArrayList drawables;
	private ArrayList views;
	private LinearLayout regButton;
	private LinearLayout loginButton;
	private LinearLayout toMainButton;
	private TextView topText;
	private TextView toMainText;
	/**
	 * Messages with what 0 are the auto-scroll ticks. The first is sent 3 seconds after initViews,
	 * and all are removed in onDestroy.
	 */
	Handler autoScrollHandler = new AutoScrollHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		LogUtils.logObject("IndexActivity onResume");
		// The screen is measured only while ScreenAdapter reports it is not initialized.
		if(!ScreenAdapter.isInitialized()) ScreenAdapter.measureScreenSize(this);
		setContentView(R.layout.view_index);

		drawables = new ArrayList();

		int loadedCount = 0;
		String assetPath = null;

		// Landscape skips external storage and goes straight to the landscape zh_cn assets.
		if(DeviceUtils.isLandscape(this)){
			assetPath = "index/land/zh_cn/";
		}else{
			loadedCount = loadIndexImages();
			if(loadedCount == 0){
				// Language type 2 selects the zh_tw portrait folder; any other value selects
				// zh_cn.
				assetPath = (DeviceUtils.getLanguageType() == 2) ? "index/portrait/zh_tw/" : "index/portrait/zh_cn/";
			}
		}

		// Each fallback runs only when the step before added nothing. The list is empty at this
		// point, so loadAssetDrawables' total size is the count it just added. For example,
		// landscape with no landscape assets tries portrait zh_cn, then zh_tw.
		if(loadedCount == 0){
			if(loadAssetDrawables(assetPath) == 0){
				if(loadAssetDrawables("index/portrait/zh_cn/") == 0){
					loadAssetDrawables("index/portrait/zh_tw/");
				}
			}
		}

		initViews();
	}

	/**
	 * Returns 0 when external storage is not mounted, or the folder is missing or empty. The
	 * folder is basePath/index/<raw agent id>_<xid>/<version>, with the version stored per agent
	 * pair. For example, agent "123", empty xid and version 2 give .../index/123_/2.
	 */
	private int loadIndexImages(){
		int count = 0;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			int dirVersion = PreferenceStore.getIndevVer(this, AppConfig.getRawAgentId(), AppConfig.getAgentXid());
			String dirPath = StoragePaths.basePath + File.separator + "index" + File.separator + AppConfig.getRawAgentId() + "_" + AppConfig.getAgentXid() + File.separator + dirVersion;
			File indexDir = new File(dirPath);
			if(indexDir.exists()){
				File[] files = indexDir.listFiles();
				if(files != null && files.length != 0){
					String xid = AppConfig.getAgentXid();
					// With a non-empty xid, up to three underscore images i1_.jpg to i3_.jpg are
					// appended first. Plain images are then placed in front of them.
					if(xid != null && xid.length() > 0){
						boolean hasZoomImage = false;
						for(int i = 0; i < 3; ++i){
							String zoomPath = dirPath + File.separator + "i" + (i + 1) + "_.jpg";
							File zoomFile = new File(zoomPath);
							if(zoomFile.isFile() && zoomFile.exists()){
								try{
									Drawable drawable = new BitmapDrawable(getResources(), zoomFile.getAbsolutePath());
									drawables.add(drawable);
									hasZoomImage = true;
								}catch(Exception e){
									e.printStackTrace();
								}catch(OutOfMemoryError e){
									e.printStackTrace();
								}catch(Error e){
									e.printStackTrace();
								}
							}
						}
						// If any underscore image loaded, only i1.jpg to i3.jpg are read,
						// otherwise i1.jpg to i8.jpg. For example, with i1_.jpg, i1.jpg and i2.jpg
						// present, the pages are i1, i2, i1_.
						int maxImages = hasZoomImage ? 3 : 8;
						int insertAt = 0;
						for(int idx = 0; idx < maxImages; ++idx){
							String imgPath = dirPath + File.separator + "i" + (idx + 1) + ".jpg";
							File imgFile = new File(imgPath);
							if(imgFile.isFile() && imgFile.exists()){
								try{
									Drawable drawable = new BitmapDrawable(getResources(), imgFile.getAbsolutePath());
									// Inserting at the next front slot puts i1.jpg, i2.jpg and so on ahead of the
									// underscore images, in file order.
									drawables.add(insertAt++, drawable);
								}catch(Exception e){
									e.printStackTrace();
								}catch(OutOfMemoryError e){
									e.printStackTrace();
								}
							}
						}
					}else{
						// Without an xid, only i1.jpg to i8.jpg are appended, in order. Missing
						// files are skipped.
						for(int i = 0; i < 8; ++i){
							String imgPath = dirPath + File.separator + "i" + (i + 1) + ".jpg";
							File imgFile = new File(imgPath);
							if(imgFile.isFile() && imgFile.exists()){
								try{
									Drawable drawable = new BitmapDrawable(getResources(), imgFile.getAbsolutePath());
									drawables.add(drawable);
								}catch(Exception e){
									e.printStackTrace();
								}catch(OutOfMemoryError e){
									e.printStackTrace();
								}
							}
						}
					}
					// The count includes underscore images, and any image that failed to load is
					// left out.
					count = drawables.size();
				}
			}
		}
		return count;
	}

	/**
	 * Tries i1.jpg to i10.jpg under basePath. A missing asset throws IOException and only that
	 * index is skipped, so gaps do not stop the loop. The return value is the size of the whole
	 * list, not the number added by this call.
	 */
	private int loadAssetDrawables(String basePath){
		for(int idx = 1; idx < 11; ++idx){
			InputStream stream = null;
			String assetName = basePath + "i" + idx + ".jpg";
			try{
				stream = getAssets().open(assetName);
				Drawable drawable = new BitmapDrawable(getResources(), stream);
				drawables.add(drawable);
			}catch(IOException e){
				if(stream != null){
					try{
						stream.close();
					}catch(IOException e1){
						e1.printStackTrace();
					}
				}
			}catch(OutOfMemoryError e){
				e.printStackTrace();
			}finally{
				if(stream != null){
					try{
						stream.close();
					}catch(IOException e1){
						e1.printStackTrace();
					}
				}
			}
		}
		return drawables.size();
	}

	private void initViews(){
		// Resets the shared scroll flags, which a previous instance may have left set.
		autoScroll = false;
		pageChanging = false;
		views = new ArrayList();

		ArrayList drawableList = drawables;
		// Each drawable becomes the background of one full-size TextView page. With no drawables
		// the adapter has no pages.
		for(int i = 0; i < drawableList.size(); ++i){
			Drawable drawable = (Drawable)drawableList.get(i);
			TextView view = new TextView(this);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.setBackgroundDrawable(drawable);
			views.add(view);
		}
		pagerAdapter = new ViewListAdapter(views);
		viewPager = (ViewPager)findViewById(R.id.viewpagerLayout);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		regButton = (LinearLayout)findViewById(R.id.btn_index_reg);
		loginButton = (LinearLayout)findViewById(R.id.btn_index_login);
		toMainButton = (LinearLayout)findViewById(R.id.btn_index_tomain);
		topText = (TextView)findViewById(R.id.tv_index_top);
		toMainText = (TextView)findViewById(R.id.tv_index_tomain);

		IndexClickListener clickListener = new IndexClickListener(this, (byte)0);
		regButton.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		toMainButton.setOnClickListener(clickListener);
		// The first auto-scroll tick is scheduled here, after the pager and its listener are in
		// place.
		autoScrollHandler.sendEmptyMessageDelayed(0, 3000L);
		// An unset app type (null, empty or "1") gets the black top bar and index1 to index3
		// selectors. A stored user name switches the top and to-main texts, otherwise the top
		// shows the app name. Any other app type uses the learncat background and index4 to index6
		// selectors.
		if(AppConfig.isAppTypeUnset()){
			String uname = PreferenceStore.getUname(this);
			if(uname != null && uname.length() > 0){
				topText.setText(R.string.toproduct2);
				toMainText.setText(R.string.test2);
			}else{
				topText.setText(DeviceUtils.getAppName(this));
			}
			findViewById(R.id.layout_index_top).setBackgroundColor(getResources().getColor(R.color.indextopblack));
			regButton.setBackgroundResource(R.drawable.selector_index1);
			loginButton.setBackgroundResource(R.drawable.selector_index2);
			toMainButton.setBackgroundResource(R.drawable.selector_index3);
		}else{
			topText.setText(R.string.app_name_xxm);
			toMainText.setText(R.string.test);
			findViewById(R.id.layout_index_top).setBackgroundResource(R.drawable.learncat_bg_line_top);
			regButton.setBackgroundResource(R.drawable.selector_index4);
			loginButton.setBackgroundResource(R.drawable.selector_index5);
			toMainButton.setBackgroundResource(R.drawable.selector_index6);
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Pending ticks are removed before the drawables are recycled, so none is delivered after
		// the pages' bitmaps are freed.
		autoScrollHandler.removeMessages(0);
		BitmapRecycler.recycleDrawables(drawables);
	}

	/**
	 * Starts LoadingActivity only when neither a loading nor a home activity is in ActivityStack,
	 * which avoids a second one. This page finishes either way. overridePendingTransition(0, 0)
	 * removes the switch animation.
	 */
	public final void goToLoading(){
		if(!ActivityStack.hasLoadingActivity() && !ActivityStack.hasHomeActivity()){
			Intent loadingIntent = new Intent(this, LoadingActivity.class);
			loadingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(loadingIntent);
			overridePendingTransition(0, 0);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Home state is reset before normal back handling, which finishes this activity.
			DeviceUtils.resetHomeState();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume(){
		LogUtils.logObject("IndexActivity onResume");
		// The same one-time measurement as in onCreate, done again here if it is still unset.
		if(!ScreenAdapter.isInitialized()) ScreenAdapter.measureScreenSize(this);
		super.onResume();
	}
}
