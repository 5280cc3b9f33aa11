/*
 * Dispatches taps on the icon grid that GamesPage shows when no app type is set, by position 0 to
 * 11; other positions do nothing. Most entries first require a stored login uuid and return after
 * a toast when it is empty; the rest open activities, call back into GamesPage or hand off to a
 * separate app.
 */
package com.android.riches.creater.games;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.launcher.AppConfig;

import com.android.riches.creater.MCameraActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.about.AboutMenu;
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.games.card.GameToolCard;
import com.android.riches.creater.games.congratu.GameToolCongratu;
import com.android.riches.creater.games.prize.PrizeActivity;
import com.android.riches.creater.games.programe.GameToolPrograme;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ToastUtil;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GamesPage page;

	GridItemClickListener(GamesPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// intent is declared in case 0 but stays in scope for the whole switch, so later cases
		// assign it before use.
		switch(position){
		case 0:// circle
			if(PreferenceStore.getUuid(page.activity).length() == 0){
				ToastUtil.show(page.activity, R.string.needlogon, Toast.LENGTH_LONG);
				return;
			}
			Intent intent = new Intent(page.activity, ChatHomeActivity.class);
			page.activity.startActivity(intent);
			break;
		case 1:
			if(PreferenceStore.getUuid(page.activity).length() == 0){
				ToastUtil.show(page.activity, R.string.needlogon, Toast.LENGTH_LONG);
				return;
			}
			// AboutMenu is created lazily and kept on the activity, so cases 1 and 2 share one
			// instance and differ only in the argument passed to pickContact.
			if(page.activity.aboutMenu == null){
				page.activity.aboutMenu =  new AboutMenu(page.activity);
			}
			page.activity.aboutMenu.pickContact(0);
			break;
		case 2:
			if(PreferenceStore.getUuid(page.activity).length() == 0){
				ToastUtil.show(page.activity, R.string.needlogon, Toast.LENGTH_LONG);
				return;
			}
			if(page.activity.aboutMenu == null){
				page.activity.aboutMenu =  new AboutMenu(page.activity);
			}
			page.activity.aboutMenu.pickContact(1);
			break;
		case 3: //congratu
			intent = new Intent(page.activity, GameToolCongratu.class);
			page.activity.startActivity(intent);
			break;
		case 4://program
			if(PreferenceStore.getUuid(page.activity).length() == 0){
			// Unlike the other login checks here, this one shows the taskneedlogin message.
			ToastUtil.show(page.activity, R.string.taskneedlogin, Toast.LENGTH_LONG);
				return;
			}
			intent = new Intent(page.activity, GameToolPrograme.class);
			page.activity.startActivity(intent);
			break;
		case 5:// prize
			intent = new Intent(page.activity, PrizeActivity.class);
			page.activity.startActivity(intent);
			break;
		case 6: // constell
			page.openConstellation();
			break;
		case 7: // wishtree
			// The event is logged even when handleMenuClick only shows a toast, for example in
			// landscape or without a login.
			page.handleMenuClick(0);
			EventReporter.logEvent(page.activity);
			break;
		case 8: //cards
			if(PreferenceStore.getUuid(page.activity).length() == 0){
				ToastUtil.show(page.activity, R.string.needlogon, Toast.LENGTH_LONG);
				return;
			}
			
			intent = new Intent(page.activity, GameToolCard.class);
			page.activity.startActivity(intent);
			break;
		case 9: //photo
			// Network is checked before the SD card, so with neither available the user sees only
			// the no-network toast.
			if(!HttpUtils.isNetworkAvailable(page.activity)){
				ToastUtil.show(page.activity, R.string.nonet, Toast.LENGTH_LONG);
				return;
			}
			if(!DeviceUtils.isSdCardMounted()){
				ToastUtil.show(page.activity, R.string.nosd, Toast.LENGTH_LONG);
				return;
			}
			intent = new Intent(page.activity, MCameraActivity.class);
			page.activity.startActivity(intent);
			break;
		case 10: // invite friends
			if(PreferenceStore.getUuid(page.activity).length() == 0){
				ToastUtil.show(page.activity, R.string.needlogon, Toast.LENGTH_LONG);
				return;
			}
			intent = new Intent(page.activity, InviteFriendsActivity.class);
			page.activity.startActivity(intent);
			break;
		case 11: //study
			if(!AppConfig.isAppTypeCopyUnset()){// ask the host app to start it by broadcast
				 intent = new Intent();  
				 intent.setAction("com.android.riches.creater.startup");  
				 intent.putExtra("startup","cat4study");  
				 page.activity.sendBroadcast(intent);
			}else{
				// When the package is missing, a toast is shown and installApk is given
				// Cat4Study.apk; the app's MainActivity is started by explicit component only once
				// it is installed.
				if(!DeviceUtils.isAppInstalled(page.activity,"com.android.riches.creater.cat4study")){
					ToastUtil.show(page.activity, R.string.needinstallcat4study, Toast.LENGTH_LONG);
					DeviceUtils.installApk(page.activity,"Cat4Study.apk");
				}else{
					intent = new Intent();  
					intent.setComponent(new ComponentName("com.android.riches.creater.cat4study","com.android.riches.creater.cat4study.MainActivity"));
					page.activity.startActivity(intent);
				}
			}
			break;
		}
		
	}

}
