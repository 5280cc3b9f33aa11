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

	static String post(String path, String form) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(com.android.riches.creater.idata.ServerConfig.SERVER_URL + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		post("/register", "email=d@mail.example&pwd=secret1&name=dd");
		home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(1500);
		home.loginPresenter.doLogin("d@mail.example", "secret1", null, false);
		phone.run(2500);
		step("shoptab", R.id.tv_home_product);
		step("products", R.id.tv_protab_left);
		GridView grid = (GridView) home.findViewById(R.id.gv_products);
		grid.measure(480, 800); grid.layout(0, 0, 480, 800);
		System.out.println("grid count=" + grid.getCount() + " children " + grid.getChildCount());
		grid.getChildAt(0).performClick();
		show("details");
		android.widget.LinearLayout pros = (android.widget.LinearLayout) home.findViewById(R.id.layout_prodt_pros);
		((android.view.ViewGroup) pros.getChildAt(0).findViewById(R.id.layout_proValues)).getChildAt(1).findViewById(R.id.tv_proValue).performClick();
		step("store", R.id.btn_prodt_store);
		step("cfbbuy", R.id.btn_prodt_buyuseCfb);
		((android.widget.EditText) home.findViewById(R.id.et_buyinfo_name)).setText("张三");
		((android.widget.EditText) home.findViewById(R.id.et_buyinfo_tel)).setText("13900000000");
		((android.widget.EditText) home.findViewById(R.id.et_buyinfo_addr)).setText("北京");
		step("cfbsubmit", R.id.btn_buyinfo_submit);
		step("buyback", R.id.btn_buyinfo_back);
		home.homePage.showProductPage(4, 0, false, null);
		show("goods");
		android.widget.ListView gl = (android.widget.ListView) home.findViewById(R.id.lv_product_goods);
		gl.measure(480, 800); gl.layout(0, 0, 480, 800);
		System.out.println("goods rows " + gl.getChildCount());
		com.android.riches.creater.cache.PreferenceStore.setUname(home, "zmr1");
		step("zmrshop", R.id.tv_protab_center);
		System.out.println("ORDERS " + stubs.server.ShopApi.orders);
	}
}
