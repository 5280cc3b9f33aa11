package com.android.riches.creater;

import android.content.Intent;
import android.os.Bundle;

import com.android.riches.creater.games.programe.GameToolPrograme;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.ActivityStack;

/**
 * Handles browser redirects for program landing pages.
 *
 * <p>It handles the following cases:</p>
 * <ul>
 *   <li>If none of the home, index or loading activities exist, starts {@link IniterActivity}</li>
 *   <li>If an {@link IndexActivity} exists, calls {@code goToLoading()} on it</li>
 *   <li>If a home activity exists (but no index), starts {@link GameToolPrograme}</li>
 * </ul>
 * <p>After processing, this activity finishes immediately.</p>
 */
public class BrowserSchemaActivityForPrograme extends Activitys{
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		new AppState();
		// Marked active before routing, whichever branch runs.
		AppState.active = true;
	    if(!ActivityStack.hasHomeActivity() && !ActivityStack.hasIndexActivity() && !ActivityStack.hasLoadingActivity()){
	    	Intent start = new Intent(this, IniterActivity.class);
	    	start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(start);
	    }else if(ActivityStack.hasIndexActivity()){
	    	IndexActivity activity = ActivityStack.findIndexActivity();
	    	if(activity != null){
	    		activity.goToLoading();
	    	}
	    }else if(ActivityStack.hasHomeActivity()){
	    	Intent start = new Intent(this, GameToolPrograme.class);
	    	start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(start);
	    }
		// Always finishes; this activity only routes.
		finish();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
}
