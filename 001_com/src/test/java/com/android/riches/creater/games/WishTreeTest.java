package com.android.riches.creater.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.games.wishtree.GameWishTree;
import com.android.riches.creater.games.wishtree.WishTreeInfo;

import host.Servers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** Wish tree: a shake draws by the items' chances, 5 draws a day, wins reported and listed. */
@RunWith(RobolectricTestRunner.class)
public class WishTreeTest {

	@Rule
	public final Servers servers = new Servers();

	private final GamesTab tab = new GamesTab();
	private final Context app = RuntimeEnvironment.getApplication();
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void phoneWithAccelerometer() {
		Shadows.shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
	}

	/** Shakes the phone hard once and waits for the tree's result dialog. */
	private String shake(Activity tree) throws Exception {
		Dialog before = ShadowDialog.getLatestDialog();
		Shadows.shadowOf((SensorManager) tree.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {3f, 18f, 9.8f}).build());
		tab.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		Dialog result = ShadowDialog.getLatestDialog();
		String text = ((TextView) result.findViewById(R.id.tv_notice_content)).getText().toString();
		result.findViewById(R.id.btn_notice).performClick();
		return text;
	}

	private static WishTreeInfo item(String id, String name, String content, String type, double percent) {
		WishTreeInfo info = new WishTreeInfo();
		info.setId(id);
		info.setTitle(name);
		info.setDescription(content);
		info.setType(type);
		info.setScore(percent);
		return info;
	}

	/** Opens the wish tree as the games page does, with the given items. */
	private GameWishTree openTree(WishTreeInfo... items) throws Exception {
		tab.open();
		Intent intent = new Intent(tab.home, GameWishTree.class).putExtra("beanWishTrees", new ArrayList<>(Arrays.asList(items)));
		return (GameWishTree) tab.phone.launch(GameWishTree.class, intent);
	}

	private int drawsToday() {
		return PreferenceStore.getWttCount(app);
	}

	@Test
	public void shakingTheServersTreeDrawsOneOfItsItems() throws Exception {
		GamesTab.login(servers, "7201", "13800007201");
		tab.open();
		tab.tap(7);
		Activity tree = tab.until(() -> tab.phone.top() instanceof GameWishTree);
		assertTrue(tree instanceof GameWishTree);
		String text = shake(tree);
		assertTrue(text, text.startsWith("【学习积分】") || text.startsWith("【游戏积分】") || text.startsWith("【精品课程免费学习机会】")
				|| text.startsWith("【笑话】"));
		assertEquals(1, drawsToday());
	}

	@Test
	public void aCertainPrizeIsWonReportedAndListedAsMine() throws Exception {
		GamesTab.login(servers, "7202", "13800007202");
		GameWishTree tree = openTree(item("w-03", "【精品课程免费学习机会】", "登录后到奖品页领取", "0", 0),
				item("w-01", "【学习积分】", "10", "0", 100));
		assertEquals("【学习积分】\n恭喜您获得10学习积分。赶快跟小伙伴们分享一下好消息吧！^-^", shake(tree));

		tree.findViewById(R.id.btn_tree_home).performClick();
		tab.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_wtp) != null);
		ListView records = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_wtp);
		assertEquals(1, records.getAdapter().getCount());
		TextView prize = (TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.tv_prize_name);
		assertNotNull(prize);
		assertTrue(prize.getText().toString(), prize.getText().toString().contains("【学习积分】10"));
	}

	@Test
	public void aDrawOutsideEveryChanceFallsBackToAJoke() throws Exception {
		GamesTab.login(servers, "7203", "13800007203");
		GameWishTree tree = openTree(item("w-02", "【游戏积分】", "50", "0", 0), item("w-04", "【笑话】", "小猫摇树", "1", 0));
		assertEquals("【笑话】\n小猫摇树", shake(tree));
		tree.findViewById(R.id.btn_tree_home).performClick();
		tab.phone.run(1500);
		assertEquals(app.getString(R.string.nodatafound), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSixthDrawOfADayIsRefused() throws Exception {
		GamesTab.login(servers, "7204", "13800007204");
		String key = PreferenceStore.getUnameFile(app) + "_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		app.getSharedPreferences("wtt", 0).edit().putInt(key, 4).commit();
		GameWishTree tree = openTree(item("w-01", "【学习积分】", "10", "0", 100));
		assertTrue(shake(tree).startsWith("【学习积分】"));
		assertEquals(5, drawsToday());
		assertTrue(shake(tree).contains("每天可以摇奖5次"));
		assertEquals(5, drawsToday());
	}
}
