package com.android.riches.reader.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import app.launcher.AppConfig;
import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.classes.ItemListParser;
import com.android.riches.creater.classes.PlayInfo;
import com.android.riches.creater.classes.model.ClassInfo;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.reader.config.ReaderConfig;
import com.android.riches.reader.model.BookInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The reader's catalogue: the chapters (items) of the current reading class, and the menu of the
 * book view. Each opening of a chapter asks the play check (audioAuthUrl, the same rules as
 * listening); its text is fetched once and kept at ReaderConfig.bookDir/<classId>/<titleId>.txt.
 */
public final class ReaderController {
    HomeActivity activity;
    ListView catalogView;
    ArrayAdapter catalogAdapter;
    ArrayList chapters = new ArrayList();
    String chaptersClassId;
    int lastPosition = -1;

    public ReaderController(HomeActivity activity) {
        this.activity = activity;
    }

    public final void init() {
        catalogView = (ListView) activity.findViewById(R.id.lv_read_catalog);
        catalogAdapter = new ArrayAdapter(activity, R.layout.item_media_row, new ArrayList());
        catalogView.setAdapter(catalogAdapter);
        catalogView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                openChapter(position);
            }
        });
    }

    /**
     * Fills the catalogue with the chapters of the current class, fetching them when the list
     * holds another class's. With open set, the chapter at position (0 when negative) is opened
     * afterwards.
     */
    public final void load(final boolean open, final int position) {
        if (HomeActivity.currentCategory == null) {
            return;
        }
        final ClassInfo cls = HomeActivity.currentCategory;
        final String classId = cls.getClassId();
        if (classId.equals(chaptersClassId) && chapters.size() > 0) {
            if (open) {
                openChapter(position < 0 ? 0 : position);
            }
            return;
        }
        catalogAdapter.clear();
        lastPosition = -1;
        ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
        new Thread(new Runnable() {
            public void run() {
                final ArrayList items = ItemListParser.loadItems(activity, cls);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressDialogUtils.dismissDialog();
                        showChapters(classId, items);
                        if (items.size() == 0) {
                            ToastUtil.show(activity, R.string.nocls, Toast.LENGTH_LONG);
                        } else if (open) {
                            openChapter(position < 0 ? 0 : position);
                        }
                    }
                });
            }
        }).start();
    }

    /** Opens the chapter read last again (the first one when none was read). */
    public final void reload() {
        load(true, lastPosition);
    }

    final void showChapters(String classId, ArrayList items) {
        chaptersClassId = classId;
        chapters = items;
        catalogAdapter.clear();
        for (int i = 0; i < items.size(); i++) {
            PlayInfo info = (PlayInfo) items.get(i);
            catalogAdapter.add(DeviceUtils.convertChinese(activity.getString(R.string.aclsnum, info.getNumber()) + "  " + info.getTitle()));
        }
    }

    public final void showCatalog() {
        hideMenu();
        activity.readCatalogLayout.setVisibility(View.VISIBLE);
        activity.readBookviewLayout.setVisibility(View.GONE);
    }

    /** Asks the play check, fetches the chapter unless it is kept, then shows it in the book view. */
    public final void openChapter(final int position) {
        if (position < 0 || position >= chapters.size()) {
            return;
        }
        final PlayInfo info = (PlayInfo) chapters.get(position);
        final File file = new File(ReaderConfig.bookDir + File.separator + info.getClassId(), info.getTitleId() + ".txt");
        ProgressDialogUtils.showWithResId(activity, R.string.priavaing, false);
        new Thread(new Runnable() {
            public void run() {
                final int message = fetchChapter(info, file);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressDialogUtils.dismissDialog();
                        if (message == 0) {
                            showChapter(position, info, file);
                        } else {
                            ToastUtil.show(activity, message, Toast.LENGTH_LONG);
                        }
                    }
                });
            }
        }).start();
    }

    /** Returns 0 when the chapter may be shown (kept or saved now), else the message to show. */
    final int fetchChapter(PlayInfo info, File file) {
        HashMap form = new HashMap();
        form.put("userId", AppConfig.getRawAgentId());
        form.put("uid", PreferenceStore.getUuid(activity));
        form.put("classId", info.getClassId());
        form.put("titleId", info.getTitleId());
        String result = HttpUtils.postFormWithRetry(ApiUrls.audioAuthUrl, form);
        int auth = -1;
        String url = null;
        try {
            JSONObject obj = new JSONArray(result).getJSONObject(0);
            auth = obj.getInt("auth");
            url = obj.optString("url", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (auth != 1 || url == null) {
            if (PreferenceStore.getUuid(activity).length() == 0) {
                return R.string.aplayre5;
            }
            return auth == 2 || auth == 3 ? R.string.aplayre3 : R.string.aplayre6;
        }
        // A chapter kept on the card is not fetched again, but only shown once the check allows it.
        if (file.exists() && file.length() > 0) {
            return 0;
        }
        // The chapter is the text beside the item's file (a listening class's text is its script).
        int dot = url.lastIndexOf('.');
        if (dot > url.lastIndexOf('/')) {
            url = url.substring(0, dot) + ".txt";
        }
        byte[] data = HttpUtils.downloadBytes(DeviceUtils.replaceServiceHost(url));
        if (data == null || data.length == 0) {
            return R.string.readfail;
        }
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return R.string.readfail;
        }
    }

    final void showChapter(int position, PlayInfo info, File file) {
        lastPosition = position;
        activity.readCatalogLayout.setVisibility(View.GONE);
        activity.readBookviewLayout.setVisibility(View.VISIBLE);
        BookInfo book = new BookInfo(HomeActivity.currentCategory.getName(),
                activity.getString(R.string.aclsnum, info.getNumber()) + " " + info.getTitle(), info.getTitle());
        if (!activity.readerView.open(book, file)) {
            ToastUtil.show(activity, R.string.readfail, Toast.LENGTH_LONG);
        }
    }

    /** True while the book view is on screen (the menu key then opens the reader's menu). */
    public final boolean isActive() {
        return activity.readBookviewLayout != null && activity.readBookviewLayout.isShown();
    }

    public final boolean isMenuShown() {
        View menu = activity.findViewById(R.id.layout_read_menu);
        return menu != null && menu.getVisibility() == View.VISIBLE;
    }

    public final void showMenu() {
        View menu = activity.findViewById(R.id.layout_read_menu);
        if (menu != null) {
            menu.setVisibility(View.VISIBLE);
        }
    }

    public final void hideMenu() {
        View menu = activity.findViewById(R.id.layout_read_menu);
        if (menu != null) {
            menu.setVisibility(View.GONE);
        }
    }
}
