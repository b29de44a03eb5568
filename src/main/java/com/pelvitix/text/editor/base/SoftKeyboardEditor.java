/*
 * Base for full-screen editors that switch between a text field with the soft keyboard and a
 * settings panel sized to take the keyboard's place. Subclasses must assign editText, editContent,
 * settingContent, keyboardButton and finishButton before initListeners and initData run, since
 * both use them. initData also obtains the InputMethodManager that showKeyboard, finishEditing and
 * dismissKeyboard need. Each of those reports to the optional KeyboardListener. onSizeChanged
 * treats the gap between the layout height and the screen height as the keyboard height.
 */
package com.pelvitix.text.editor.base;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvitix.util.display.ScreenUtils;
import com.pelvitix.util.layout.BaseAdLayout;

/**
 * 带有软键盘交互功能的Layout
 * 
 */
public abstract class SoftKeyboardEditor extends BaseAdLayout {
	/**
	 * 用于提交监听事件
	 * 
	 */
	protected Handler handler = new Handler();

	protected InputMethodManager inputMethodManager;

	protected ViewGroup editContent;
	protected ViewGroup settingContent;
	protected View keyboardButton;
	protected View finishButton;
	protected EditText editText;

	/**
	 * Height from the first size change; zero until then.
	 */
	protected int initialHeight = 0;
	private KeyboardListener listener;

	public SoftKeyboardEditor(Context context) {
		super(context);
	}

	@Override
	protected void initListeners() {
		keyboardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showKeyboard();
			}
		});
		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishEditing();
			}
		});
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// Only the Done action hides the keyboard and finishes editing; returning true for
				// every action skips the default handling of all other actions.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
					finishEditing();
				}

				return true;
			}
		});
	}

	@Override
	protected void initData() {
		inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// editContent starts at full screen size; onSizeChanged later shrinks it to the visible
		// height.
		editContent.getLayoutParams().width = ScreenUtils.getScreenWidth(getContext());
		editContent.getLayoutParams().height = ScreenUtils.getScreenHeight(getContext());
	}

	/**
	 * Shows the editor and opens the keyboard on its text.
	 */
	public void show() {
		setVisibility(View.VISIBLE);
		showKeyboard();
	}

	public void showKeyboard() {
		// Makes the field focusable in case it was not, then focuses it and moves the cursor to
		// the end of the text before asking for the keyboard.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.setSelection(editText.getText().length());
		inputMethodManager.showSoftInput(editText, 0);

		// onShow fires right after the request, whether or not the keyboard actually appears.
		if (listener != null) {
			listener.onShow();
		}
	}

	public void finishEditing() {
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

		if (listener != null) {
			listener.onFinish();
		}
	}

	public abstract Object getText();

	public void dismissKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

		if (listener != null) {
			listener.onHide();
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		if (initialHeight == 0) {
			initialHeight = height;
		}

		// The resize is posted to the handler, so layout params change after this callback returns
		// rather than during the layout pass that called it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A layout shorter than the screen while the input method is active is taken to
				// mean the keyboard is open. With a 1920-pixel screen and a 1200-pixel layout,
				// editContent becomes 1200 tall and settingContent 720, filling the keyboard's
				// area.
				if (height < ScreenUtils.getScreenHeight(getContext()) && inputMethodManager != null) {
					if (inputMethodManager.isActive()) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
						editContent.setLayoutParams(params);

						int keyBoardHeight = ScreenUtils.getScreenHeight(getContext()) - height;
						if (getVisibility() == View.VISIBLE && keyBoardHeight == 0) {
							dismissKeyboard();
						}

						settingContent.getLayoutParams().width = width;
						settingContent.getLayoutParams().height = keyBoardHeight;
					}
				}
			}
		});
	}

	/**
	 * 处理Layout的点击事件.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches the layout itself, so unhandled touches never go on to
		// the parent.
		return performClick();
	}

	/**
	 * 处理软键盘作为父类的点击事件.
	 */
	@Override
	public boolean performClick() {
		// Runs the click listener and accessibility handling but always reports the click as
		// handled.
		super.performClick();
		return true;
	}

	public abstract void setText(Object object);

	public void setListener(KeyboardListener listener) {
		this.listener = listener;
	}

	public static interface KeyboardListener {
		public void onFinish();

		public void onHide();

		public void onShow();
	}
}
