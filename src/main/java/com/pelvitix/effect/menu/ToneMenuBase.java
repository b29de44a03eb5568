/*
 * Base for tone menus that wires optional back and OK buttons to a ClickListener. A button is
 * hooked up only when the layout contains it, and clicks do nothing while no listener is set.
 */
package com.pelvitix.effect.menu;

import android.content.Context;
import android.view.View;

import com.pelvitix.effect.R;
import com.pelvitix.util.layout.BaseLayout2;

public abstract class ToneMenuBase extends BaseLayout2{

	private ClickListener clickListener;

	public ToneMenuBase(Context context) {
		super(context);
	}

	@Override
	protected void initListeners() {
		try{
			// Each lookup is checked for null because a subclass layout may leave out either
			// button.
			if(this.findViewById(R.id.tone_back) != null){
				this.findViewById(R.id.tone_back).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(clickListener != null){clickListener.onBack();}
					}
				});
			}
			if(this.findViewById(R.id.tone_ok) != null){
				this.findViewById(R.id.tone_ok).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(clickListener != null){clickListener.onOk();}
					}
				});
			}
		}catch(Throwable ex){}
	}

	
	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	
	public static interface ClickListener{
		public void onBack();
		public void onOk();
	}

}
