package com.android.riches.creater.region;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.HttpUtils;

import host.PhoneHost;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.BackendServer;

/** What a user of the account area does again and again in the tests: open Home, sign in, wait. */
public final class AccountSteps {

	private AccountSteps() {
	}

	/** Home as the phone starts it, with the app's first threads answered. */
	public static HomeActivity home(PhoneHost host) throws Exception {
		// the activity stack is static: pages of an earlier test would make Home start itself again
		ActivityStack.getActivityStack().clear();
		HomeActivity a = (HomeActivity) host.launch(HomeActivity.class, new Intent());
		host.run(800);
		return a;
	}

	/** Registers an account through the server's register endpoint; gives its uid. */
	public static String register(BackendServer backend, String email, String pwd, String tel) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("email", email);
		form.put("pwd", pwd);
		form.put("tel", tel);
		form.put("name", "amy");
		return HttpUtils.postFormWithRetry(ApiUrls.registerUrl, form).split(",")[1];
	}

	/** Me tab, the login row, name and password typed, login pressed; waits for the answer. */
	public static void login(PhoneHost host, HomeActivity a, String email, String pwd) throws Exception {
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.layout_setup_logunlog).performClick();
		a.unameEditText.setText(email);
		a.pwdEditText.setText(pwd);
		a.submitButton.performClick();
		waitFor(host, () -> PreferenceStore.getUuid(a).length() > 0, 15000);
	}

	/** Runs the phone until the condition holds (or the time is up) and tells whether it holds. */
	public static boolean waitFor(PhoneHost host, Callable<Boolean> condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.call() && System.currentTimeMillis() < end) {
			host.run(200);
		}
		return condition.call();
	}

	/**
	 * Activity.showDialog(id) as the phone runs it: onCreateDialog(id, args), then show. (The
	 * test host's showDialog calls only the one-argument form, which Home does not use.)
	 */
	public static Dialog showDialog(Activity a, int id, Bundle args) throws Exception {
		Method m = Activity.class.getDeclaredMethod("onCreateDialog", int.class, Bundle.class);
		m.setAccessible(true);
		Dialog d = (Dialog) m.invoke(a, id, args);
		d.show();
		return d;
	}
}
