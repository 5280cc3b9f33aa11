package com.android.riches.creater.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.GridView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;

import host.PhoneHost;
import host.Servers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShopRun {
	@Rule
	public final Servers servers = new Servers();
	PhoneHost phone = new PhoneHost();
	HomeActivity home;
	int n;

	void step(String name, int id) throws Exception {
		View v = home.findViewById(id);
		System.out.println("#### STEP " + name + " view=" + v + " shown=" + (v != null && v.isShown()));
		if (v != null) v.performClick();
		show(name);
	}

	void show(String name) throws Exception {
		phone.run(2500);
		Activity top = phone.top();
		System.out.println("== " + name + " top=" + top.getClass().getSimpleName() + " toast=" + ShadowToast.getTextOfLatestToast());
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) System.out.println("-- dialog: " + texts(d.getWindow().getDecorView()));
		System.out.println(top == home ? texts(home.productIndexLayout) + "\n--details:\n" + texts(home.productDetailsLayout) + "\n--buy:\n" + texts(home.productBuyInfoLayout) : PhoneHost.texts(top));
		PhoneHost.screenshot(top, new File("target-shop/s" + (n++) + ".png"));
	}

	public static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString().replace('\n', '|');
	}
	static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof android.widget.TextView) {
			CharSequence t = ((android.widget.TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) sb.append(t.toString().trim()).append('\n');
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
		}
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(3000);
		step("shoptab", R.id.tv_home_product);
		step("compinfo", R.id.layout_sindex_compinfo);
		step("center", R.id.tv_protab_center);
		step("news", R.id.layout_sindex_compnews);
		ListView news = (ListView) home.findViewById(R.id.lv_shopindex_news);
		if (news.getCount() > 0) { news.performItemClick(news.getAdapter().getView(0, null, news), 0, 0); show("news0"); }
		step("center", R.id.tv_protab_center);
		step("images", R.id.layout_sindex_imgdisplay);
		step("center", R.id.tv_protab_center);
		step("contact", R.id.layout_sindex_contact);
		step("center", R.id.tv_protab_center);
		step("notebook", R.id.layout_sindex_fbackbook);
		((android.widget.EditText) home.findViewById(R.id.tv_shopindex_nbook_edittel)).setText("13900000000");
		((android.widget.EditText) home.findViewById(R.id.tv_shopindex_nbook_edit)).setText("你好");
		step("nbsure", R.id.btn_shopindex_nbook_sure);
		ListView links = (ListView) home.findViewById(R.id.lv_yqurls);
		System.out.println("links count=" + links.getCount());
		step("products", R.id.tv_protab_left);
		step("recommend", R.id.btn_protype_type2);
		step("moretype", R.id.btn_protype_more);
		step("zmrs", R.id.tv_protab_center2);
		step("goods", R.id.tv_protab_right);
		step("products", R.id.tv_protab_left);
		GridView grid = (GridView) home.findViewById(R.id.gv_products);
		System.out.println("grid count=" + grid.getCount());
		if (grid.getCount() > 0) {
			View cell = grid.getAdapter().getView(0, null, grid);
			cell.performClick();
			grid.performItemClick(cell, 0, 0);
			show("details");
		}
	}
}
