/*
 * Drives the clock list screen inside HomeActivity. setupViews binds the list and the add and
 * close-all controls, and the listeners in this package call back into the controller. The dialog
 * field holds at most one open dialog, because showOperationDialog and showClockInfoDialog each
 * call dismissDialog first. The info dialog edits a clock's title and info and lets a ring file be
 * picked through a FileBrowserAdapter. Its sure button, cancel button and cancel event all save
 * through ClockStore, and then reloadClocks refreshes the list and starts ClockService.
 */
package com.android.riches.creater.setup.clock;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.filebrowser.FileBrowserAdapter;

public final class ClockSetupController
{
    public ClockSetupController(HomeActivity homeActivity)
    {
        activity = homeActivity;
    }

    /**
     * The method is static and takes the controller explicitly, so listeners that hold only a
     * controller can call it. title and info are null for a new clock and may be the text "null"
     * read back from a stored record; both cases show as empty fields.
     */
    static void showClockInfoDialog(ClockSetupController controller, String clockId, String title, String info)
    {
        controller.dismissDialog();
        controller.dialog = new Dialog(controller.activity);
        View view = LayoutInflater.from(controller.activity).inflate(R.layout.dialog_filebrowser_clock, null);
        EditText titleEdit = (EditText)view.findViewById(R.id.et_setClockTitle);
        EditText infoEdit = (EditText)view.findViewById(R.id.et_setClockInfo);
        if(title == null || "null".equals(title))
            title = "";
        if(info == null || "null".equals(info))
            info = "";
        titleEdit.setText(DeviceUtils.convertChinese(title));
        infoEdit.setText(DeviceUtils.convertChinese(info));
        ListView fileList = (ListView)view.findViewById(R.id.lv_filebrowser);
        RelativeLayout upDirLayout = (RelativeLayout)view.findViewById(R.id.layout_updir);
        ImageView icon = (ImageView)view.findViewById(R.id.iv_dialog_filebrowser);
        TextView label = (TextView)view.findViewById(R.id.tv_dialog_filebrowser);
        Button sureButton = (Button)view.findViewById(R.id.btn_filebrowser_sure);
        Button cancelButton = (Button)view.findViewById(R.id.btn_filebrowser_cancel);
        ScreenAdapter.setViewSquare(icon, 60);
        ScreenAdapter.setTextSizeScaled(label, 25);
        // One browser adapter is shared by the list, the up-directory row and the sure button, so
        // the file selected in the list is the one the sure button saves.
        FileBrowserAdapter browserAdapter = new FileBrowserAdapter(controller.activity);
        fileList.setAdapter(browserAdapter);
        // Sized after the adapter is attached, because fitListHeight reads the row count from the
        // adapter.
        fitListHeight(fileList);
        upDirLayout.setOnClickListener(new UpDirClickListener(controller, browserAdapter, fileList));
        sureButton.setOnClickListener(new SaveEditedClockListener(controller, titleEdit, infoEdit, clockId, browserAdapter));
        // The cancel button also saves the title and info, but unlike the sure button it ignores
        // any selected file.
        cancelButton.setOnClickListener(new SaveNewClockListener(controller, titleEdit, infoEdit, clockId));
        // Cancelling the dialog saves the text as well.
        controller.dialog.setOnCancelListener(new CancelSaveDialogListener(controller, titleEdit, infoEdit, clockId));
        fileList.setOnItemClickListener(new FileItemClickListener(controller, browserAdapter, fileList));
        controller.dialog.setTitle(R.string.setClockInfos);
        controller.dialog.setContentView(view);
        controller.dialog.show();
    }

