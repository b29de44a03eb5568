/*
 * Shows a blur menu with a back button and one seek bar, and forwards both to a BlurMenuListener
 * set through setListener. Unlike the other effect menus, it reports progress only when the user
 * releases the bar, not on every step.
 */
package com.pelvitix.menu.effect;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.pelvitix.menu.R;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;

public class BlurMenu extends BaseLayout2 implements Refreshable {

	private SeekBar seekBar;
	private BlurMenuListener listener;
	
	public BlurMenu(Context context) {
		super(context);
	}
	
	@Override
	protected int getContentID() {
		return R.layout.menu_blur;
	}
	
	@Override
	protected void initViews() {
		seekBar = (SeekBar) findViewById(R.id.blur_menu_seek);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.blur_menu_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( listener != null ) {
					listener.onBack();
				}
			}
		});
		// seekBar is assigned only in initViews, so initViews must run before this method or this
		// line throws.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if ( listener != null ) {
					listener.onProgress(BlurMenu.this.seekBar.getProgress());
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});
	}

	@Override
	protected void initData() {
	}
	
	@Override
	public void refresh() {
	}
	
	/**
	 * Moving the bar from code does not reach the listener: onProgressChanged is empty, and
	 * onStopTrackingTouch fires only for touches.
	 */
	public void setProgress(int progress) {
		this.seekBar.setProgress(progress);
	}
	
	public void setListener(BlurMenuListener listener) {
		this.listener = listener;
	}
	
	public interface BlurMenuListener {
		public void onBack();
		public void onProgress(int progress);
	}

}
