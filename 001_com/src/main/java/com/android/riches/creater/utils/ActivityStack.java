/*
 * Tracks activities in one static LinkedList so they can be found, counted, refreshed or finished
 * by concrete type. The list is created only by getActivityStack; every other method treats a null
 * list as empty and leaves it null. Lookups scan from the head and return the first instanceof
 * match, and the finish<Type>Activities methods finish and remove every match. finishAllActivities
 * finishes entries but leaves them listed, whereas clear finishes them and then empties the list.
 */
package com.android.riches.creater.utils;

import android.app.Activity;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.IndexActivity;
import com.android.riches.creater.LoadingActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.alipay.AlipayActivity;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.chat.activities.chatwin.ChatActivity;
import com.android.riches.creater.chat.activities.chatwin.ChatGroupActivity;
import com.android.riches.creater.chat.activities.friends.GrouperListActivity;
import com.android.riches.creater.games.card.GameToolCard;
import com.android.riches.creater.games.congratu.GameToolCongratu;
import com.android.riches.creater.games.programe.GameToolPrograme;
import com.android.riches.creater.score.ShareClassActivity;
import com.android.riches.creater.setup.clock.ClockActivity;
import com.android.riches.creater.wxapi.WXEntryActivity;
import com.android.riches.creater.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public final class ActivityStack {

	/**
	 * Raw list whose elements are all cast to Activity, so anything else put in causes
	 * ClassCastException on the next scan.
	 */
	private static LinkedList activityStack;

	/**
	 * Counts HomeActivity instances, subclasses included; 0 when the list was never created.
	 */
	public static int countHomeActivities() {
		if (activityStack != null) {
			int counter = 0;
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof HomeActivity) {
					counter++;
				}
			}
			return counter;
		}
		return 0;
	}

	/**
	 * Shows a three-button dialog wired to the listener objects built here and returns true at
	 * once, before any button is pressed.
	 */
	public static boolean showExitDialog(final Activity activity) {
		DialogBuilders.newDialogBuilder(activity).setIcon(R.drawable.aaa_icon)
				.setTitle(R.string.surequit)
				.setMessage(R.string.surequit2)
				.setPositiveButton(R.string.quit, new ExitDialogListener(activity))
				.setNeutralButton(R.string.tominest, new BackgroundDialogListener(activity))
				.setNegativeButton(R.string.cancel, new CancelDialogListener())
				.create().show();
		return true;
	}

	/**
	 * Keeps one entry per activity by equals/hashCode and finishes the extras. Scanning from the
	 * end marks earlier copies as duplicates, and remove drops the first matching entry, so
	 * [A,B,A] becomes [B,A].
	 */
	public static void finishDuplicateActivities() {
		ArrayList finish_list = new ArrayList();

		Set hash_set = new HashSet();
		if (activityStack != null) {
			for (int i = activityStack.size() - 1; i >= 0; i--) {
				Activity activity = (Activity) activityStack.get(i);
				if (hash_set.contains(activity)) {
					finish_list.add(activity);
				} else {
					hash_set.add(activity);
				}
			}
			Iterator itor = finish_list.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				activity.finish();
				getActivityStack().remove(activity);
			}
		}
	}

	/**
	 * @return the activitys
	 */
	public static LinkedList getActivityStack() {
		// The field is private and this is the only place it is created, so entries can only be
		// added through the list returned here.
		if (activityStack == null) {
			activityStack = new LinkedList();
		}
		return activityStack;
	}

	/*
	 * find the IndexActivity in the stack
	 */
	public static IndexActivity findIndexActivity() {
		// Returns the match nearest the head; null when the list is missing or holds none.
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof IndexActivity) {
					return (IndexActivity) activity;
				}
			}
		}
		return null;
	}

	/**
	 * With several HomeActivity entries only the earliest is returned, while refreshHomeActivities
	 * touches all of them.
	 */
	public static HomeActivity findHomeActivity() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof HomeActivity) {
					return (HomeActivity) activity;
				}
			}
		}
		return null;
	}

	public static AlipayActivity findAlipayActivity() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof AlipayActivity) {
					return (AlipayActivity) activity;
				}
			}
		}
		return null;
	}

	/**
	 * The has checks below share one pattern: true on the first instanceof match, false for a
	 * missing or empty list.
	 */
	public static boolean hasHomeActivity() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof HomeActivity) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean hasLoadingActivity() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof LoadingActivity) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean hasIndexActivity() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof IndexActivity) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * instanceof means a subclass of the named game activity also counts.
	 */
	public static boolean hasGameToolPrograme() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof GameToolPrograme) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean hasGameToolCongratu() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof GameToolCongratu) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean hasGameToolCard() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof GameToolCard) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * After each removal i is set to -1, so the loop's i++ restarts at index 0 and the entry that
	 * slid into slot i is not skipped. Example: [C,C,X] finishes both C entries and leaves [X].
	 */
	public static void finishClockActivities() {
		if (activityStack != null) {
			for (int i = 0; i < activityStack.size(); i++) {
				Activity activity = (Activity) activityStack.get(i);
				if (activity instanceof ClockActivity) {
					activity.finish();
					activityStack.remove(i);
					i = -1;
				}
			}
		}
	}

	/**
	 * Same restart-from-zero removal as finishClockActivities, for IndexActivity.
	 */
	public static void finishIndexActivities() {
		if (activityStack != null) {
			for (int i = 0; i < activityStack.size(); i++) {
				Activity activity = (Activity) activityStack.get(i);
				if (activity instanceof IndexActivity) {
					activity.finish();
					activityStack.remove(i);
					i = -1;
				}
			}
		}
	}

	/**
	 * Same removal loop, for WXEntryActivity.
	 */
	public static void finishWXEntryActivities() {
		if (activityStack != null) {
			for (int i = 0; i < activityStack.size(); i++) {
				Activity activity = (Activity) activityStack.get(i);
				if (activity instanceof WXEntryActivity) {
					activity.finish();
					activityStack.remove(i);
					i = -1;
				}
			}
		}
	}

	public static void finishWXPayEntryActivities() {
		if (activityStack != null) {
			for (int i = 0; i < activityStack.size(); i++) {
				Activity activity = (Activity) activityStack.get(i);
				if (activity instanceof WXPayEntryActivity) {
					activity.finish();
					activityStack.remove(i);
					i = -1;
				}
			}
		}
	}

	/**
	 * Same removal loop, for AlipayActivity; findAlipayActivity returns null afterwards.
	 */
	public static void finishAlipayActivities() {
		if (activityStack != null) {
			for (int i = 0; i < activityStack.size(); i++) {
				Activity activity = (Activity) activityStack.get(i);
				if (activity instanceof AlipayActivity) {
					activity.finish();
					activityStack.remove(i);
					i = -1;
				}
			}
		}
	}

	public static void refreshHomeActivities() {
		if (activityStack != null) {
			for (int i = 0; i < activityStack.size(); i++) {
				Activity activity = (Activity) activityStack.get(i);
				// Every HomeActivity on the list is refreshed, not only the first: its setup list
				// (clock and paid rows), once built.
				if (activity instanceof HomeActivity && ((HomeActivity) activity).listAdapter != null) {
					((HomeActivity) activity).listAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Finishes from the end toward the head but leaves every entry in the list; an exception on
	 * one entry is swallowed so the rest still finish. BitmapRecycler.recycleAll runs even when
	 * the list is null.
	 */
	public static void finishAllActivities() {
		if (activityStack != null) {
			for (int i = activityStack.size() - 1; i >= 0; i--) {
				try {
					Activity activity = (Activity) activityStack.get(i);
					if (activity != null) {
						activity.finish();
					}
					// logLabeled prints the label with null for a null entry instead of throwing.
					LogUtils.logLabeled("ActivityUtils finish", activity);
				} catch (Exception e) {
				}
			}
		}
		BitmapRecycler.recycleAll();
	}

	public static ChatHomeActivity findChatHomeActivity() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof ChatHomeActivity) {
					return (ChatHomeActivity) activity;
				}
			}
		}
		return null;
	}

	public static ChatActivity findChatActivity() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof ChatActivity) {
					return (ChatActivity) activity;
				}
			}
		}
		return null;
	}

	public static ChatGroupActivity findChatGroupActivity() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof ChatGroupActivity) {
					return (ChatGroupActivity) activity;
				}
			}
		}
		return null;
	}

	public static GrouperListActivity findGrouperListActivity() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof GrouperListActivity) {
					return (GrouperListActivity) activity;
				}
			}
		}
		return null;
	}
	
	public static ShareClassActivity findShareClassActivity() {
		if (activityStack != null) {
			Iterator itor = activityStack.iterator();
			while (itor.hasNext()) {
				Activity activity = (Activity) itor.next();
				if (activity instanceof ShareClassActivity) {
					return (ShareClassActivity) activity;
				}
			}
		}
		return null;
	}

	/**
	 * Alias for countHomeActivities: it counts only HomeActivity instances, not all entries.
	 */
	public static int count() {
		return countHomeActivities();
	}

	/**
	 * Finishes every activity on the list and empties it, so that a page started next is the
	 * only one.
	 */
	public static void clear() {
		if (activityStack != null) {
			// Finishes from the last entry to the first before emptying; unlike
			// finishAllActivities no exception is caught and BitmapRecycler is not called.
			for (int i = activityStack.size() - 1; i >= 0; i--) {
				((Activity) activityStack.get(i)).finish();
			}
			activityStack.clear();
		}
	}

	/**
	 * Alias for showExitDialog, returning its constant true.
	 */
	public static boolean exit(Activity activity) {
		return showExitDialog(activity);
	}
}
