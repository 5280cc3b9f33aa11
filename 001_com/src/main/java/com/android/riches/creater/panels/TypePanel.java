/*
 * Runs the type section of the home screen: a four-page pager of class grids, a bar of kind
 * buttons and a properties panel of filter tags. initTypePanel builds the views once and then
 * calls refreshData. refreshData either binds the kind buttons from loaded data or starts a
 * DataLoader thread, whose DataApplier later stores propertyList and typeList here and binds them.
 * The click, page and scroll listeners are helpers in this package that reach back into this
 * object and into the activity fields it fills.
 */
package com.android.riches.creater.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.HomePageController;
import com.android.riches.creater.ItemAdapter;
import com.android.riches.creater.R;
import com.android.riches.creater.classes.model.ClassInfo;
import com.android.riches.creater.classes.model.KindItem;
import com.android.riches.creater.games.constellation.ViewListAdapter;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

import java.util.ArrayList;

import app.launcher.AppConfig;

public final class TypePanel {

	HomeActivity activity;
	private ClassTagView classBuilder;
	private Animation slideAnimation;
	/**
	 * Properties shown as tag rows; DataApplier sets this only when the fetch returned entries.
	 */
	ArrayList   propertyList;
	/**
	 * Kinds in a fixed order: index 0 is read, 1 is audio and 2 is video.
	 */
	ArrayList typeList;

	public TypePanel(HomeActivity activity) {
		super();
		this.activity = activity;
		classBuilder = new ClassTagView(activity);
	}

	final void refreshData() {
		// Loads when either the cached classes or the kinds are missing or empty; the dialog stays
		// up until DataApplier dismisses it on the UI thread.
		if (HomeActivity.cachedList == null || HomeActivity.cachedList.size() <= 0 || typeList == null || typeList.size() <= 0) {
			ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
			(new Thread(new DataLoader(this))).start();
			return;
		} else {
			bindTypeButtons();
			return;
		}
	}

	final void bindTypeButtons() {
		// Needs at least three kinds. Each button shows a kind title and carries that KindItem as
		// its tag, which TypeClickListener reads on click.
		activity.readTypeButton.setText(DeviceUtils.convertChinese(((KindItem) typeList.get(0)).getTitle()));
		activity.audioTypeButton.setText(DeviceUtils.convertChinese(((KindItem) typeList.get(1)).getTitle()));
		activity.videoTypeButton.setText(DeviceUtils.convertChinese(((KindItem) typeList.get(2)).getTitle()));
		activity.readTypeButton.setTag(typeList.get(0));
		activity.audioTypeButton.setTag(typeList.get(1));
		activity.videoTypeButton.setTag(typeList.get(2));
		// When the stored setting turns types off, the property button area is hidden and an open
		// properties panel is closed.
		if (!PreferenceStore.getShowTypes(activity)) {
			HomePageController pageController = HomeActivity.pageController;
			if (pageController.activity.typePropertyLayout != null) {
				pageController.activity.typePropertyLayout.setVisibility(View.GONE);
			}
			if (pageController.classesPanel != null) {
				pageController.classesPanel.hideProperties();
			}
		}
	}

	public final GridView getGridView(int index) {
		// Returns null until initTypePanel has set the pager; index is the page, from 0 to 3.
		return activity.typePager != null ? (GridView) ((ViewListAdapter) activity.typePager.getAdapter()).getViewAt(index) : null;
	}

	public final void initTypePanel() {
		// typerLayout guards the one-time build; a later call only decides whether the data must
		// be reloaded.
		if (activity.typerLayout == null) {
			// Inflated with the root as parent but not attached, so the XML layout params apply;
			// the addView calls below attach them.
			activity.typeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.include_type, activity.homeRootLayout, false);
			activity.typerLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.include_typer, activity.homeRootLayout, false);
			activity.homeRootLayout.addView(activity.typeLayout);
			activity.homeRootLayout.addView(activity.typerLayout);

			activity.typePager = (ViewPager) activity.findViewById(R.id.viewpagerClasses);
			ArrayList views = new ArrayList();
			// One grid per pager page, each with its own ItemAdapter and a scroll listener bound
			// to that adapter.
			for (int k = 0; k < 4; k++) {

				GridView gridView = (GridView) LayoutInflater.from(activity).inflate(R.layout.item_class_list, null).findViewById(R.id.gv_class);
				ItemAdapter itemAdapter = new ItemAdapter(activity);
				gridView.setAdapter(itemAdapter);
				gridView.setOnScrollListener(new GridScrollListener(this, itemAdapter));
				views.add(gridView);
			}
			activity.typePager.setAdapter(new ViewListAdapter(views));
			activity.typePager.setOnPageChangeListener(new TypePageListener(this));

