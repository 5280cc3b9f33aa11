/*
 * Loads the current category's items and shows them in the home screen's class list and detail
 * view. Network work runs through loadClasses or ClassRefreshTask, which store the parsed items in
 * the items field and post codes to ClassHandler; the handler then fills ClassListAdapter and
 * calls showClasses. Whether to fetch again depends on whether the first cached item belongs to
 * HomeActivity.currentCategory.
 */
package com.android.riches.creater.classes;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.launcher.AppConfig;
import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClassListController {
    /**
     * Last parsed PlayInfo list, written by the loading threads and read by ClassHandler and the
     * cache checks.
     */
    ArrayList items;

    /**
     * ClassHandler bound to the thread that built this controller, which applies the load results.
     */
    Handler handler;

    HomeActivity activity;

    public ClassListController(HomeActivity activity) {
        this.handler = new ClassHandler(this);
        this.activity = activity;
    }

    /**
     * Resets the navigator's views and buttons, styles the class tab and header titles, shows the
     * class layout, then opens the item at the given position.
     */
    final void showClasses(int position, boolean colorStateful) {
        HomeActivity.navigator.closeSubViews();
        HomeActivity.navigator.closePopups();
        HomeActivity.navigator.resetButtons();
        // Both tabs get the same drawable: the plain one when the app type is unset, the learncat
        // one otherwise; the two titles below follow the same rule.
        activity.classTab
                .setBackgroundResource(AppConfig.isAppTypeUnset() ? R.drawable.bg_home_class_press : R.drawable.learncat_bg_home_class_press);
        activity.classTab2
                .setBackgroundResource(!AppConfig.isAppTypeUnset() ? R.drawable.learncat_bg_home_class_press : R.drawable.bg_home_class_press);
        // marks the class tab (its text); opening the tab would show the class grid over the player
        HomeActivity.navigator.highlightTabText(0);
        HomeActivity activity = this.activity;
        TextView title = activity.headLoginTextView;
        int id = AppConfig.isAppTypeUnset() ? R.string.toclass
                : R.string.toclass2;
        title.setText(id);
        activity = this.activity;
        title = activity.headLandLoginTextView;
        id = !AppConfig.isAppTypeUnset() ? R.string.toclass2
                : R.string.toclass;
        title.setText(id);
        this.activity.audioClassLayout.setVisibility(View.VISIBLE);
        this.openItem(position);
        // The item keeps its saved position: the player asks to go on from it or start over.
        this.activity.audioDetailPresenter.recordAndPlay(false);
    }

    // loads the items of the current category and opens the one at the given position
    static void loadClasses(ClassListController controller, int position, boolean autoPlay) {
        String classId = HomeActivity.currentCategory.getClassId();
        String kindId = HomeActivity.currentCategory.getKindId();
        String typeId = HomeActivity.currentCategory.getTypeId();
        HashMap form = new HashMap();
        String agentId = AppConfig.getRawAgentId();
        form.put("userId", agentId);
        form.put("classId", HomeActivity.currentCategory.getClassId());
        String result = HttpUtils.postFormIfOnline(
                controller.activity, ApiUrls.classItemsUrl, form);

        // An empty reply posts 0 and 2 (dismiss and read-fail toast); a reply with no items posts
        // 0 and 3; both after 1200 ms.
        if (result.length() > 0) {
            controller.items = ItemListParser.parseItems(result, classId,
                    kindId, typeId);

            if (controller.items.size() > 0) {
                Message msg = controller.handler.obtainMessage();
                msg.what = 4;
                msg.arg1 = position;
                msg.arg2 = autoPlay ? 1 : 0;
                controller.handler.sendMessageDelayed(msg, 1200L);
            } else {
                controller.handler.sendEmptyMessageDelayed(0, 1200L);
                controller.handler.sendEmptyMessageDelayed(3, 1200L);
            }
        } else {
            controller.handler.sendEmptyMessageDelayed(0, 1200L);
            controller.handler.sendEmptyMessageDelayed(2, 1200L);
        }
    }

    /**
     * Must run before any load result arrives, since ClassHandler and openItem read classListView
     * and classListAdapter from the activity.
     */
    public final void initListView() {
        this.activity.classListView = (ListView) this.activity.findViewById(R.id.lv_mcls);
        this.activity.classListAdapter = new ClassListAdapter(this.activity);
        this.activity.classListView.setAdapter(this.activity.classListAdapter);
        this.activity.classListView.setOnScrollListener(new ScrollListener(this));
        this.activity.classListView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * The position must be valid in the adapter's current list, else getItemAt throws.
     */
    public final void openItem(int position) {
        HomeActivity.navigator.setDetailMode(true);
        this.activity.audioDetailPresenter.bindAudio(this.activity.classListAdapter.getItemAt(position));
    }

    /**
     * If the loaded items already belong to the current category, only the layout animation
     * replays; otherwise the list is cleared under a loading dialog and ClassRefreshTask
     * refetches, ending in message 1.
     */
    public final void refreshList() {
        if (this.items != null && this.items.size() > 0 && ((PlayInfo) this.items.get(0)).getClassId().equals(HomeActivity.currentCategory.getClassId())) {
            this.activity.classListView.startLayoutAnimation();
        } else {
            ProgressDialogUtils.showWithResId(this.activity, R.string.loading, true);
            this.activity.classListAdapter.clear();
            (new Thread(new ClassRefreshTask(this))).start();
        }
    }

    public final void loadIfNeeded() {
        // With the current category's items already loaded, shows position 0 and starts playback;
        // otherwise loads them in the background first.
        if (this.items != null && this.items.size() > 0 && ((PlayInfo) this.items.get(0)).getClassId().equals(HomeActivity.currentCategory.getClassId())) {
            this.showClasses(0, true);
        } else {
            ProgressDialogUtils.showWithResId(this.activity, R.string.loading, true);
            (new Thread(new ClassLoadTask(this))).start();
        }
    }
}
