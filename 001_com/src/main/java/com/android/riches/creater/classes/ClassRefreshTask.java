/*
 * Background runnable that refetches the current category's item list for refreshList. It posts
 * the category's class id to the class items URL, parses the reply into owner.items and reports
 * through the owner's handler: 1 to fill the list, 0 plus 3 for an empty list, or 0 plus 2 when
 * the reply is empty. Unlike loadClasses it opens no item.
 */
package com.android.riches.creater.classes;

import app.launcher.AppConfig;
import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;

final class ClassRefreshTask implements Runnable {
    final ClassListController owner;

    ClassRefreshTask(ClassListController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String classId = HomeActivity.currentCategory.getClassId();
        String kindId = HomeActivity.currentCategory.getKindId();
        String typeId = HomeActivity.currentCategory.getTypeId();
        HashMap form = new HashMap();
        String agentId = AppConfig.getRawAgentId();
        form.put("userId", agentId);
        form.put("classId", HomeActivity.currentCategory.getClassId());
        String result = HttpUtils.postFormIfOnline(
                this.owner.activity, ApiUrls.classItemsUrl, form);

        // An empty reply takes the failure path: dismiss, then the read-fail toast.
        if (result.length() > 0) {
            this.owner.items = ItemListParser.parseItems(result, classId,
                    kindId, typeId);

            if (this.owner.items.size() > 0) {
                this.owner.handler.sendEmptyMessageDelayed(1, 1200L);
            } else {
                this.owner.handler.sendEmptyMessageDelayed(0, 1200L);
                this.owner.handler.sendEmptyMessageDelayed(3, 1200L);
            }
        } else {
            this.owner.handler.sendEmptyMessageDelayed(0, 1200L);
            this.owner.handler.sendEmptyMessageDelayed(2, 1200L);
        }
    }
}
