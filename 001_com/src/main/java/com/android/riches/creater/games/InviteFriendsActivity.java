/*
 * Shows the invite-friends list: onCreate builds the screen, shows a cancellable loading dialog
 * and starts ContactsLoader with a WishTreeResultListener. LoadContactsTask then calls loadTels
 * for the server's numbers and posts UpdateContactsUiTask, which dismisses the dialog and passes
 * both lists to the adapter held in the adapter field.
 */
package com.android.riches.creater.games;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;

import app.launcher.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteFriendsActivity extends Activitys {

    ListView listView;
    InviteFriendsAdapter adapter;

    private EditText searchEdit;

    /**
     * Blocks on an HTTP POST keyed by the stored uid and returns the non-empty tel strings of the
     * JSON array response.
     */
    final ArrayList loadTels() {
        ArrayList list = new ArrayList();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", PreferenceStore.getUuid(this));
        String friends = HttpUtils.postFormWithRetry(ApiUrls.friendsListUrl, map);
        
        // Any failure, such as a response that is not a JSON array or an entry without a tel key,
        // stops the loop and returns the numbers gathered so far, possibly none.
        try {
            JSONArray array = new JSONArray(friends);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String tel = obj.getString("tel");
                if (tel.length() > 0) {
                    list.add(tel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_invistefriends);

        // The top bar is blue when the app type is unset and purple otherwise.
        if (AppConfig.isAppTypeUnset()) {
            findViewById(R.id.layout_top).setBackgroundColor(getResources().getColor(R.color.bluetop));    
        } else {
            findViewById(R.id.layout_top).setBackgroundColor(getResources().getColor(R.color.purpletop));
        }

        // 设置布局

        listView = (ListView) findViewById(R.id.listview);

        searchEdit = (EditText) findViewById(R.id.et_search);

        adapter = new InviteFriendsAdapter(this);
        listView.setAdapter(adapter);

        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        ProgressDialogUtils.showWithResId(this, R.string.loading, true)
                .setOnCancelListener(new FinishOnCancelListener(this));

        new ContactsLoader().load(this, new WishTreeResultListener(this));
    }

}
