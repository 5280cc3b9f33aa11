/*
 * An activity for picking a zodiac sign. It shows a grid of twelve signs from
 * ConstellationAdapter, and tapping one opens OneConsActivity with that sign's key and index. On
 * every resume it checks the stored birthday. If there is none, it shows a date-picker dialog. If
 * there is one, it works out the sign, shows its icon, name, date range and the birthday, and
 * swaps the grid for the scroll view. signNames, the periods table and the adapter's arrays are
 * all indexed the same way, so their orders must match.
 */
package com.android.riches.creater.games.constellation;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConstellationActivity extends Activitys {
    ConstellationAdapter adapter;
    ScrollView scrollView;
    GridView gridView;
    private TextView iconView;
    private TextView nameView;
    private TextView timeView;
    private TextView myTimeView;
    private Button mineButton;
    private Button othersButton;
    /**
     * Each key goes to OneConsActivity as the "xinzuo" extra, where it becomes part of the
     * horoscope URL path. Index i here must be the same sign as periods[i] and the adapter's icon
     * and name at i.
     */
    private String[] signNames = new String[]{
        "aries", "taurus", "gemini", "cancer", "leo", "virgo",
        "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"
    };
    int selectedIndex;

    /**
     * For a null birthday, nothing changes. Otherwise the birthday is compared as a string against
     * zero-padded "MM-dd" bounds. For example, "05-10" fails period 0 because "05-10" comes after
     * "04-19". It then matches period 1, "04-20" to "05-20", which is taurus.
     */
    void updateSignInfo(String birthday) {
        if(birthday != null) {
            String[] periods = new String[]{
                "03-21~04-19", "04-20~05-20", "05-21~06-21", "06-22~07-22", "07-23~08-22", "08-23~09-22",
                "09-23~10-23", "10-24~11-22", "11-23~12-21", "12-22~01-19", "01-20~02-18", "02-19~03-20"
            };
            // If no period matches, the result stays at index 0, aries.
            int index = 0;

            for(int i = 0; i < periods.length; ++i) {
                String[] range = periods[i].split("~");
                String start = range[0];
                String end = range[1];
                // a period that runs over the new year wraps around
                boolean inRange = start.compareTo(end) <= 0
                        ? start.compareTo(birthday) <= 0 && birthday.compareTo(end) <= 0
                        : start.compareTo(birthday) <= 0 || birthday.compareTo(end) <= 0;
                if(inRange) {
                    index = i;
                    break;
                }
            }
            selectedIndex = index;
            iconView.setBackgroundResource(adapter.getIcon(selectedIndex));
            nameView.setText(DeviceUtils.formatText(adapter.getName(selectedIndex)));
            // The period is reshaped for display. For example, "03-21~04-19" becomes
            // "03/21-04/19".
            timeView.setText(periods[selectedIndex].replace("-", "/").replace("~", "-"));
            // The displayed birthday is read again from preferences, not taken from the parameter.
            // Both come from the same store when called from onResume.
            myTimeView.setText(PreferenceStore.getBirth(this).replace("-", "/"));
            // Once a sign is known, the grid is hidden in favour of the detail scroll view.
            gridView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by SignClickListener with the grid position. The position must be 0 to 11, because it
     * indexes signNames and is passed on as "position" for OneConsActivity's icon array.
     */
    public final void openSign(int index) {
        Intent intent = new Intent(ConstellationActivity.this, OneConsActivity.class);
        intent.putExtra("xinzuo", signNames[index]);
        intent.putExtra("position", index);
        startActivity(intent);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.view_game_cons_chooser);

        gridView      = ((GridView)this.findViewById(R.id.gridview));
        scrollView    = ((ScrollView)this.findViewById(R.id.scrollview));
        iconView      = ((TextView)this.findViewById(R.id.tv_consicon));
        nameView      = ((TextView)this.findViewById(R.id.tv_consname));
        timeView      = ((TextView)this.findViewById(R.id.tv_constime));
        myTimeView    = ((TextView)this.findViewById(R.id.tv_myconstime));
        mineButton    = ((Button)this.findViewById(R.id.btn_seemine));
        othersButton  = ((Button)this.findViewById(R.id.btn_seeothers));

        adapter = new ConstellationAdapter(this);
        gridView.setAdapter(adapter);

        // One listener instance serves both the "mine" and "others" buttons.
        ModeClickListener listener = new ModeClickListener(this, (byte)0);
        mineButton.setOnClickListener(listener);
        othersButton.setOnClickListener(listener);
    }

    /**
     * The id is ignored, so any id produces the birthday date picker, which opens on today's date.
     * The month is made 0-based for DatePickerDialog, so "03" becomes 2.
     */
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        String[] dateParts = df.format(date).split(",");
        int year = Integer.valueOf(dateParts[0]);
        int month = Integer.valueOf(dateParts[1]) - 1;
        int day = Integer.valueOf(dateParts[2]);
        DatePickerDialog dialog = new DatePickerDialog(this, new DateSetListener(this), year, month, day);
        dialog.setMessage(getString(R.string.constip1));
        dialog.setOnCancelListener(new CancelListener(this));
        return dialog;
    }

    /**
     * This runs on every return to the screen. With no stored birthday, showDialog(1) asks for
     * one. With a birthday, the sign details are refreshed.
     */
    protected void onResume() {
        String birthday = PreferenceStore.getBirth(this);
        if(birthday == null) {
            this.showDialog(1, null);
        } else {
            this.updateSignInfo(birthday);
        }
        super.onResume();
    }
}
