package com.android.riches.reader.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.reader.config.ReaderConfig;
import com.android.riches.reader.content.comp.OnBeginListener;
import com.android.riches.reader.content.comp.OnEndListener;
import com.android.riches.reader.content.comp.PageFactory;
import com.android.riches.reader.content.comp.PageWidget;
import com.android.riches.reader.model.BookInfo;

import java.io.File;

/**
 * The book view: a PageWidget in the page container, and the menu with the font size and the way
 * back to the catalogue. The font size is kept in the reader's preferences.
 */
public final class ReaderView {
    HomeActivity activity;
    /** The container of the page widget. */
    public ViewGroup contentView;
    PageWidget pageWidget;
    /** The chapter's file shown last. */
    File file;

    public ReaderView(HomeActivity activity) {
        this.activity = activity;
    }

    public final void init() {
        contentView = (ViewGroup) activity.findViewById(R.id.layout_read_page);
        View.OnClickListener menuListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.btn_read_smaller:
                    changeFontSize(-2);
                    break;
                case R.id.btn_read_bigger:
                    changeFontSize(2);
                    break;
                case R.id.btn_read_catalog:
                    activity.readerController.showCatalog();
                    break;
                }
            }
        };
        activity.findViewById(R.id.btn_read_smaller).setOnClickListener(menuListener);
        activity.findViewById(R.id.btn_read_bigger).setOnClickListener(menuListener);
        activity.findViewById(R.id.btn_read_catalog).setOnClickListener(menuListener);
    }

    private void createWidget() {
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        if (width <= 0 || height <= 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        }
        pageWidget = new PageWidget(activity, width, height);
        pageWidget.getPageFactory().setFontSize(activity.getSharedPreferences(ReaderConfig.PREFS, 0).getInt("fontSize", 24));
        pageWidget.setOnBeginListener(new OnBeginListener() {
            public void onBegin() {
                ToastUtil.show(activity, R.string.read_first_page, Toast.LENGTH_SHORT);
            }
        });
        pageWidget.setOnEndListener(new OnEndListener() {
            public void onEnd() {
                ToastUtil.show(activity, R.string.read_last_page, Toast.LENGTH_SHORT);
            }
        });
        contentView.removeAllViews();
        contentView.addView(pageWidget, new ViewGroup.LayoutParams(width, height));
    }

    /** Opens the file at the page read last; false when it cannot be read. */
    public final boolean open(BookInfo book, File file) {
        if (pageWidget == null) {
            createWidget();
        }
        this.file = file;
        PageFactory factory = pageWidget.getPageFactory();
        factory.setBook(book);
        factory.reset();
        try {
            factory.open(file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        pageWidget.showPage();
        return true;
    }

    final void changeFontSize(int delta) {
        if (pageWidget == null) {
            return;
        }
        PageFactory factory = pageWidget.getPageFactory();
        factory.setFontSize(factory.getFontSize() + delta);
        SharedPreferences.Editor editor = activity.getSharedPreferences(ReaderConfig.PREFS, 0).edit();
        editor.putInt("fontSize", factory.getFontSize());
        editor.commit();
        // The book is laid out again with the new size, at the page read last.
        if (factory.getBook() != null) {
            open(factory.getBook(), file);
        }
    }

    /** A tap on the title or the middle of the page: shows or hides the reader's menu. */
    public final void toggle() {
        if (activity.readerController.isMenuShown()) {
            activity.readerController.hideMenu();
        } else {
            activity.readerController.showMenu();
            if (pageWidget != null) {
                pageWidget.blinkTitle();
            }
        }
    }
}
