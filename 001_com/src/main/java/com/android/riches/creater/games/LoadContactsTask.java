/*
 * Background step of the invite screen: it fetches server numbers through the activity's loadTels,
 * copies each PhoneContact into a new InviteContact, then posts both lists to the UI thread via
 * UpdateContactsUiTask.
 */
package com.android.riches.creater.games;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LoadContactsTask implements Runnable {

	final WishTreeResultListener parent;
	private final List items;
	
	LoadContactsTask(WishTreeResultListener parent, List items) {
		this.parent = parent;
		this.items = items;
	}
	
	@Override
	public final synchronized void run() {
		final ArrayList tels;

        tels = parent.activity.loadTels();
		
		final ArrayList contactItems = new ArrayList();
		
		PhoneContact item;
        InviteContact newitem;
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
		    item = (PhoneContact) iterator.next();
		    newitem = new InviteContact();
		    newitem.setName(item.getName());
		    newitem.setNumber(item.getNumber());
            contactItems.add(newitem);
        }
		
		// 回到主线程，通知界面的更新
		parent.activity.runOnUiThread(new UpdateContactsUiTask(this, tels, contactItems));

	}
	
	
}
