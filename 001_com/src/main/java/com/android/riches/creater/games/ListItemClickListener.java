/*
 * Dispatches taps on the plain list that GamesPage shows when an app type is set, by position 0 to
 * 6; other positions do nothing. The positions map to features in a different order from the grid,
 * but the shared entries repeat its checks: a login uuid for circle, invite and cards, and calls
 * into GamesPage for constellation and wish tree.
 */
package com.android.riches.creater.games;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.launcher.AppConfig;

import com.android.riches.creater.R;
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.games.card.GameToolCard;
import com.android.riches.creater.games.congratu.GameToolCongratu;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ToastUtil;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final GamesPage page;

	ListItemClickListener(GamesPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// intent is declared in case 0 but stays in scope through the switch, and later cases
		// assign it fresh.
		switch(position){
		case 0: //circle
			if(PreferenceStore.getUuid(page.activity).length() == 0){
				ToastUtil.show(page.activity, R.string.needlogon, Toast.LENGTH_LONG);
				return;
			}
			Intent intent = new Intent(page.activity, ChatHomeActivity.class);
			page.activity.startActivity(intent);
			break;
		case 1: // invite
			if(PreferenceStore.getUuid(page.activity).length() == 0){
				ToastUtil.show(page.activity, R.string.needlogon, Toast.LENGTH_LONG);
				return;
			}
			intent = new Intent(page.activity, InviteFriendsActivity.class);
			page.activity.startActivity(intent);
			break;
		case 2: //congratu
			// GameToolCongratu opens without a login check, as constellation does.
			intent = new Intent(page.activity, GameToolCongratu.class);
			page.activity.startActivity(intent);
			break;
		case 3: // constell
			page.openConstellation();
			break;
		case 4: // wishtree
			page.handleMenuClick(0);
			// Logged whether or not handleMenuClick actually started loading.
			EventReporter.logEvent(page.activity);
			break;
		case 5: //cards
			if(PreferenceStore.getUuid(page.activity).length() == 0){
				ToastUtil.show(page.activity, R.string.needlogon, Toast.LENGTH_LONG);
				return;
			}
			intent = new Intent(page.activity, GameToolCard.class);
			page.activity.startActivity(intent);
			break;
			
		case 6: //cat4business
			if(AppConfig.isAppTypeCopyUnset()){// ask the host app to start it by broadcast
				 intent = new Intent();  
				 intent.setAction("com.android.riches.creater.startup");  
				 intent.putExtra("startup","cat4business");  
				 page.activity.sendBroadcast(intent);
			}else{
				// When the package is missing, a toast is shown and installApk is given
				// Cat4Business.apk; MainActivity is started by explicit component only when the
				// app is installed.
				if(!DeviceUtils.isAppInstalled(page.activity,"com.android.riches.creater.cat4business")){
					ToastUtil.show(page.activity, R.string.needinstallcat4business, Toast.LENGTH_LONG);
					DeviceUtils.installApk(page.activity,"Cat4Business.apk");
				}else{
					intent = new Intent();  
					intent.setComponent(new ComponentName("com.android.riches.creater.cat4business","com.android.riches.creater.cat4business.MainActivity"));
					page.activity.startActivity(intent);
				}
			}
			break;
		}
		
	}

}
