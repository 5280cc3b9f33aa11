/*
 * Prize screen that holds a grid of prizes and, in the same layout, a scroll view with one prize's
 * details; backToList and ShowPrizeDetailRunnable keep only one of the two visible. onCreate finds
 * the views, attaches the listeners and starts the list load. The package's tasks, runnables and
 * listeners read and write the package-private fields directly. The loaded detail, the share link,
 * title and content, and the current prize id are therefore shared state among them.
 */
package com.android.riches.creater.games.prize;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.ProgressDialogUtils;

public class PrizeActivity extends Activitys {
    /**
     * Set from the displayed detail by ShowPrizeDetailRunnable, and copied into sharedPrizeId when
     * a share is launched.
     */
    String            prizeId;
    GridView          prizeList;
    ScrollView        detailLayout;
    PrizeAdapter      adapter;
    /**
     * Null until a detail has loaded; the share button and the image listener both read it.
     */
    PrizeDetail       prize;
    TextView          titleView;
    TextView          infoView;
    TextView          jsContentView;
    TextView          gzContentView;
    ImageView         iconView;
    LinearLayout      shareLayout;
    /**
     * Written by ShareButtonListener; on the special-prize path FetchShareInfoTask may then append
     * a boxId or replace the title and content before ShowShareDialogRunnable reads them.
     */
    String            shareUrl;
    String            shareTitle;
    String            shareContent;
    /**
     * Static, so the value stays readable after this activity is gone; both share listeners set it
     * just before starting WXEntryActivity.
     */
    public static String    sharedPrizeId = null;

    /**
     * isShown also requires every ancestor to be visible, so this tests what the user actually
     * sees: from the details it returns to the grid, and from the grid it closes the screen.
     */
    final void backToList() {
        if (detailLayout.isShown()) {
            prizeList.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.INVISIBLE);
        } else {
            finish();
        }
    }

    final void loadPrizeList() {
        // The dialog is shown before the thread starts because ShowPrizeListRunnable dismisses it
        // when the result arrives.
        ProgressDialogUtils.showWithResId(this, R.string.loading, true);
        new Thread(new LoadPrizeListTask(this)).start();
    }

    @Override
    public void onBackPressed() {
        backToList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_prize);

        prizeList = (GridView) findViewById(R.id.gv_prizelist);
        detailLayout = (ScrollView) findViewById(R.id.layout_prize_detail);
        titleView = (TextView) findViewById(R.id.tv_prize_title);
        infoView = (TextView) findViewById(R.id.tv_prize_info);
        jsContentView = (TextView) findViewById(R.id.tv_prize_js_content);
        gzContentView = (TextView) findViewById(R.id.tv_prize_gz_content);
        iconView = (ImageView) findViewById(R.id.iv_prize_icon);
        shareLayout = (LinearLayout) findViewById(R.id.layout_prize_share);

        adapter = new PrizeAdapter(this);
        prizeList.setAdapter(adapter);
        prizeList.setOnScrollListener(new ScrollListener(this));
        findViewById(R.id.btn_prize_topback).setOnClickListener(
                new BackClickListener(this));
        prizeList.setOnItemClickListener(new ItemClickListener(this));
        shareLayout.setOnClickListener(new ShareButtonListener(this));

        loadPrizeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