			// These lookups search the activity's view tree, so they must come after the addView
			// calls above.
			activity.typerLayout = (RelativeLayout) activity.findViewById(R.id.layout_typer);
			activity.typeLayout = (RelativeLayout) activity.findViewById(R.id.layout_type);
			activity.propertiesLayout = (RelativeLayout) activity.findViewById(R.id.layout_types_properties);
			activity.allTypeButton = (Button) activity.findViewById(R.id.btn_type_all);
			activity.readTypeButton = (Button) activity.findViewById(R.id.btn_type_read);
			activity.audioTypeButton = (Button) activity.findViewById(R.id.btn_type_audio);
			activity.videoTypeButton = (Button) activity.findViewById(R.id.btn_type_video);
			activity.propertyTypeButton = (Button) activity.findViewById(R.id.btn_type_property);
			activity.allTypeLayout = (LinearLayout) activity.findViewById(R.id.layout_type_all);
			activity.readTypeLayout = (LinearLayout) activity.findViewById(R.id.layout_type_read);
			activity.audioTypeLayout = (LinearLayout) activity.findViewById(R.id.layout_type_audio);
			activity.videoTypeLayout = (LinearLayout) activity.findViewById(R.id.layout_type_video);
			activity.typePropertyLayout = (LinearLayout) activity.findViewById(R.id.layout_type_property);
			activity.propertyIconView = (TextView) activity.findViewById(R.id.iv_type_property);

			// Every bar button gets the same background, chosen by whether the app type is set.
			int resid = AppConfig.isAppTypeUnset() ? R.drawable.selector_typer : R.drawable.selector_typer2;
			activity.allTypeButton.setBackgroundResource(resid);
			activity.readTypeButton.setBackgroundResource(resid);
			activity.audioTypeButton.setBackgroundResource(resid);
			activity.videoTypeButton.setBackgroundResource(resid);
			activity.propertyTypeButton.setBackgroundResource(resid);

			// One shared listener, which tells the buttons and layouts apart by view id.
			View.OnClickListener clickListener = new TypeClickListener(this, (byte) 0);
			activity.allTypeButton.setOnClickListener(clickListener);
			activity.readTypeButton.setOnClickListener(clickListener);
			activity.audioTypeButton.setOnClickListener(clickListener);
			activity.videoTypeButton.setOnClickListener(clickListener);
			activity.propertyTypeButton.setOnClickListener(clickListener);
			activity.allTypeLayout.setOnClickListener(clickListener);
			activity.readTypeLayout.setOnClickListener(clickListener);
			activity.audioTypeLayout.setOnClickListener(clickListener);
			activity.videoTypeLayout.setOnClickListener(clickListener);
			activity.typePropertyLayout.setOnClickListener(clickListener);
			if (DeviceUtils.isLandscape(activity)) {
				ScreenAdapter.setViewMargins(activity.typerLayout, 80, 0, 85, 0);
				ScreenAdapter.setViewMargins(activity.typeLayout, 80, 45, 85, 0);
			} else {
				ScreenAdapter.setViewMargins(activity.typerLayout, 0, 60, 0, 0);
				ScreenAdapter.setViewMargins(activity.typeLayout, 0, 105, 0, 85);
			}
			// Binds the buttons now if the data is already loaded; otherwise it starts the
			// background load.
			refreshData();
		} else {
			// reload when nothing is cached or the only cached class has no kind
			boolean needRefresh = false;
			if (HomeActivity.cachedList == null)
				needRefresh = true;
			if (!needRefresh && HomeActivity.cachedList != null && HomeActivity.cachedList.size() == 1) {
				ClassInfo classItem = (ClassInfo) HomeActivity.cachedList.get(0);
				if (classItem.getKind() == null) {
					needRefresh = true;
				}
			}
			if (needRefresh) {
				refreshData();
			}
		}
	}

	/**
	 * Draws the four pages' grids again from the classes they hold, after the page in view was
	 * chosen.
	 */
	public final void refresh() {
		// Needs the pager in place, because getAdapter returns null before initTypePanel has run.
		for (int k = 0; k < 4; k++) {
			getAdapter(k).notifyDataSetChanged();
		}
	}

	public final ItemAdapter getAdapter(int index) {
		GridView gridView = getGridView(index);
		// Null while the pager does not exist yet.
		return gridView != null ? (ItemAdapter) gridView.getAdapter() : null;
	}

	public final void hideProperties() {
		// Removing the children is what marks the panel closed: TypeClickListener treats a child
		// count of zero as hidden.
		activity.propertiesLayout.removeAllViews();
		activity.propertyIconView.setBackgroundResource(R.drawable.dir_type_up);
		activity.findViewById(R.id.line_types).setVisibility(View.GONE);
	}

	public final void showProperties() {
		// Nothing is built when no properties were loaded; the user gets a no-data toast instead.
		if (propertyList == null || propertyList.size() == 0) {
			ToastUtil.showToast(activity, R.string.nodatafound, Toast.LENGTH_LONG);
			return;
		}
		// The animation is loaded once and reused for every showing.
		if (slideAnimation == null) {
			slideAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_top_in);
		}
		// A fresh tag view is built each time, so no tag starts highlighted. Showing again without
		// hideProperties would add a second tag view after the first.
		View typePropView = classBuilder.buildView(propertyList);
		activity.propertiesLayout.addView(typePropView);
		activity.propertyIconView.setBackgroundResource(R.drawable.dir_type_down);
		activity.findViewById(R.id.line_types).setVisibility(View.VISIBLE);
		activity.propertiesLayout.startAnimation(slideAnimation);
	}
}
