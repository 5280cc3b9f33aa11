package com.android.riches.creater;

import android.content.Intent;
import android.os.Bundle;

import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.ActivityStack;

/**
 * Handles browser redirects into the app.
 *
 * <p>It simply ensures the main app is started (via {@link IniterActivity})
 * if none of the home, index or loading activities is running, then
 * immediately finishes.</p>
 */
public class BrowserSchemaActivity extends Activitys{

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		new AppState();
	    // IniterActivity is started only when no home, index or loading activity is in the stack.
	    // This avoids a second start while the app is already open.
	    if(!ActivityStack.hasHomeActivity() && !ActivityStack.hasIndexActivity() && !ActivityStack.hasLoadingActivity()){
	    	Intent start = new Intent(this, IniterActivity.class);
	    	startActivity(start);
	    }
		// Finishes in every case.
		finish();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
}
