package com.android.riches.creater.orderclass;

import static com.android.riches.creater.region.AccountSteps.home;
import static com.android.riches.creater.region.AccountSteps.login;
import static com.android.riches.creater.region.AccountSteps.register;
import static com.android.riches.creater.region.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.alipay.AlipayActivity;

import host.PhoneHost;
import host.Servers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AccountApi;

/** Orders: all classes, booking one, my orders, and an unpaid order sent to payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	@Rule
	public final Servers servers = new Servers();

	private final PhoneHost host = new PhoneHost();

	@After
	public void tearDown() {
		AccountApi.bookings.clear();
	}

	@Test
	public void bookAClassAndItsUnpaidOrderOpensPayment() throws Exception {
		register(servers.backend, "amy@mail.example", "secret1", "13900000001");
		HomeActivity a = home(host);
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.tv_setup_more).performClick();
		a.setupListView.performItemClick(null, 1, 1);
		assertTrue(waitFor(host, () -> a.lvOrderClass.getAdapter().getCount() > 0, 15000));
		a.lvOrderClass.performItemClick(null, 0, 0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.orderafterlog), ShadowToast.getTextOfLatestToast());

		login(host, a, "amy@mail.example", "secret1");
		a.setupManager.showOrderTab();
		assertTrue(waitFor(host, () -> a.lvOrderClass.getAdapter().getCount() > 0, 15000));
		a.lvOrderClass.performItemClick(null, 0, 0);
		assertTrue(waitFor(host, () -> a.lvOrderClassMine.isShown() && a.lvOrderClassMine.getAdapter().getCount() == 1, 15000));
		Map<String, String> booking = AccountApi.bookings.get(0);
		assertEquals("amy@mail.example", booking.get("username"));

		a.lvOrderClassMine.performItemClick(null, 0, 0);
		Intent pay = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(2, pay.getIntExtra("which", 0));
		assertEquals(booking.get("ordernum"), pay.getStringExtra("ordernum"));
		// payment answers unpaid: the order stays to be paid
		host.run(1500);
		assertEquals("0", booking.get("zfstruts"));
	}
}
