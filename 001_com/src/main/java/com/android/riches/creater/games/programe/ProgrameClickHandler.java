package com.android.riches.creater.games.programe;

import android.content.Intent;
import android.view.View;

import com.android.riches.creater.R;

/**
 * One listener for all form controls; ids not listed are ignored.
 */
final class ProgrameClickHandler implements View.OnClickListener {
	final GameToolPrograme activity;

	ProgrameClickHandler(final GameToolPrograme programe) {
		activity = programe;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_gametool_backtopub:
			activity.showForm();
			break;
		case R.id.btn_gametool_pub_cancel:
			activity.finish();
			break;
		// Slot numbers 1, 2 and 3 must stay in step with case 3 of ProgrameHandler.
		case R.id.et_gametool_pub_img:
			activity.selectImageSlot(1);
			break;
		case R.id.et_gametool_pub_img2:
			activity.selectImageSlot(2);
			break;
		case R.id.et_gametool_pub_shareimg:
			activity.selectImageSlot(3);
			break;
		case R.id.btn_gametool_pub_view:
			activity.doDemoAction();
			break;
		case R.id.btn_gametool_pub_send:
			// Send passes false; the alter button passes true.
			activity.doPublish(false);
			break;
		case R.id.btn_gametool_pub_record:
			// The records panel is shown before the record activity starts with its slow fade.
			activity.showProgrameRecordsPanel();
			activity.startActivity(new Intent(activity, ProgrameRecordActivity.class));
			activity.overridePendingTransition(
					R.anim.anim_alpha_show4slow,
					R.anim.anim_alpha_dis4slow);
			break;
		case R.id.btn_gametool_pub_alter:
			activity.doPublish(true);
			break;
		}
	}
}
