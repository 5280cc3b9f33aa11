package com.android.riches.creater.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.idata.ServerConfig;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchPayRun {
	@Rule
	public final Servers servers = new Servers();
	PhoneHost phone = new PhoneHost();
	int n;

	static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.SERVER_URL + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	void show(String name) throws Exception {
		phone.run(2000);
		Activity top = phone.top();
		System.out.println("== " + name + " top=" + top.getClass().getSimpleName() + " toast=" + ShadowToast.getTextOfLatestToast());
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) System.out.println("-- dialog: " + PhoneHost.texts(d.getOwnerActivity() == null ? top : top).length() + " " + com.android.riches.creater.product.ScratchShopRun.texts(d.getWindow().getDecorView()));
		System.out.println(PhoneHost.texts(top).replace('\n', '|'));
		PhoneHost.screenshot(top, new File("target-shop/p" + (n++) + ".png"));
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		String reg = post("/register", "email=b@mail.example&pwd=secret1&name=" + URLEncoder.encode("阿二", "UTF-8"));
		System.out.println("REG " + reg);
		HomeActivity home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(1500);
		home.loginPresenter.doLogin("b@mail.example", "secret1", null, false);
		phone.run(2500);
		home.findViewById(R.id.tv_home_setup).performClick();
		phone.run(500);
		ListView lv = (ListView) home.findViewById(R.id.lv_setup);
		System.out.println("setup list count " + lv.getCount());
		lv.performItemClick(null, 0, 0);
		show("pay");
		AlipayActivity pay = (AlipayActivity) phone.top();
		for (int t : new int[]{R.id.tv_alipay2, R.id.tv_alipay3, R.id.tv_alipay4, R.id.tv_alipay1}) {
			pay.findViewById(t).performClick();
			show("tab");
		}
		ListView list = pay.productList;
		list.measure(480, 800); list.layout(0, 0, 480, 800);
		System.out.println("rows " + list.getChildCount());
		list.getChildAt(0).findViewById(R.id.btn_toBuy).performClick();
		show("buy");
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		show("confirmed");
		list.getChildAt(0).findViewById(R.id.btn_toBuyByWx).performClick();
		show("wx");
		com.alipay.sdk.app.PayTask.resultStatus = "9000";
		try {
			list.getChildAt(0).findViewById(R.id.btn_toBuy).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			show("paid");
			System.out.println("crc " + home.getSharedPreferences("crc", 0).getAll());
		} finally {
			com.alipay.sdk.app.PayTask.resultStatus = "6001";
		}
	}
}
