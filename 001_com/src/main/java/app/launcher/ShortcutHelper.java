/*
 * Creates launcher shortcuts by broadcasting install-shortcut intents, and records per shortcut
 * type and agent whether each may still be created. createShortcutAsync checks its input and shows
 * a progress dialog. It then starts IconLoadTask on a new thread, which finishes through
 * ShortcutPostTask on the UI thread. createZmrShortcut reads the stored bind info and may
 * broadcast a type-0 shortcut to IniterActivity. When type 1 is still allowed, it schedules
 * HomeShortcutTask 3 seconds later. Flag keys join type, agent id and xid, so a different agent
 * pair starts out allowed again.
 */
package app.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.android.riches.creater.IniterActivity;
import com.android.riches.creater.LoadingActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Helper for creating desktop shortcuts.
 *
 * <p>Supports two modes:</p>
 * <ol>
 *   <li>Async shortcut creation from a URL with icon download (via {@link #createShortcutAsync})</li>
 *   <li>Pre-configured shortcut creation using stored configuration (via {@link #createZmrShortcut})</li>
 * </ol>
 */
public final class ShortcutHelper{

	/** 创建快捷方式 */
	public static void createShortcutAsync(Activity activity, String iconUrl, String title, String linkUrl){
		// All three strings must be non-empty. Otherwise only the failure toast shows, with the
		// title, which may be null, formatted into it.
		if(iconUrl != null && iconUrl.length() > 0 && title != null && title.length() > 0 && linkUrl != null && linkUrl.length() > 0){
			ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
			// The dialog stays open until ShortcutPostTask dismisses it on the UI thread.
			new Thread(new IconLoadTask(iconUrl, activity, title, linkUrl)).start();
		}else{
			ToastUtil.showToast(activity, activity.getString(R.string.shortcutuncreated, title), 1);
		}
	}

	/** 创建zmr快捷方式，并在允许时创建主快捷方式 */
	public static void createZmrShortcut(Context context){
		// Bind info is read from the "zmrinfo" preferences, where PreferenceStore.saveZmrInfo keeps it.
		Map<String, String> infoMap = new HashMap<String, String>();
		SharedPreferences preferences = context.getSharedPreferences("zmrinfo", Context.MODE_PRIVATE);
		infoMap.put("zmrUname", preferences.getString("uname", null));
		infoMap.put("zmrName", preferences.getString("zmrName", null));
		infoMap.put("zmrXid", preferences.getString("zmrXid", null));
		infoMap.put("zmrUid", preferences.getString("zmrUid", null));
		infoMap.put("zmrUserId", preferences.getString("zmrUserId", null));
		infoMap.put("zmrShorUrl", preferences.getString("zmrShorUrl", null));

		String uname = infoMap.get("zmrUname");
		String uid = infoMap.get("zmrUid");

		// Only a non-empty stored "uname" enables the type-0 shortcut.
		boolean shouldCreate = uname != null && uname.length() > 0;
		String title = DeviceUtils.convertChinese(DeviceUtils.getAppName(context));
		title += context.getString(R.string.app_name_zmr);

		// The type-0 shortcut is created only when bind info exists, LoadingActivity.loadingState
		// is not 2, and the type-0 flag for the current raw agent id and xid is not false. The
		// flag is saved as false first, so repeated calls do not broadcast it again.
		if(shouldCreate && LoadingActivity.loadingState != 2 && isShortcutAllowed(context, 0)){
			saveShortcutFlag(context, false, 0);

			Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			installIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
			installIntent.putExtra("duplicate", false);

			Intent launchIntent = new Intent(Intent.ACTION_MAIN);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// For example, a stored uid "42" gives the data "ShopIsZmr:42". A missing uid
			// concatenates as "ShopIsZmr:null".
			launchIntent.setData(Uri.parse("ShopIsZmr:" + uid));
			launchIntent.setClass(context, IniterActivity.class);

			installIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
			installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, R.drawable.aaa_icon_zmr));
			context.sendBroadcast(installIntent);
		}

		// This check is independent of the type-0 branch, so it runs even without bind info. new
		// Handler() binds to the calling thread's Looper, so the caller needs a thread that has
		// one.
		if(isShortcutAllowed(context, 1)){
			new Handler().postDelayed(new HomeShortcutTask(context), 3000L);
		}
	}

	/**
	 * A null isAllowed sets every existing key that starts with the type prefix to true,
	 * re-enabling that type for all stored agent pairs. Otherwise one key is written for the
	 * current pair. Type 1 uses the copies taken in AppConfig.init; other types use the current
	 * agent id and xid, which the AppConfig setters can change.
	 */
	static void saveShortcutFlag(Context context, Boolean isAllowed, int type){
		SharedPreferences preferences = context.getSharedPreferences("cancreateshortcut", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		if(isAllowed == null){
			Set<String> keys = preferences.getAll().keySet();
			String prefix = "cancreateshortcuts_v4_" + type;

			for(String key : keys){
				if(key.startsWith(prefix)){
					editor.putBoolean(key, true);
				}
			}
		}else{
			String agentId = AppConfig.getRawAgentId();
			String agentXid = AppConfig.getAgentXid();

			if(1 == type){
				agentId = AppConfig.getAgentIdCopy();
				agentXid = AppConfig.getShopXid();
			}

			// For example, type 0 with raw agent id "123" and xid "" gives the key
			// "cancreateshortcuts_v4_0_123_".
			editor.putBoolean("cancreateshortcuts_v4_" + type + "_" + agentId + "_" + agentXid, isAllowed);
		}

		// commit writes synchronously, so an isShortcutAllowed call right afterwards sees the new
		// value.
		editor.commit();
	}

	/**
	 * It builds the same key as saveShortcutFlag. A missing key defaults to true, so each type is
	 * allowed until false is stored for that exact agent pair.
	 */
	private static boolean isShortcutAllowed(Context context, int type){
		SharedPreferences preferences = context.getSharedPreferences("cancreateshortcut", Context.MODE_PRIVATE);
		String agentId = AppConfig.getRawAgentId();
		String agentXid = AppConfig.getAgentXid();

		if(1 == type){
			agentId = AppConfig.getAgentIdCopy();
			agentXid = AppConfig.getShopXid();
		}

		return preferences.getBoolean("cancreateshortcuts_v4_" + type + "_" + agentId + "_" + agentXid, true);
	}
}
