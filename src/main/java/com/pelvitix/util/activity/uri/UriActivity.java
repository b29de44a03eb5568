/*
 * Base for screens that act on the Uri carried as the launching intent's data, supplying click
 * listeners that copy, share, repost, share as an image or show the save path for that Uri. The
 * listeners read uri at click time, so they use whatever parseIntent stored.
 */
package com.pelvitix.util.activity.uri;

import android.net.Uri;
import android.view.View;

import com.pelvitix.util.activity.BaseActivity;
import com.pelvitix.util.path.SavePathFormatter;
import com.pelvitix.util.share.action.CopyAction;
import com.pelvitix.util.share.action.RepostAction;
import com.pelvitix.util.share.action.ShareAction;
import com.pelvitix.util.share.action.ShareImageAction;

public abstract class UriActivity extends BaseActivity {
	//Uri
	protected Uri uri;
	//从Base继承的方法
	@Override
	protected void parseIntent() {
		uri = getIntent().getData();
		// finish() only ends the activity later, so code that runs after parseIntent can still see
		// uri as null.
		if(uri == null) {
			finish();
		}
	}

	public class SaveClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			//复制
			CopyAction.perform(context, uri);
		}
	}

	public class CopyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			//分享地址
			ShareAction.perform(context, uri);
		}
	}
	
	public class RepostClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			RepostAction.perform(context, uri);
		}
	}
	
	public class ShareClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ShareImageAction.perform(context, uri);
		}
	}
	
	public class SavePathClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			toast.setText("Save Path:" + SavePathFormatter.format(uri));
			toast.show();
		}
	}
}
