/*
 * Creates the task list and task detail screens on first use. Both layouts are inflated and added
 * to the home root, with the detail layout hidden. Each then gets its controller, and all four
 * objects are stored on HomeActivity. Padding is chosen by orientation and is the same for both
 * layouts.
 */
package com.android.riches.creater.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.task.TaskDetailController;
import com.android.riches.creater.task.TaskListController;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

public final class TaskPanel {

    private HomeActivity activity;

    public TaskPanel(HomeActivity activity) {
        this.activity = activity;
    }

    public final void initTaskPanel(){
        // Only taskLayout is checked, because both layouts and both controllers are created
        // together here; any later call does nothing.
        if (activity.taskLayout == null) {
            activity.taskLayout = (RelativeLayout) LayoutInflater
                .from(activity).inflate(R.layout.include_taskes, null);
            activity.taskDetailLayout = (RelativeLayout) LayoutInflater
                .from(activity).inflate(R.layout.include_task_detail, null);
            
            activity.homeRootLayout.addView(activity.taskLayout);
            activity.homeRootLayout.addView(activity.taskDetailLayout);
            // The detail layout is added last, so it would draw over the list; hiding it leaves
            // the list showing first.
            activity.taskDetailLayout.setVisibility(View.GONE);
            
            // Controllers are created and initialized only after both layouts are attached to the
            // root.
            activity.taskListController = new TaskListController(activity);
            activity.taskListController.init();
            
            activity.taskDetailController = new TaskDetailController(activity);
            activity.taskDetailController.init();
            
            // Both layouts get the same padding in each orientation, so they cover the same area
            // of the root.
            if(DeviceUtils.isLandscape(activity)){
                ScreenAdapter.setViewPadding(activity.taskLayout, 80, 45, 85, 10);
                ScreenAdapter.setViewPadding(activity.taskDetailLayout, 80, 45, 85, 10);
            }else{
                ScreenAdapter.setViewPadding(activity.taskLayout, 10, 105, 10, 85);
                ScreenAdapter.setViewPadding(activity.taskDetailLayout, 10, 105, 10, 85);
            }
        }
    }
    
}
