package com.android.riches.creater.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.games.prize.PrizeActivity;
import com.android.riches.creater.wxapi.WXEntryActivity;

import host.PhoneHost;
import host.Servers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Prizes: the list and a prize's detail from the server, its share box, the login gate. */
@RunWith(RobolectricTestRunner.class)
public class PrizeTest {

	@Rule
	public final Servers servers = new Servers();

	private final GamesTab tab = new GamesTab();

	@After
	public void noPrizeShared() {
		PrizeActivity.sharedPrizeId = null;
	}

	private PrizeActivity openPrizes() throws Exception {
		tab.open();
		tab.tap(5);
		PrizeActivity prizes = (PrizeActivity) tab.phone.run(100);
		GridView list = (GridView) prizes.findViewById(R.id.gv_prizelist);
		tab.until(() -> list.getAdapter().getCount() == 4);
		return prizes;
	}

	private static void tapPrize(PrizeActivity prizes, int pos) {
		GridView list = (GridView) prizes.findViewById(R.id.gv_prizelist);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	@Test
	public void aPrizesDetailIsSharedWithTheUsersNewBox() throws Exception {
		GamesTab.login(servers, "7301", "13800007301");
		PrizeActivity prizes = openPrizes();
		assertTrue(PhoneHost.texts(prizes).contains("瞎猫学习卡一张"));

		tapPrize(prizes, 0);
		tab.until(() -> prizes.findViewById(R.id.layout_prize_detail).isShown());
		assertEquals("精品创富课程免费学习机会", ((TextView) prizes.findViewById(R.id.tv_prize_title)).getText().toString());
		assertEquals("提供：星河成长学院\n截止：2027-12-31\n地址：广州市天河区体育西路1号",
				((TextView) prizes.findViewById(R.id.tv_prize_info)).getText().toString());

		prizes.findViewById(R.id.layout_prize_share).performClick();
		AlertDialog share = tab.alert();
		assertEquals(prizes.getString(R.string.sharedprize2), Shadows.shadowOf(share).getMessage().toString());
		share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent wechat = Shadows.shadowOf(prizes).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
		assertTrue(wechat.getStringExtra("url"), wechat.getStringExtra("url").endsWith("&prizeId=f862afea-5cc4-4325-903c-9f37ce33609a&boxId=1"));
		assertEquals("我在瞎猫抽奖：精品创富课程免费学习机会", wechat.getStringExtra("title"));
	}

	@Test
	public void aGuestTappingAPrizeIsSentToTheLoginPage() throws Exception {
		PrizeActivity prizes = openPrizes();
		tapPrize(prizes, 1);
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(prizes.getString(R.string.loginprize), Shadows.shadowOf(gate).getMessage().toString());
		assertEquals(View.INVISIBLE, prizes.findViewById(R.id.layout_prize_detail).getVisibility());
		gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(prizes.isFinishing());
		assertEquals(View.VISIBLE, tab.home.loginLayout.getVisibility());
	}

	@Test
	public void aListReplyThatDoesNotParseOffersARetry() throws Exception {
		servers.backend.route("/RCService/prizelist", r -> "{}");
		tab.open();
		tab.tap(5);
		PrizeActivity prizes = (PrizeActivity) tab.phone.run(1000);
		assertEquals(prizes.getString(R.string.noprizenow), Shadows.shadowOf(tab.alert()).getMessage().toString());
	}
}
