package com.android.riches.creater;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ToastUtil;

import io.vov.vitamio.LibsChecker;

/**
 * Vitamio media decoder initialisation activity.
 * <p>
 * Checks the native decoder libs via {@link LibsChecker}; on success it
 * shows a toast, stores the decoded flag and finishes.
 * </p>
 */
public class DecoderActivity extends Activitys{

	static boolean decoding;
	int initStep;
	Handler handler = new DecoderHandler(this);
	private Thread initThread;

	/**
	 * Resets the step and flag, then waits for any earlier init thread to end. join blocks the
	 * calling thread, here the UI thread.
	 */
	private void stopInitThread(){
		initStep = 0;
		decoding = false;
		if(initThread != null){
			try{
				initThread.join();
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			initThread = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// Earlier state is cleared before decoding is set and a new task is started.
		stopInitThread();
		decoding = true;
		new Thread(new DecoderInitTask(this)).start();

		// On failure the activity stays open. On success the decoded flag is stored and the
		// activity finishes.
		if(!LibsChecker.checkVitamioLibs(this, R.string.init_decoders, R.raw.libarm)){
			LogUtils.logObject("fail to init!");
		}else{
			ToastUtil.showToast(this, R.string.decoded, Toast.LENGTH_LONG);
			PreferenceStore.setDecoded(this, true);
			stopInitThread();
			finish();
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
}
