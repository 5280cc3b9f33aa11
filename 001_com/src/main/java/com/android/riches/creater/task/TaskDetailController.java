package com.android.riches.creater.task;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.classes.PlayInfo;
import com.android.riches.creater.utils.DeviceUtils;

/**
 * One task: its title and what is to be done (the item's summary), with the way back to the list.
 */
public final class TaskDetailController {
    HomeActivity activity;
    TextView titleView;
    TextView contentView;

    public TaskDetailController(HomeActivity activity) {
        this.activity = activity;
    }

    public final void init() {
        titleView = (TextView) activity.findViewById(R.id.tv_task_title);
        contentView = (TextView) activity.findViewById(R.id.tv_task_content);
        Button back = (Button) activity.findViewById(R.id.btn_task_back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.taskDetailLayout.setVisibility(View.GONE);
                activity.taskLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void show(PlayInfo task) {
        titleView.setText(DeviceUtils.convertChinese(activity.getString(R.string.task_title, task.getNumber(), task.getTitle())));
        contentView.setText(DeviceUtils.convertChinese(task.getSummary()));
        activity.taskLayout.setVisibility(View.GONE);
        activity.taskDetailLayout.setVisibility(View.VISIBLE);
    }
}
