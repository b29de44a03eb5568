/*
 * One-slider tone menu. Every seek bar progress change goes to the ValueChangedListener together
 * with the current AdjustType. Subclasses pick the adjustment in their constructor through
 * setAdjustType, which also sets the title, and may set a starting value with setProgress. The
 * back and OK buttons come from ToneMenuBase and are kept by calling super.initListeners first.
 */
package com.pelvitix.effect.menu;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvitix.effect.R;
import com.pelvitix.filter.model.type.AdjustType;

public class ToneAdjustMenu extends ToneMenuBase {
	
	/**
	 * Stays Contrast until a subclass calls setAdjustType, and the title is only ever set through
	 * setAdjustType.
	 */
	private AdjustType adjustType = AdjustType.Contrast;
	private SeekBar seekBar;
	private TextView titleView;
	private ValueChangedListener valueListener;

	public ToneAdjustMenu(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		seekBar = (SeekBar)findViewById(R.id.tone_seek);
		titleView = (TextView)findViewById(R.id.tone_title);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// fromUser is ignored, so programmatic changes such as setProgress also reach the
				// listener once it is attached.
				if(valueListener != null)
					valueListener.onValueChanged(adjustType, progress);
			}
		});

	}
	
	/**
	 * Maps each AdjustType to its title string; a type with no case here leaves the title as it
	 * was.
	 */
	private void setTitle(AdjustType type){
		switch (type) {
		case Brightness:
			titleView.setText(R.string.effect_brightness);
			break;
		case Contrast:
			titleView.setText(R.string.effect_contrast);
			break;
		case Saturation:
			titleView.setText(R.string.effect_saturation);
			break;
		case Warmth:
			titleView.setText(R.string.effect_warmth);
			break;
		case Fade:
			titleView.setText(R.string.effect_fade);
			break;
		case HighLight:
			titleView.setText(R.string.effect_highlight);
			break;
		case Hue:
			titleView.setText(R.string.effect_hue);
			break;
		case Tint:
			titleView.setText(R.string.effect_tint);
			break;
		case Shadow:
			titleView.setText(R.string.effect_shadow);
			break;
		case Sharpen:
			titleView.setText(R.string.effect_sharpen);
			break;
		case Vignette:
			titleView.setText(R.string.effect_vignette);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Needs initViews to have assigned seekBar; subclasses call it from their constructors after
	 * super.
	 */
	protected void setProgress(int progress){
		seekBar.setProgress(progress);
	}

	@Override
	protected void initData() {
		
	}

	
	protected void setAdjustType(AdjustType type){
		adjustType = type;
		setTitle(type);
	}
	
	@Override
	protected int getContentID() {
		return R.layout.menu_tone_one;
	}
	
	public void setValueChangedListener(ValueChangedListener l){
		this.valueListener = l;
	}
	
	
	public static interface ValueChangedListener{
		public void onValueChanged(AdjustType type,int value);
	}
	
}
