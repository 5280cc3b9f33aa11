/*
 * Single click listener for the publishing screen that dispatches on the view id to the activity's
 * form, image, preview, submit and record actions. Image slots 1, 2 and 3 are the fields
 * ProgrameHandler fills as imgView, imgView2 and shareImgView. Submit passes false for a new
 * publish and true for an alteration.
 */
package com.android.riches.creater.games.programe;

import android.content.Intent;
import android.view.View;

import com.android.riches.creater.R;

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
		case R.id.et_gametool_pub_img:
			GameToolPrograme.chooseImage(activity, 1);
			break;
		case R.id.et_gametool_pub_img2:
			GameToolPrograme.chooseImage(activity, 2);
			break;
		case R.id.et_gametool_pub_shareimg:
			GameToolPrograme.chooseImage(activity, 3);
			break;
		case R.id.btn_gametool_pub_view:
			GameToolPrograme.previewPrograme(activity);
			break;
		case R.id.btn_gametool_pub_send:
			GameToolPrograme.submitPrograme(activity, false);
			break;
		case R.id.btn_gametool_pub_record:
			// cancelFinishOnPause is called before the record list is started.
			GameToolPrograme.cancelFinishOnPause(activity);
			activity.startActivity(new Intent(activity, ProgrameRecordActivity.class));
			activity.overridePendingTransition(
					R.anim.anim_alpha_show4slow,
					R.anim.anim_alpha_dis4slow);
			break;
		case R.id.btn_gametool_pub_alter:
			GameToolPrograme.submitPrograme(activity, true);
			break;
		}
	}
}
