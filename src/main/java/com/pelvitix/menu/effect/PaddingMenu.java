/*
 * Shows a padding menu with a back button and two seek bars, outer and inner. On every change,
 * each bar forwards its value to its own PaddingMenuListener method. setPaddingJustOuter can hide
 * the inner control group, leaving only the outer bar visible.
 */
package com.pelvitix.menu.effect;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.pelvitix.menu.R;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;

public class PaddingMenu extends BaseLayout2 implements Refreshable {

	private SeekBar outerSeekBar;
	private SeekBar innerSeekBar;
	private PaddingMenuListener listener;
	
	public PaddingMenu(Context context) {
		super(context);
	}
	
	@Override
	protected int getContentID() {
		return R.layout.menu_padding;
	}

	@Override
	protected void initViews() {
		outerSeekBar = (SeekBar) findViewById(R.id.padding_menu_outer_seek);
		innerSeekBar = (SeekBar) findViewById(R.id.padding_menu_inner_seek);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.padding_menu_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( listener != null ) {
					listener.onBack();
				}
			}
		});
		// Both bars are set only in initViews, which must run before this.
		outerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			// fromUser is ignored, so changes made from code are reported as well as drags.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if ( listener != null ) {
					listener.onOuterProgress(progress);
				}
			}
		});
		// Follows the same pattern as the outer bar; the listener can tell which bar moved only by
		// which method is called.
		innerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if ( listener != null ) {
					listener.onInnerProgress(progress);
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

	public void setListener(PaddingMenuListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Only true has an effect. False leaves visibility unchanged, so this method never shows the
	 * row again. Hiding the row does not remove the inner bar's listener.
	 */
	public void setPaddingJustOuter(boolean justOuter) {
		if ( justOuter ) {
			findViewById(R.id.padding_menu_inner).setVisibility(View.GONE);
		}
	}

	public interface PaddingMenuListener {
		public void onBack();
		public void onOuterProgress(int progress);
		public void onInnerProgress(int progress);
	}

}
