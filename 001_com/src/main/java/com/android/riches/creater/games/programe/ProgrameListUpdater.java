/*
 * UI-thread step after the list load: an empty list sends message 1 and finishes the activity.
 * Otherwise the list becomes the activity's records and message 2 is sent.
 */
package com.android.riches.creater.games.programe;

import java.util.ArrayList;

final class ProgrameListUpdater implements Runnable {
	final ProgrameListLoader loader;
	private final ArrayList list;

	ProgrameListUpdater(final ProgrameListLoader listLoader, final ArrayList list) {
		loader = listLoader;
		this.list = list;
	}

	@Override
	public final void run() {
		if(list.size()==0){
			loader.activity.handler.sendEmptyMessage(1);
			loader.activity.finish();
		}else{
			loader.activity.records = list;
			loader.activity.handler.sendEmptyMessage(2);
		}
	}
}
