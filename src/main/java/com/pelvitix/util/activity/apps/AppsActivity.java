/*
 * Shows the other apps in a grid through an AppsAdapter and handles cell taps: a developer tap
 * opens the developer's store page, and an app tap launches that app's start activity by package
 * and class name. bindListeners needs initData to have created the adapter first, and
 * releaseResources frees the cells' icons through it.
 */
package com.pelvitix.util.activity.apps;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.pelvitix.util.R;
import com.pelvitix.util.activity.BaseActivity;
import com.pelvitix.util.activity.apps.AppCellView.AppCellListener;
import com.pelvitix.util.config.Constants;
import com.pelvitix.util.launch.AppLauncher;

public class AppsActivity extends BaseActivity {
	private GridView gridView;
	private AppsAdapter adapter;
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_apps;
	}

	@Override
	protected void findViews() {
		gridView = (GridView) findViewById(R.id.apps_gridview);
	}

	@Override
	protected void initData() {
		adapter = new AppsAdapter(context);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.apps_top_nav).setOnClickListener(new BaseActivity.BackClickListener());
		adapter.setListener(new AppCellListener() {
			//单击开发者
			@Override
			public void onDeveloperClick() {
				// ACTION_VIEW on a web address lets the system choose which app opens the
				// developer page.
				Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
			//单击应用
			@Override
			public void onAppClick(String packageName) {
				//要启动的Activity
				String activityPath = packageName + ".home.HomeActivity";
				// Other packages use their package name plus .home.HomeActivity, so a package a.b
				// gives a.b.home.HomeActivity; these three use class names held in Constants.
				if(packageName.equals(Constants.PATTERNATOR)) {
					activityPath = Constants.PATTERNATOR_ACTIVITY;
				}
				if(packageName.equals(Constants.SQUARE_QUICK_PRO)) {
					activityPath = Constants.SQUARE_QUICK_PRO_ACTIVITY;
				}
				if(packageName.equals(Constants.SIGHT_CAMERA)) {
					activityPath = Constants.SIGHT_CAMERA_ACTIVITY;
				}
				//激活应用程序
				AppLauncher.launch(context, packageName, activityPath);
			}
		});
	}

	@Override
	protected void prepareData() {
		
	}

	@Override
	protected void parseIntent() {
	
	}

	@Override
	protected void applyFlags() {
		fullScreen = true;
		hideActionBar = true;
		adBannerVisible = true;
	}

	@Override
	public void releaseResources() {
		adapter.release();
	}
}
