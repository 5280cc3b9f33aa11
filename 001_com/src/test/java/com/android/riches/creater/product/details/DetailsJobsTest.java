package com.android.riches.creater.product.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.alipay.AlipayActivity;
import com.android.riches.creater.chat.activities.chatwin.ChatActivity;
import com.android.riches.creater.idata.ServerConfig;
import com.android.riches.creater.product.index.Product;
import com.android.riches.creater.product.index.ProductParser;

import host.PhoneHost;
import host.Servers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.ShopApi;

/** A product's details: properties, count, storing, buying (unpaid), talking to its service. */
@RunWith(RobolectricTestRunner.class)
public class DetailsJobsTest {

	@Rule
	public final Servers servers = new Servers();

	private final PhoneHost phone = new PhoneHost();
	private HomeActivity home;
	private ProductDetailsHelper details;

	/** Activities of earlier tests stay in the static stack; Home restarts itself when it finds them. */
	@Before
	public void emptyStack() {
		ActivityStack.getActivityStack().clear();
	}

	@After
	public void reset() {
		ShopApi.orders.clear();
	}

	private void start(boolean login) throws Exception {
		if (login) {
			HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.SERVER_URL + "/register").openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write("email=shopper@mail.example&pwd=secret1&name=shopper".getBytes(StandardCharsets.UTF_8));
			}
			c.getInputStream().close();
		}
		home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(1000);
		if (login) {
			home.loginPresenter.doLogin("shopper@mail.example", "secret1", null, false);
			phone.run(2000);
		}
		details = home.productDetailsHelper;
	}

	/** The shop tab's products, then the first one, as the user taps them. */
	private void openFirstProduct() throws Exception {
		click(R.id.tv_home_product);
		click(R.id.tv_protab_left);
		GridView grid = (GridView) home.findViewById(R.id.gv_products);
		grid.measure(480, 800);
		grid.layout(0, 0, 480, 800);
		grid.getChildAt(0).performClick();
		phone.run(1000);
		details = home.productDetailsHelper;
	}

	private void click(int id) throws Exception {
		home.findViewById(id).performClick();
		phone.run(1000);
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	/** The value button of a property row. */
	private View value(int property, int value) {
		ViewGroup row = (ViewGroup) ((ViewGroup) home.findViewById(R.id.layout_prodt_pros)).getChildAt(property);
		return ((ViewGroup) row.findViewById(R.id.layout_proValues)).getChildAt(value).findViewById(R.id.tv_proValue);
	}

	@Test
	public void productIsStoredWithItsPropertyAndCountAndBoughtOnTheBuyScreen() throws Exception {
		start(true);
		openFirstProduct();
		assertEquals("理财入门（图书）", text(R.id.tv_product_details_name));
		assertEquals("现价：￥29.8", text(R.id.tv_product_details_howmuch));
		assertEquals("示例文化传播有限公司", text(R.id.tv_company_name));

		value(0, 1).performClick();
		for (int i = 0; i < 4; i++) {
			click(R.id.btn_product_details_plus);
		}
		click(R.id.btn_prodt_store);
		assertTrue(ShadowToast.showedToast("已收藏到我的商品"));

		click(R.id.btn_prodt_buy);
		assertEquals("理财入门（图书） 版本:精装\n数量：5　合计：￥155", text(R.id.tv_buyinfo_summary));
		((EditText) home.findViewById(R.id.et_buyinfo_name)).setText("张三");
		((EditText) home.findViewById(R.id.et_buyinfo_tel)).setText("13900000000");
		((EditText) home.findViewById(R.id.et_buyinfo_addr)).setText("北京市海淀区");
		click(R.id.btn_buyinfo_submit);
		Activity pay = phone.top();
		assertTrue(pay instanceof AlipayActivity);
		assertTrue(PhoneHost.texts(pay).contains("价格：155元"));
		// WeChat pay takes the price: it reaches WeChat, which is not on this phone
		ListView rows = (ListView) pay.findViewById(R.id.lv_alipay);
		rows.measure(480, 800);
		rows.layout(0, 0, 480, 800);
		rows.getChildAt(0).findViewById(R.id.btn_toBuyByWx).performClick();
		assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());

		// the stored goods: in the shop's own tab
		pay.finish();
		home.homePage.showProductPage(4, 0, false, null);
		phone.run(1000);
		String goods = PhoneHost.texts(home);
		assertTrue(goods, goods.contains("版本:精装 数量：5 单价：￥29.8"));
	}

	@Test
	public void talkingToACompanyWithSeveralServicesOpensTheChosenServicesChat() throws Exception {
		start(true);
		openFirstProduct();
		click(R.id.btn_prodt_talk);
		Activity list = phone.top();
		assertTrue(list instanceof CServsActivity);
		assertTrue(PhoneHost.texts(list).contains("客服小王"));
		ListView services = (ListView) list.findViewById(R.id.lv_cservs);
		services.measure(480, 800);
		services.layout(0, 0, 480, 800);
		services.performItemClick(services.getChildAt(0), 0, 0);
		Activity chat = phone.run(2000);
		assertTrue(chat instanceof ChatActivity);
		assertEquals("[654321]", chat.getIntent().getSerializableExtra("chatWithUids").toString());
	}

	@Test
	public void countStaysWithinStockAndBuyingNeedsEveryPropertyAndALogin() throws Exception {
		start(false);
		Product product = (Product) ProductParser.parse("[{\"id\":\"p9\",\"name\":\"书\",\"price\":10,\"count\":2,"
				+ "\"compid\":\"cfscb1\",\"properties\":[{\"name\":\"颜色\",\"values\":[\"红\",\"蓝\"]},"
				+ "{\"name\":\"尺码\",\"values\":[\"L\"]}]}]").get(0);
		home.homePage.showProduct(0, product, "-1");
		phone.run(500);
		click(R.id.btn_product_details_sub);
		assertEquals("1", text(R.id.btn_product_details_count));
		for (int i = 0; i < 3; i++) {
			click(R.id.btn_product_details_plus);
		}
		assertEquals("2", text(R.id.btn_product_details_count));

		// the one-valued size is chosen already, the colour is not
		click(R.id.btn_prodt_buy);
		assertTrue(ShadowToast.showedToast("请先选择商品属性"));
		value(0, 0).performClick();
		click(R.id.btn_prodt_buy);
		assertTrue(ShadowToast.showedToast(home.getString(R.string.nologinpay)));
		assertEquals(View.GONE, home.productBuyInfoLayout.getVisibility());
	}
}
