/*
 * Background job that asks the server to delete one record by id. It then reports back on the UI
 * thread through DeleteSuccessTask or DeleteFailTask.
 */
package com.android.riches.creater.games.programe;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

final class DeleteProgrameTask implements Runnable {
	final ProgrameRecordAdapter parent;
	private final String programeId;

	DeleteProgrameTask(final ProgrameRecordAdapter adapter, final String programe) {
		parent = adapter;
		programeId = programe;
	}

	@Override
	public final void run() {
		boolean done = false;
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", programeId);
		final String result = HttpUtils.postFormWithRetry(ApiUrls.programeDeleteUrl, params);
		try {
			final JSONArray jsonArr = new JSONArray(result);
			final JSONObject subJsonObj = jsonArr.getJSONObject(0);
			final int successFlag = subJsonObj.getInt("success");
			// Success needs a JSON array whose first object has success equal to 1. An unparsable
			// reply, an empty array or any other flag value counts as failure.
			done = successFlag == 1;
		} catch (Exception e) {
			e.printStackTrace();
			done = false;
		}
		// Nothing is posted unless the activity reports isBackShown, so otherwise neither the
		// progress dialog nor the toast is touched.
		if (parent.activity.isBackShown()) {
			if (done) {
				parent.activity.runOnUiThread(new DeleteSuccessTask(this));
			} else {
				parent.activity.runOnUiThread(new DeleteFailTask(this));
			}
		}
	}
}
