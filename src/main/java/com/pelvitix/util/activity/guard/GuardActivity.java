package com.pelvitix.util.activity.guard;

import android.os.Bundle;

import com.pelvitix.util.activity.BaseActivity;
import com.pelvitix.util.app.MoreApplication;
import com.shared.exit.ExitHandler;

/**
 * Keeps a single running instance: a second launch finishes itself, and destroying the running
 * instance clears the flag, runs the exit handler and ends the process.
 */
public abstract class GuardActivity extends BaseActivity {
	protected MoreApplication app;
	
	//已有实例在运行时，结束当前实例
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!finishRequested) {
			app = (MoreApplication) getApplication();
			if(app.isRunning()) {
				finishRequested = true;
			}else{
				app.setRunning(true);
			}
		}
		if(finishRequested) {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		// An instance that finished at its start never set the flag: the running one keeps the flag
		// and the process.
		if(finishRequested) {
			super.onDestroy();
			return;
		}
		app.setRunning(false);
		super.onDestroy();
		ExitHandler.onAppExit(context);
		System.exit(0);
	}
}
