/*
 * Shows a shadow menu with a back button and one seek bar, and sends taps and each progress change
 * to a ShadowMenuListener when one is set.
 */
package com.pelvitix.menu.effect;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.pelvitix.menu.R;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;

public class ShadowMenu extends BaseLayout2 implements Refreshable {

	private SeekBar seekBar;
	private ShadowMenuListener listener;
	
	public ShadowMenu(Context context) {
		super(context);
	}
	
	@Override
	protected int getContentID() {
		return R.layout.menu_shadow;
	}
	
	@Override
	protected void initViews() {
		seekBar = (SeekBar) findViewById(R.id.shadow_menu_seek);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.shadow_menu_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( listener != null ) {
					listener.onBack();
				}
			}
		});
		// seekBar comes from initViews, so that method must run first or this line throws.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			// Fires for every step of a drag and for changes made from code, because fromUser is
			// not checked; the value is passed on unchanged.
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
	 * A null listener turns both callbacks into no-ops.
	 */
	public void setListener(ShadowMenuListener listener) {
		this.listener = listener;
	}
	
	public interface ShadowMenuListener {
		public void onBack();
		public void onProgress(int progress);
	}

}