    /**
     * Closes and forgets the current dialog; with no dialog open it does nothing.
     */
    final void dismissDialog()
    {
        if(dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Sets an explicit list height: n rows of 80 units scaled by ScreenAdapter, plus n - 1
     * dividers. For example, 4 rows of 80 px with 2 px dividers give 320 + 3 * 2 = 326 px.
     */
    static void fitListHeight(ListView list)
    {
        android.widget.ListAdapter listAdapter = list.getAdapter();
        if(listAdapter != null)
        {
            android.view.ViewGroup.LayoutParams params = list.getLayoutParams();
            int rowsHeight = listAdapter.getCount() * ScreenAdapter.scaleHeight(80F);
            int dividerHeight = list.getDividerHeight();
            params.height = rowsHeight + (-1 + listAdapter.getCount()) * dividerHeight;
            list.setLayoutParams(params);
        }
    }

    /**
     * Reloads the list, then raises both ClockService flags and starts the service that watches
     * the clocks.
     */
    static void reloadClocks(ClockSetupController controller)
    {
        controller.adapter.refresh();
        ClockService.running = true;
        ClockService.alarmReady = true;
        controller.activity.startService(new Intent(controller.activity, ClockService.class));
    }

    /**
     * Must run after the activity's content view contains layout_clock, lv_clock and the two text
     * views. It also stores the clock layout in the activity.
     */
    public final void setupViews()
    {
        activity.clockLayout = (RelativeLayout)activity.findViewById(R.id.layout_clock);
        lvBook = (ListView)activity.findViewById(R.id.lv_clock);
        addClockView = (TextView)activity.findViewById(R.id.tv_addclock);
        closeClockView = (TextView)activity.findViewById(R.id.tv_closeclock);
        adapter = new ClockListAdapter(activity, this);
        lvBook.setAdapter(adapter);
        // One listener serves both controls and switches on the view id.
        android.view.View.OnClickListener clickListener = new AddCloseClickListener(this, (byte)0);
        addClockView.setOnClickListener(clickListener);
        closeClockView.setOnClickListener(clickListener);
        lvBook.setOnItemClickListener(new ClockItemClickListener(this, (byte)0));
    }

    /**
     * Shows edit, enable/disable, delete and cancel actions for the clock at the given position.
     */
    public final void showOperationDialog(int position)
    {
        LogUtils.logLabeled("position", Integer.valueOf(position));
        dismissDialog();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_clockop, null);
        Button editButton = (Button)view.findViewById(R.id.btn_clock_edit);
        Button enableButton = (Button)view.findViewById(R.id.btn_clock_enable);
        Button deleteButton = (Button)view.findViewById(R.id.btn_clock_del);
        Button cancelButton = (Button)view.findViewById(R.id.btn_clock_cancel);
        // ToggleClockListener captures the state read here and stores its inverse.
        boolean enabled = adapter.isEnabled(position);
        if(enabled)
        {
            enableButton.setText(R.string.disable);
        } else
        {
            enableButton.setText(R.string.enable);
        }
        ScreenAdapter.setViewSquare(editButton, 65);
        ScreenAdapter.setViewSquare(enableButton, 65);
        ScreenAdapter.setViewSquare(deleteButton, 65);
        ScreenAdapter.setViewSquare(cancelButton, 65);
        // Each action listener keeps the position given here and looks the clock up in the adapter
        // when tapped.
        editButton.setOnClickListener(new EditClockListener(this, position));
        enableButton.setOnClickListener(new ToggleClockListener(this, position, enabled));
        deleteButton.setOnClickListener(new DeleteClockListener(this, position));
        cancelButton.setOnClickListener(new CancelOperationListener(this));
        dialog = new Dialog(activity, R.style.dialogThemeWithSmallBgDimen);
        dialog.setContentView(view);
        dialog.show();
        android.view.Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the screen width less 20 scaled units, for example 720 - 20 = 700 px at
        // a scale of 1.
        params.width = ScreenAdapter.getScreenWidth() - ScreenAdapter.scaleWidth(20F);
        window.setAttributes(params);
    }

    public ClockListAdapter adapter;
    /**
     * The one dialog this controller currently shows, or null.
     */
    Dialog dialog;
    HomeActivity activity;
    private TextView addClockView;
    private TextView closeClockView;
    private ListView lvBook;
}
