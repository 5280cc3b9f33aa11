package com.android.riches.creater.task;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.classes.ItemListParser;
import com.android.riches.creater.classes.PlayInfo;
import com.android.riches.creater.classes.model.ClassInfo;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;

/**
 * The task (homework) list of the current class: one task per item of the class, as
 * classItemsUrl answers them. A tap opens the task in the detail view.
 */
public final class TaskListController {
    HomeActivity activity;
    ListView listView;
    TextView emptyView;
    ArrayAdapter adapter;
    ArrayList tasks = new ArrayList();

    public TaskListController(HomeActivity activity) {
        this.activity = activity;
    }

    public final void init() {
        listView = (ListView) activity.findViewById(R.id.lv_tasks);
        emptyView = (TextView) activity.findViewById(R.id.tv_task_empty);
        adapter = new ArrayAdapter(activity, R.layout.item_media_row, new ArrayList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                activity.taskDetailController.show((PlayInfo) tasks.get(position));
            }
        });
    }

    /** Loads the tasks of the current class; without a class the empty hint shows. */
    public final void refresh() {
        activity.taskDetailLayout.setVisibility(View.GONE);
        activity.taskLayout.setVisibility(View.VISIBLE);
        if (HomeActivity.currentCategory == null) {
            show(new ArrayList());
            return;
        }
        final ClassInfo cls = HomeActivity.currentCategory;
        ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
        new Thread(new Runnable() {
            public void run() {
                final ArrayList items = ItemListParser.loadItems(activity, cls);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressDialogUtils.dismissDialog();
                        show(items);
                    }
                });
            }
        }).start();
    }

    final void show(ArrayList items) {
        tasks = items;
        adapter.clear();
        for (int i = 0; i < items.size(); i++) {
            PlayInfo info = (PlayInfo) items.get(i);
            adapter.add(DeviceUtils.convertChinese(activity.getString(R.string.task_title, info.getNumber(), info.getTitle())));
        }
        emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
