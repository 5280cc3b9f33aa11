/*
 * Screen that lists classes with a share button for each. onCreate binds a ShareAdapter and a
 * scroll listener. If the static HomeActivity.cachedList has entries, it builds the rows at once.
 * Otherwise it shows a loading dialog and fetches the list on a background thread, which calls
 * loadShareItems back on the UI thread. loadShareItems pairs each class with the first
 * ShareManager config whose class id matches and fills in defaults for missing fields.
 */
package com.android.riches.creater.score;

import android.os.Bundle;
import android.widget.ListView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.share.ShareConfig;
import com.android.riches.creater.share.ShareManager;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.classes.model.ClassInfo;

import app.launcher.AppConfig;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ShareClassActivity extends Activitys {

    private ListView listView;
    ShareAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_score_shareclass);

        findViewById(R.id.v_help_back).setOnClickListener(
                new ShareBackListener(this));

        listView = (ListView) findViewById(R.id.lv_shareclass);
        adapter = new ShareAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ShareScrollListener(this));

        // A null or empty cache both start the fetch. The dialog shown here is what
        // ShareListUpdater checks before it uses the result.
        if (HomeActivity.cachedList != null && HomeActivity.cachedList.size() > 0) {
            loadShareItems();
        } else {
            ProgressDialogUtils.showWithResId(this, R.string.loading, true);
            Thread thread = new Thread(new LoadShareListRunnable(this));
            thread.start();
        }
    }

    /**
     * Must run on the UI thread, since setItems calls notifyDataSetChanged. It expects cachedList
     * to be non-null and to hold ClassInfo objects.
     */
    final void loadShareItems() {
        ArrayList<ShareItem> items = new ArrayList<ShareItem>();
        for (ClassInfo classInfo : (ArrayList<ClassInfo>) HomeActivity.cachedList) {
            ShareItem item = new ShareItem();
            // The icon URL also serves as the row id, which ShareAdapter uses as its image cache
            // key.
            item.setId(classInfo.getIconUrl());
            item.setName(classInfo.getName());

            String url = null;
            String content = null;
            String title = null;
            String icon = null;
            // Searches the configs in order for each class; the break keeps only the first match,
            // so a later config with the same class id is ignored.
            for (Object config : ShareManager.shareConfigs) {
                 ShareConfig imgInfo = (ShareConfig) config;
                 String clsId = imgInfo.getClassId();
                 @SuppressWarnings("unused")
                String id = imgInfo.getId();
                if (classInfo.getClassId().equals(clsId)) {
                    String shareImg = imgInfo.getShareImg();
                    String pmt = imgInfo.getPmt();
                    content = imgInfo.getContent();
                    title = imgInfo.getTitle();
                    icon = imgInfo.getIcon();
                    url = ShareManager.buildShareUrl(shareImg, pmt);

                    // An empty or missing config icon falls back to the default icon URL.
                    if (icon == null || icon.length() <= 0) {
                        icon = ApiUrls.defaultIconUrl;
                    }
                    break;
                }
            }

            // no share config for this class: fall back to the generic share page
            if (url == null || url.length() == 0) {
                // Also reached when a matching config gives an empty URL from buildShareUrl. The
                // URL is baseUrl followed by "/fp?i=" and the raw agent id.
                url = new StringBuilder(String.valueOf(ApiUrls.baseUrl))
                    .append("/fp?i=")
                    .append(AppConfig.instance.getRawAgentId())
                    .toString();
            }

            // Appends the class id from character 24 onward, then pos=1. For example, a
            // 30-character id adds its last 6 characters. An id shorter than 24 characters throws
            // StringIndexOutOfBoundsException.
            item.setUrl(new StringBuilder(String.valueOf(url))
                .append("&classId=")
                .append(classInfo.getClassId().substring(24))
                .append("&pos=1")
                .toString());

            if (content == null || content.length() <= 0) {
                content = getString(R.string.wblogdefaultNormal);
            }
            item.setContent(content);

            // Only null is checked here, because a matched config has already replaced an empty
            // icon, while a class with no match still has null.
            if (icon == null) {
                icon = ApiUrls.defaultIconUrl;
            }
            item.setImageUrl(icon);

            // An empty or missing title falls back to the class name shown in the row.
            if (title == null || title.length() <= 0) {
                title = classInfo.getName();
            }
            item.setTitle(title);

            items.add(item);
        }
        // Hands the list to the adapter, which also turns on icon loading and redraws.
        adapter.setItems(items);
    }

    /**
     * Returns the adapter's adapterText field as it is.
     */
    public final String getAdapterText() {
        return adapter.adapterText;
    }
}
