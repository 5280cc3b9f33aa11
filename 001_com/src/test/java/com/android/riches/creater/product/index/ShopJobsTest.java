package com.android.riches.creater.product.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.product.index.shop.ShopSession;

import host.PhoneHost;
import host.Servers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubs.server.ShopApi;

/** The shop tab, its product lists and their fallbacks, the message book; the product parser. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

	@Rule
	public final Servers servers = new Servers();

	private final PhoneHost phone = new PhoneHost();
	private HomeActivity home;
	private ShopIndexPanel panel;

	/** Activities of earlier tests stay in the static stack; Home restarts itself when it finds them. */
	@Before
	public void emptyStack() {
		ActivityStack.getActivityStack().clear();
	}

	@After
	public void reset() {
		ShopSession.setUsername("");
		ShopApi.notebook.clear();
	}

	private void openShop() throws Exception {
		home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(1000);
		home.findViewById(R.id.tv_home_product).performClick();
		phone.run(1500);
		panel = home.productIndexPanel;
	}

	private void click(int id) throws Exception {
		home.findViewById(id).performClick();
		phone.run(1500);
	}

	private String grid() {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < panel.productGridAdapter.getCount(); i++) {
			names.append(panel.productGridAdapter.getProduct(i).getName()).append('|');
		}
		return names.toString();
	}

	private static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void shopTabShowsTheCompanyAndTheProductsOfAChosenType() throws Exception {
		openShop();
		assertTrue(panel.shopIndexScroll.isShown() && panel.compInfoLayout.isShown());
		click(R.id.layout_sindex_compinfo);
		assertEquals("示例文化传播有限公司", ((TextView) home.findViewById(R.id.tv_compintro_title)).getText().toString());

		// products: the hot ones of the default shop
		click(R.id.tv_protab_left);
		assertEquals("理财入门（图书）|管理的常识（图书）|记账训练营（视频课）|一对一理财咨询|", grid());
		// the type filter: a sub type's products
		click(R.id.btn_protype_more);
		withText(panel.typeDialog.getWindow().getDecorView(), "咨询").performClick();
		phone.run(1500);
		assertFalse(panel.typeDialog != null);
		assertEquals("一对一理财咨询|", grid());
	}

	@Test
	public void tilesAreNamedForWhatTheyOpen() throws Exception {
		openShop();
		StringBuilder names = new StringBuilder();
		for (int id : new int[] {R.id.tv_shopModel1, R.id.tv_shopModel2, R.id.tv_shopModel3, R.id.tv_shopModel4,
				R.id.tv_shopModel5, R.id.tv_shopModel6}) {
			names.append(((TextView) home.findViewById(id)).getText()).append('|');
		}
		// the tiles open the intro, news, images, message book, products and contact
		assertEquals("企业简介|企业新闻|图片展示|留言簿|产品中心|联系我们|", names.toString());
	}

	@Test
	public void hotProductsComeFromTheZmrListThenTheDefaultShopThenTheTypeQuery() throws Exception {
		openShop();
		// a type chosen first, then a tapped zmr: the zmr's own list
		click(R.id.tv_protab_left);
		click(R.id.btn_protype_more);
		withText(panel.typeDialog.getWindow().getDecorView(), "咨询").performClick();
		phone.run(1500);
		click(R.id.tv_protab_center2);
		panel.zmrsListView.performItemClick(null, 0, 0);
		phone.run(1500);
		assertEquals("店主推荐：储蓄小册子|", grid());

		// no zmr and an empty default list: the products labelled hot
		ShopSession.setUsername("");
		panel.productCache.clear();
		servers.backend.route("/RCService/productlist/cfscb1", r -> "[]");
		click(R.id.btn_protype_type1);
		assertEquals("理财入门（图书）|管理的常识（图书）|", grid());
	}

	@Test
	public void messageBookSendsTelAndTextAndRefusesAnEmptyText() throws Exception {
		openShop();
		click(R.id.layout_sindex_fbackbook);
		panel.telEdit.setText("13900000000");
		click(R.id.btn_shopindex_nbook_sure);
		assertTrue(ShadowToast.showedToast("请输入留言内容"));
		assertTrue(ShopApi.notebook.isEmpty());

		panel.messageEdit.setText(" 想买十本 ");
		click(R.id.btn_shopindex_nbook_sure);
		assertTrue(ShadowToast.showedToast("留言已提交"));
		assertEquals("[TEL:13900000000]想买十本", ShopApi.notebook.get(0).get("content"));
		assertEquals(View.VISIBLE, panel.shopIndexScroll.getVisibility());
	}
}
