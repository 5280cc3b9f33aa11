package com.android.riches.creater.region;

import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;

/**
 * The task that submits a score switch to the server and reports the result to the page handler.
 */
final class ScoreCheckTask implements Runnable {
    private final String url;
    private final int retryCount;
    private final HashMap param;
    final UserInfoController page;

    /**
     * Construct the check task with required data.
     * @param page The information page.
     * @param url The check page url.
     * @param param Parameters for checking.
     * @param retryCount Below 4, the result codes 3 and 4 are reported separately.
     */
    ScoreCheckTask(UserInfoController page, String url, HashMap param, int retryCount) {
        this.page = page;
        this.url = url;
        this.param = param;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        int result;
        try {
            result = Integer.valueOf(HttpUtils.postForm(url, param));
        } catch (Exception e) {
            result = -1;
        }
        if (retryCount < 4) {
            switch (result) {
                case 1:
                    page.handler.sendEmptyMessageDelayed(3, 1200);
                    break;
                case 2:
                    page.handler.sendEmptyMessageDelayed(4, 400);
                    break;
                case 3:
                    page.handler.sendEmptyMessageDelayed(5, 400);
                    break;
                case 4:
                    page.handler.sendEmptyMessageDelayed(6, 400);
                    break;
                default:
                    page.handler.sendEmptyMessageDelayed(7, 400);
            }
        } else {
            switch (result) {
                case 1:
                    page.handler.sendEmptyMessageDelayed(3, 1200);
                    break;
                case 2:
                    page.handler.sendEmptyMessageDelayed(4, 400);
                    break;
                default:
                    page.handler.sendEmptyMessageDelayed(7, 400);
            }
        }
        page.handler.sendEmptyMessageDelayed(0, 400);
    }
}
