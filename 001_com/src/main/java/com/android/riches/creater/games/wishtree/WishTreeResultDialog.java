/*
 * Handles a shake on the wish tree game. Once the stored count reaches 5, it shows a notice that
 * the day's draws are used up. Otherwise it adds one to the count under a per-user, per-day key.
 * It then draws a prize at random, weighted by each prize's percentage, and reports the draw on a
 * background thread. Last it shows a result dialog whose share and close buttons call back into
 * dismissDialog. The one dialog field is shared by every path: dismissDialog closes the old dialog
 * and clears the field, and isShowing reads it.
 */
package com.android.riches.creater.games.wishtree;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.views.OnShakeListener;

import app.launcher.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class WishTreeResultDialog implements OnShakeListener {
    /**
     * Holds the current dialog, or null once dismissed, so a new dialog always replaces the old
     * one rather than stacking on it.
     */
    private Dialog dialog;
    private ArrayList prizes;
    /**
     * Cache of START/END maps, one per prize in list order, built on the first draw and reused
     * after that.
     */
    private ArrayList rangeTable;
    GameWishTree wishTree;

    public WishTreeResultDialog(GameWishTree gameWishTree, ArrayList prizeList) {
        this.wishTree = gameWishTree;
        this.prizes = prizeList;
    }

    /**
     * Clearing the field makes a second call do nothing, and makes isShowing return false.
     */
    final void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    @Override // com.android.riches.creater.views.OnShakeListener
    public final void onShake() {
        boolean isFallback;
        int angle;
        // At 5 or more no draw is made and nothing is counted; the notice appears only when
        // isHomeButtonShown is true.
        if (PreferenceStore.getWttCount(this.wishTree) >= 5) {
            if (this.wishTree.isHomeButtonShown()) {
                dismissDialog();
                // Stops the tree view's animation controller before the notice covers it.
                this.wishTree.wishTreeView.getController().stop();
                this.dialog = new Dialog(this.wishTree, R.style.dialogThemeNoBg);
                View dialogView = LayoutInflater.from(this.wishTree).inflate(R.layout.dialog_wishtree, (ViewGroup) null);
                RelativeLayout root = (RelativeLayout) dialogView.findViewById(R.id.layout_notice);
                TextView header = (TextView) dialogView.findViewById(R.id.tv_notice_title);
                TextView body = (TextView) dialogView.findViewById(R.id.tv_notice_content);
                // The share area is hidden because there is no prize to share.
                dialogView.findViewById(R.id.layout_share).setVisibility(View.GONE);
                Button closeBtn = (Button) dialogView.findViewById(R.id.btn_notice);
                header.setTextColor(Color.argb(255, 160, 75, 99));
                header.setText(R.string.wishresulttitle);
                ScreenAdapter.setViewSize(root, 456, 417);
                ScreenAdapter.setTextSizeScaled(header, 30);
                ScreenAdapter.setTextSizeScaled(body, 25);
                ScreenAdapter.setViewSize(closeBtn, 150, 70);
                body.setText(DeviceUtils.convertChinese("亲，您今天的摇奖次数已经使用完了哦，每天可以摇奖5次，想要免费获得神秘大礼，请您明天再参与^_~"));
                closeBtn.setOnClickListener(new DismissListener(this));
                this.dialog.setContentView(dialogView);
                this.dialog.show();
                return;
            }
            return;
        }

        Context cx = this.wishTree;
        // The key is the user name plus today's date, for example "name_2020-01-31" in form, so
        // each day starts a fresh count.
        String currentDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String uid = PreferenceStore.getUnameFile(cx);
        String preferenceKey = new StringBuilder(String.valueOf(uid)).append("_").append(currentDay).toString();
        // The count is raised before the draw and even when no dialog is shown; commit writes it
        // at once, and mode 0 is private.
        int newCount = PreferenceStore.getWttCount(cx) + 1;
        SharedPreferences.Editor editor = cx.getSharedPreferences("wtt", 0).edit();
        editor.putInt(preferenceKey, newCount);
        editor.commit();
        // Cumulative ranges within 1..1e9, each sized by the prize's percentage
        if (this.rangeTable == null) {
            this.rangeTable = new ArrayList();
            int accumulated = 0;
            for (int i = 0; i < this.prizes.size(); i++) {
                WishTreeInfo info = (WishTreeInfo) this.prizes.get(i);
                double weight = info.getProbability() / 100.0d;
                int start;
                if (i == 0) {
                    start = 1;
                    // A probability of 10 gives 10/100*1e9 = 100,000,000, so the first range is
                    // 1..100,000,000, and a next prize at 20 gets 100,000,001..300,000,000. Each
                    // width is cut to an int, so the total can fall short of 1e9.
                    accumulated = (int) (1.0E9d * weight);
                } else {
                    start = accumulated + 1;
                    accumulated += (int) (weight * 1.0E9d);
                }
                HashMap range = new HashMap();
                range.put("START", Integer.valueOf(start));
                range.put("END", Integer.valueOf(accumulated));
                this.rangeTable.add(range);
            }
        }
        // Math.random is in [0,1), so random lies in 1..1,000,000,000, the same scale as the
        // ranges.
        int random = ((int) (Math.random() * 1.0E9d)) + 1;
        int matchedIndex = -1;
        int idx = 0;
        // The scan stops at the first range holding random; if the percentages sum to under 100,
        // values past the last END match none.
        while (true) {
            if (idx < this.rangeTable.size()) {
                HashMap range2 = (HashMap) this.rangeTable.get(idx);
                int start2 = ((Integer) range2.get("START")).intValue();
                int end = ((Integer) range2.get("END")).intValue();
                if (start2 <= random && random <= end) {
                    matchedIndex = idx;
                    break;
                }
                idx++;
            } else {
                break;
            }
        }
        if (matchedIndex != -1) {
            isFallback = false;
            angle = matchedIndex;
        } else {
            // If random matched no range, one index is picked uniformly among the prizes whose
            // type is "1", and the result is marked as fallback.
            ArrayList fallbackPool = new ArrayList();
            for (int i2 = 0; i2 < this.prizes.size(); i2++) {
                if (((WishTreeInfo) this.prizes.get(i2)).getType().equals("1")) {
                    fallbackPool.add(Integer.valueOf(i2));
                }
            }
            angle = ((Integer) fallbackPool.get((int) (Math.random() * ((double) fallbackPool.size())))).intValue();
            isFallback = true;
        }
        if (this.wishTree.isHomeButtonShown()) {
            dismissDialog();
            this.wishTree.wishTreeView.getController().stop();
            this.dialog = new Dialog(this.wishTree, R.style.dialogThemeNoBg);
            View wonView = LayoutInflater.from(this.wishTree).inflate(R.layout.dialog_wishtree, (ViewGroup) null);
            RelativeLayout wonRoot = (RelativeLayout) wonView.findViewById(R.id.layout_notice);
            TextView wonHeader = (TextView) wonView.findViewById(R.id.tv_notice_title);
            TextView wonBody = (TextView) wonView.findViewById(R.id.tv_notice_content);
            Button shareBtn = (Button) wonView.findViewById(R.id.btn_share);
            Button closeBtn2 = (Button) wonView.findViewById(R.id.btn_notice);
            WishTreeInfo prize = (WishTreeInfo) this.prizes.get(angle);
            String prizeName = prize.getName();
            String amount = prize.getContent();
            String eventId = prize.getId();
            // userId is the stored uuid and uuid is the raw agent id. They go to ShareRecordTask
            // swapped by name: the task's userId field gets the agent id, and its uid field gets
            // userId.
            String userId = PreferenceStore.getUuid(this.wishTree);
            String uuid = AppConfig.getRawAgentId();
            int amountValue = -1;
            try {
                // A non-numeric content leaves amountValue at -1.
                amountValue = Integer.valueOf(amount).intValue();
            } catch (Exception e) {
            }
            // For -1 the message is just the name and the raw content. For a number it
            // congratulates with the value, then the name with the 【 and 】 brackets stripped.
            String message = amountValue == -1 ? new StringBuilder(String.valueOf(prizeName)).append("\n").append(amount).toString() : new StringBuilder(String.valueOf(prizeName)).append("\n恭喜您获得").append(amountValue).append(prizeName.replace("【", "").replace("】", "")).append("。赶快跟小伙伴们分享一下好消息吧！^-^").toString();
            // A matched prize with an empty stored uuid is not reported and shows a failure toast
            // instead. Fallback draws are reported even without a uuid.
            if (userId.length() == 0 && !isFallback) {
                ToastUtil.show(this.wishTree, R.string.gamescorefail, Toast.LENGTH_LONG);
            } else {
                new Thread(new ShareRecordTask(this, eventId, uuid, userId)).start();
            }
            wonHeader.setTextColor(Color.argb(255, 160, 75, 99));
            wonHeader.setText(R.string.wishresulttitle);
            ScreenAdapter.setViewSize(wonRoot, 456, 417);
            ScreenAdapter.setTextSizeScaled(wonHeader, 30);
            ScreenAdapter.setTextSizeScaled(wonBody, 25);
            ScreenAdapter.setViewSize(closeBtn2, 150, 70);
            ScreenAdapter.setViewSize(shareBtn, 150, 70);
            wonBody.setText(DeviceUtils.convertChinese(message));
            // The share listener gets the fallback flag, content and name now, so it builds its
            // text without reading the prize again.
            shareBtn.setOnClickListener(new ShareClickListener(this, isFallback, amount, prizeName));
            closeBtn2.setOnClickListener(new CloseClickListener(this));
            this.dialog.setContentView(wonView);
            this.dialog.show();
        }
    }

    /**
     * True only when a dialog exists and Android reports it showing; it is false after
     * dismissDialog, or before any shake.
     */
    public final boolean isShowing() {
        if (this.dialog == null || !this.dialog.isShowing()) {
            return false;
        }
        return true;
    }
}
