/*
 * Broadcasts a launcher install-shortcut request whose target starts IniterActivity, passing the
 * agent id copy and shop xid from AppConfig as the intent data. It first marks shortcut type 1 as
 * created in the "cancreateshortcut" preferences. ShortcutHelper.createZmrShortcut posts it on a
 * Handler with a 3 second delay.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.riches.creater.IniterActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

final class HomeShortcutTask implements Runnable{
	private final Context appContext;

	HomeShortcutTask(Context context){
		appContext = context;
	}

	@Override
	public final void run(){
		// The flag is stored before the broadcast, so a later isShortcutAllowed check for type 1
		// with the same agent id copy and shop xid returns false.
		ShortcutHelper.saveShortcutFlag(appContext, false, 1);
		String agentCopy = AppConfig.getAgentIdCopy();
		if(agentCopy == null) agentCopy = "";
		String xidCopy = AppConfig.getShopXid();
		if(xidCopy == null) xidCopy = "";
		// For example, agent copy "123" and an empty xid give the data "123;". A null agent copy
		// becomes "" first, so "null" is never put into the data.
		String shopId = agentCopy + ";" + xidCopy;
		Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// "duplicate" set to false asks the launcher not to add a second icon with the same name
		// and target.
		installIntent.putExtra("duplicate", false);
		installIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, DeviceUtils.getAppName(appContext));
		Intent launchIntent = new Intent(Intent.ACTION_MAIN);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launchIntent.setData(Uri.parse(shopId));
		launchIntent.setClass(appContext, IniterActivity.class);
		installIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
		installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(appContext, R.drawable.aaa_icon));
		appContext.sendBroadcast(installIntent);
	}
}
