/*
 * Stack of full-width emoji text banners that the user can drag only up and down inside this
 * layout. addText creates a styled banner at a random height in the upper half. A touch listener
 * finds the banner under the finger on every event and feeds the event to a gesture detector. The
 * detector's scroll callback moves that banner's top margin, and its tap callback reports the
 * banner to the DragListener. selectedView is the state shared between the touch listener and the
 * gesture callbacks.
 */
package com.pelvitix.text.editor.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvitix.text.edittext.emoji.EmojiTextView;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.refresh.Refreshable;

import java.util.Random;

/**
 * 纵轴方向拖拽的Layout
 * 
 */
public class BannerTextDragLayout extends RelativeLayout implements Refreshable {

	private Context context;
	private DragListener listener;

	private int backgroundColor = Color.parseColor("#AA000000");
	private int textColor = Color.WHITE;
	private int textSize = 19;
	/**
	 * Lowest banner height in pixels (35dp), also the space kept below the largest allowed top
	 * margin.
	 */
	private int minHeight;

	/**
	 * Banner under the current touch point, or null; rewritten on every touch event.
	 */
	private EmojiTextView selectedView;
	private GestureDetector gestureDetector;

	public BannerTextDragLayout(Context context) {
		super(context);
		init(context);
	}

	public BannerTextDragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		this.gestureDetector = new GestureDetector(getContext(), new GestureListener());
		this.setOnTouchListener(new TouchListener());
		this.minHeight = DimensUtils.dpToPx(context, 35f);
	}

	public TextView addText(Editable charSequence) {
		EmojiTextView textView = new EmojiTextView(context);
		textView.setText(charSequence);
		textView.setTextSize(textSize);
		textView.setTextColor(textColor);
		textView.setBackgroundColor(backgroundColor);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(false);
		textView.setMinHeight(minHeight);

		int padding = DimensUtils.dpToPx(context, 5f);
		textView.setPadding(0, padding, 0, padding);

		LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Random top in [0, (height - minHeight) / 2): with height 1000 and minHeight 105 that is
		// 0 to 446, the upper half. The layout must already be laid out and at least minHeight + 2
		// pixels tall, otherwise nextInt gets a bound of zero or less and throws
		// IllegalArgumentException.
		layoutParams.topMargin = new Random().nextInt((getHeight() - minHeight) / 2);
		addView(textView, layoutParams);

		return textView;
	}

	public void removeText(TextView textView) {
		removeView(textView);
	}

	@Override
	public void release() {
		// Releases each emoji banner but leaves it attached; other child types are skipped.
		for (int i = 0; i < getChildCount(); i++) {
			View childAt = getChildAt(i);
			if (childAt instanceof EmojiTextView) {
				((EmojiTextView) childAt).release();
			}
		}
	}

	/**
	 * Counts all children, not only emoji banners.
	 */
	public int getSnapCount() {
		return getChildCount();
	}

	public void setListener(DragListener listener) {
		this.listener = listener;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent event) {
			selectedView = findChildAt(event.getX(), event.getY());
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// do nothing.
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (selectedView != null) {
				LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectedView.getLayoutParams();
				// distanceY is previous Y minus current Y, so dragging down 20 pixels gives -20
				// and raises the margin by 20, moving the banner down with the finger.
				layoutParams.topMargin = (int) (layoutParams.topMargin - distanceY);
				// Clamps the top to [0, height - minHeight] so a minHeight-tall strip of the
				// banner stays inside the layout.
				if (layoutParams.topMargin < 0) {
					layoutParams.topMargin = 0;
				}
				if (layoutParams.topMargin > getHeight() - minHeight) {
					layoutParams.topMargin = getHeight() - minHeight;
				}

				selectedView.setLayoutParams(layoutParams);
				invalidate();
			}
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// A tap on empty space does nothing, but the gesture is still reported as handled.
			if (selectedView != null && listener != null) {
				listener.onTextTapped(selectedView);
			}
			return true;
		}
	}

	private class TouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Re-finds the target before the detector sees the event, so a drag keeps moving a
			// banner only while the finger stays inside that banner's hit area; leaving it sets
			// selectedView to null and stops the move.
			selectedView = findChildAt(event.getX(), event.getY());
			gestureDetector.onTouchEvent(event);
			// Consumes the event only when the point is over a banner; otherwise it returns false
			// so the layout's own touch handling gets it.
			return selectedView != null;
		}
	}

	private EmojiTextView findChildAt(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View childAt = getChildAt(i);

			if (childAt instanceof EmojiTextView) {
				EmojiTextView emojiTextView = (EmojiTextView) childAt;
				LayoutParams layoutParams = (LayoutParams) emojiTextView.getLayoutParams();

				RectF rectF = new RectF();
				// The hit area matches the margins at the top and left, is 10dp narrower on the
				// right and extends 10dp below the banner.
				int padding = DimensUtils.dpToPx(context, 10f);
				rectF.left = layoutParams.leftMargin;
				rectF.top = layoutParams.topMargin;
				rectF.right = layoutParams.leftMargin + emojiTextView.getWidth() - padding;
				rectF.bottom = layoutParams.topMargin + emojiTextView.getHeight() + padding;

				// Children are checked in the order they were added, so where banners overlap, the
				// earliest-added one is picked.
				if (rectF.contains(x, y)) {
					return emojiTextView;
				}
			}
		}

		return null;
	}

	public static interface DragListener {
		public void onTextTapped(EmojiTextView textView);
	}
}
