package com.android.riches.creater.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.idata.ServerConfig;

import host.PhoneHost;
import host.Servers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.ShopApi;

/** The buy screen, what an unpaid answer does, and the follow-up of a paid one by "which". */
@RunWith(RobolectricTestRunner.class)
public class AlipayJobsTest {

	@Rule
	public final Servers servers = new Servers();

	private final PhoneHost phone = new PhoneHost();

	/** Billing answers unpaid again whatever a test set. */
	/** Activities of earlier tests stay in the static stack; Home restarts itself when it finds them. */
	@Before
	public void emptyStack() {
		ActivityStack.getActivityStack().clear();
	}

	@After
	public void unpaid() {
		PayTask.resultStatus = "6001";
		AlipayActivity.lastResultCode = 0;
		AlipayActivity.lastMessage = "";
		ShopApi.orders.clear();
	}

	private HomeActivity loggedInHome() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.SERVER_URL + "/register").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write("email=buyer@mail.example&pwd=secret1&name=buyer".getBytes(StandardCharsets.UTF_8));
		}
		c.getInputStream().close();
		HomeActivity home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(1000);
		home.loginPresenter.doLogin("buyer@mail.example", "secret1", null, false);
		phone.run(2000);
		return home;
	}

	/** Keeps the forms posted to a pay endpoint and answers unpaid, as the server does. */
	private List<Map<String, String>> record(String path, String answer) {
		List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
		servers.backend.route("/RCService/" + path, r -> {
			forms.add(r.form);
			return answer;
		});
		return forms;
	}

	private static View row(AlipayActivity pay, int position) {
		ListView list = pay.productList;
		list.measure(480, 800);
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position);
	}

	/** Buys the row by Alipay: its button, then yes in the confirm dialog; the last dialog shown. */
	private AlertDialog buyByAlipay(AlipayActivity pay) throws Exception {
		row(pay, 0).findViewById(R.id.btn_toBuy).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		phone.run(1500);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void settingsPayListsPricedClassesByKindAndAnUnpaidBuyRecordsNothing() throws Exception {
		HomeActivity home = loggedInHome();
		List<Map<String, String>> queries = record("payquery", "[{\"success\":0}]");
		home.findViewById(R.id.tv_home_setup).performClick();
		phone.run(300);
		((ListView) home.findViewById(R.id.lv_setup)).performItemClick(null, 0, 0);
		AlipayActivity pay = (AlipayActivity) phone.run(1500);

		// tab 1, reading: the priced reading class only, not the free one
		String texts = PhoneHost.texts(pay);
		assertTrue(texts, texts.contains("购买：管理者的一天") && texts.contains("价格：30元"));
		assertFalse(texts, texts.contains("理财入门读本"));
		pay.findViewById(R.id.tv_alipay4).performClick();
		assertEquals(3, pay.productList.getAdapter().getCount());
		pay.findViewById(R.id.tv_alipay1).performClick();

		AlertDialog result = buyByAlipay(pay);
		assertEquals("支付没有完成。", Shadows.shadowOf(result).getMessage().toString());
		assertEquals("再试一次", result.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		row(pay, 0).findViewById(R.id.btn_toBuyByWx).performClick();
		assertTrue(ShadowToast.showedToast("没有安装微信"));

		// no pay record kept, no pay query sent
		assertTrue(home.getSharedPreferences("crc", Context.MODE_PRIVATE).getAll().isEmpty());
		assertTrue(queries.isEmpty());
	}

	@Test
	public void unpaidProductPaymentOffersOnlyLeavingAndReportsNoOrder() throws Exception {
		loggedInHome();
		AlipayActivity pay = (AlipayActivity) phone.launch(AlipayActivity.class, product(4));
		AlertDialog result = buyByAlipay(pay);
		assertEquals("支付没有完成。", Shadows.shadowOf(result).getMessage().toString());
		assertEquals(View.GONE, result.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		result.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		phone.run(100);
		assertTrue(pay.isFinishing());
		assertTrue(ShopApi.orders.isEmpty());
	}

	private static Intent product(int which) {
		return new Intent(RuntimeEnvironment.getApplication(), AlipayActivity.class).putExtra("which", which)
				.putExtra("productName", "理财入门（图书）").putExtra("productPrice", "35.8");
	}

	/** A paid answer (set by the test) is checked with the server, by which; the server answers unpaid. */
	@Test
	public void paidAnswerIsCheckedWithTheServerByWhich() throws Exception {
		loggedInHome();
		List<Map<String, String>> orderPays = record("order", "fail");
		PayTask.resultStatus = "9000";

		// 2: the class order is paid through the order endpoint
		AlertDialog result = buyByAlipay((AlipayActivity) phone.launch(AlipayActivity.class, product(2).putExtra("ordernum", "o7")));
		assertEquals("没有查到已到账的支付", Shadows.shadowOf(result).getMessage().toString());
		assertEquals(1, orderPays.size());
		assertEquals("o7", orderPays.get(0).get("order"));

		// 3 a service (by type) and 4 a product are reported to productpay, 5 the zmr shop
		for (int which : new int[] {3, 4, 5}) {
			buyByAlipay((AlipayActivity) phone.launch(AlipayActivity.class, product(which)));
		}
		assertEquals(3, ShopApi.orders.size());
		assertEquals("1", ShopApi.orders.get(0).get("bytype"));
		assertEquals("0", ShopApi.orders.get(1).get("bytype"));
		assertEquals("zmr", ShopApi.orders.get(2).get("proId"));
		assertEquals("35.8", ShopApi.orders.get(2).get("howMuch"));
		for (Map<String, String> order : ShopApi.orders) {
			assertEquals("unpaid", order.get("state"));
		}
	}

	/** which 1: a paid answer keeps a pay record; the next start asks for it again while unpaid. */
	@Test
	public void leftoverPayRecordIsQueriedAgainAtStartAndKeptWhileUnpaid() throws Exception {
		HomeActivity home = loggedInHome();
		List<Map<String, String>> queries = record("payquery", "[{\"success\":0}]");
		List<Map<String, String>> checks = record("paycheck", "[{\"success\":0}]");
		PayTask.resultStatus = "9000";
		AlertDialog result = buyByAlipay((AlipayActivity) phone.launch(AlipayActivity.class,
				new Intent(home, AlipayActivity.class).putExtra("payType", 1)));
		assertEquals("没有查到已到账的支付", Shadows.shadowOf(result).getMessage().toString());
		assertEquals(2, queries.size());
		String orderNo = queries.get(0).get("out_trade_no");
		assertEquals("30", queries.get(0).get("howMuch"));
		assertEquals("c9c87b7c-a03d-5cc1-8775-c28be8b74ac1", queries.get(0).get("classId"));

		checks.clear();
		phone.launch(HomeActivity.class, new Intent());
		phone.run(1500);
		// asked with the kept order; the record stays
		assertFalse(checks.isEmpty());
		for (Map<String, String> check : checks) {
			assertEquals(orderNo, check.get("out_trade_no"));
			assertEquals("c9c87b7c-a03d-5cc1-8775-c28be8b74ac1", check.get("classId"));
		}
		assertFalse(home.getSharedPreferences("crc", Context.MODE_PRIVATE).getAll().isEmpty());
	}
}
