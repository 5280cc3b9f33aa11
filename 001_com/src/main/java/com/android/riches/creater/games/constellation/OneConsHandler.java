/*
 * Turns each fetched page into screen content. DocumentFetchTask sends a Message whose what is the
 * page type 1 to 5 and whose obj is a jsoup Document or null. Each case either shows that page's
 * refresh view when nothing came back, or hides it, reads the document, fills the activity's
 * widgets and stores the page's date text in loveItems under its own key. PageChangeListener later
 * reads those keys to restore the date line when the user returns to a tab.
 */
package com.android.riches.creater.games.constellation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.Map;

import org.jsoup.nodes.Document;

final class OneConsHandler extends Handler {

	final OneConsActivity activity;

	OneConsHandler(OneConsActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This runs before the switch, so the loading dialog closes for every message, including
		// failures and any what outside 1 to 5.
		ProgressDialogUtils.dismiss();
		switch (msg.what) {
		case 1: // 每日运势
			// A null obj is what DocumentFetchTask sends after an IOException; a document whose
			// string form is empty is treated the same way.
			if (msg.obj == null || msg.obj.toString().length() <= 0) {
				activity.dayRefresh.setVisibility(View.VISIBLE);
				return;
			}
			activity.dayRefresh.setVisibility(View.GONE);

			// The lines below read spanText, dateText, dayItems and lotText from the activity once
			// parseDayPage has run on this document.
			OneConsActivity.parseDayPage(activity, (Document) msg.obj);
			activity.signNameText.setText(DeviceUtils
					.convertChinese(activity.spanText));
			activity.validityText.setText(DeviceUtils
					.convertChinese(activity.dateText));
			// Saved under "daytime" so that returning to page 0 can reset validityText without a
			// new fetch.
			activity.loveItems.put("daytime", activity.dateText);
			if (activity.dayItems.size() > 0) {
				// Entries 0 to 3 each carry a "star" string shown as a rating: "3.5" parses to 3.5
				// and is cast to 3.5f. Entries 4 to 8 carry "lucky" text instead.
				activity.dayRating1.setRating((float) Double
						.parseDouble((String) ((Map) activity.dayItems
								.get(0)).get("star")));
				activity.dayRating2.setRating((float) Double
						.parseDouble((String) ((Map) activity.dayItems
								.get(1)).get("star")));
				activity.dayRating3.setRating((float) Double
						.parseDouble((String) ((Map) activity.dayItems
								.get(2)).get("star")));
				activity.dayRating4.setRating((float) Double
						.parseDouble((String) ((Map) activity.dayItems
								.get(3)).get("star")));
				activity.healthText.setText(DeviceUtils
						.convertChinese((String) ((Map) activity.dayItems
								.get(4)).get("lucky")));
				activity.wealthText.setText(DeviceUtils
						.convertChinese((String) ((Map) activity.dayItems
								.get(5)).get("lucky")));
				activity.luckyColorText.setText(DeviceUtils
						.convertChinese((String) ((Map) activity.dayItems
								.get(6)).get("lucky")));
				activity.luckyNumText.setText(DeviceUtils
						.convertChinese((String) ((Map) activity.dayItems
								.get(7)).get("lucky")));
				activity.matchText.setText(DeviceUtils
						.convertChinese((String) ((Map) activity.dayItems
								.get(8)).get("lucky")));
			}
			activity.contentText.setText("\t\t"
					+ DeviceUtils.convertChinese(activity.lotText));
			break;

		case 2: // 每周运势
			if (msg.obj == null || msg.obj.toString().length() <= 0) {
				activity.weekRefresh.setVisibility(View.VISIBLE);
			} else {
				activity.weekRefresh.setVisibility(View.GONE);
				// msg.what tells parseListPage which list to fill; the matching adapter is
				// notified right after.
				OneConsActivity.parseListPage(activity,
						((Document) msg.obj), msg.what);
				// The adapter is notified after parseListPage, so the weekly list redraws from
				// whatever that call left in its data.
				activity.weekAdapter.notifyDataSetChanged();
				// The first "date" element supplies both the shown validity text and the
				// "weektime" value kept for PageChangeListener.
				String weekTime = ((Document) msg.obj).getElementsByClass("date")
						.first().text();
				activity.validityText.setText(DeviceUtils.convertChinese(weekTime));
				activity.loveItems.put("weektime", weekTime);
			}
			break;
		case 3: // 每月运势
			if (msg.obj == null || msg.obj.toString().length() <= 0) {
				activity.monthRefresh.setVisibility(View.VISIBLE);
			} else {
				activity.monthRefresh.setVisibility(View.GONE);
				OneConsActivity.parseListPage(activity,
						(Document) msg.obj, msg.what);
				activity.monthAdapter.notifyDataSetChanged();
				activity.validityText.setText(DeviceUtils
						.convertChinese(((Document) msg.obj)
								.getElementsByClass("date").first().text()));
				// Cases 3 and 4 follow the weekly pattern, with the keys "montime" and "yeartime".
				activity.loveItems.put("montime", ((Document) msg.obj)
						.getElementsByClass("date").first().text());
			}
			break;
		case 4: // 每年运势
			if (msg.obj == null || msg.obj.toString().length() <= 0) {
				activity.yearRefresh.setVisibility(View.VISIBLE);
			} else {
				activity.yearRefresh.setVisibility(View.GONE);
				OneConsActivity.parseListPage(activity,
						(Document) msg.obj, msg.what);
				activity.yearAdapter.notifyDataSetChanged();
				activity.validityText.setText(DeviceUtils
						.convertChinese(((Document) msg.obj)
								.getElementsByClass("date").first().text()));
				activity.loveItems.put("yeartime", ((Document) msg.obj)
						.getElementsByClass("date").first().text());
			}
			break;
		case 5: // 年度爱情运势
			if (msg.obj == null || msg.obj.toString().length() <= 0) {
				activity.loveRefresh.setVisibility(View.VISIBLE);
			} else {
				activity.loveRefresh.setVisibility(View.GONE);
				// Three blocks are kept on the activity. adviceText feeds loveContent, tipText
				// from "m_left" is shown first in loveContext, and noteText from "m_right" waits
				// for RightTabClickListener. A non-empty adviceText also stops PageChangeListener
				// from fetching page 4 again.
				activity.adviceText = ((Document) msg.obj).getElementsByClass(
						"lotconts").text();
				activity.tipText = ((Document) msg.obj).getElementsByClass(
						"m_left").text();
				activity.noteText = ((Document) msg.obj).getElementsByClass(
						"m_right").text();
				activity.loveItems.put("yearlovetime", ((Document) msg.obj)
						.getElementsByClass("date").first().text());
				activity.validityText.setText(DeviceUtils
						.convertChinese(((Document) msg.obj)
								.getElementsByClass("date").first().text()));
				activity.loveContent.setText("\t\t"
						+ DeviceUtils.convertChinese(activity.adviceText));
				activity.loveContext.setText("\t\t"
						+ DeviceUtils.convertChinese(activity.tipText));
			}
			break;
		}

	}
}
