/*
 * Shows a fade menu with a back button and one seek bar, and forwards taps and progress to a
 * FadeMenuListener. With no listener set, both do nothing.
 */
package com.pelvitix.menu.effect;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.pelvitix.menu.R;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;

public class FadeMenu extends BaseLayout2 implements Refreshable {

	private SeekBar seekBar;
	private FadeMenuListener listener;
	
	public FadeMenu(Context context) {
		super(context);
	}
	
	@Override
	protected int getContentID() {
		return R.layout.menu_fade;
	}
	
	@Override
	protected void initViews() {
		seekBar = (SeekBar) findViewById(R.id.fade_menu_seek);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.fade_menu_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( listener != null ) {
					listener.onBack();
				}
			}
		});
		// seekBar is set only in initViews, so initViews has to run before this call.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if ( listener != null ) {
					listener.onProgress(progress);
				}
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
	 * Passing null silences all callbacks, since each one checks the field when it fires.
	 */
	public void setListener(FadeMenuListener listener) {
		this.listener = listener;
	}
	
	public interface FadeMenuListener {
		public void onBack();
		public void onProgress(int progress);
	}

}
