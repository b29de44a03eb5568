/*
 * A grid cell that previews a sticker preset: emoji-aware text over a rounded, coloured background
 * with a triangle pointer in the same colour. The layout comes from cell_grid_tag. initData needs
 * triangleView from initViews, because it calls setShapeColor. onMeasure makes the cell square by
 * using its measured width for both dimensions.
 */
package com.pelvitix.text.editor.tag;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.pelvitix.text.R;
import com.pelvitix.text.edittext.emoji.DefaultEmojiConvertor;
import com.pelvitix.text.edittext.emoji.EmojiTextView;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.view.redrawview.geomery.EBTriangleView;

public class EditorTagView extends BaseLayout2 implements Refreshable {

	private EmojiTextView editView;
	private ShapeDrawable background;
    private EBTriangleView triangleView;

	public EditorTagView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
        editView = (EmojiTextView) findViewById(R.id.editor_edittag_editview);
		editView.setText("");
		editView.setEmojiConvertor(new DefaultEmojiConvertor());

        triangleView = (EBTriangleView) findViewById(R.id.editor_edittag_triangleview);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData() {
		background = new ShapeDrawable();
		// These eight radii are 8 raw pixels, not dp, until setShapeRadius replaces the shape.
		RoundRectShape shape = new RoundRectShape(new float[] { 8, 8, 8, 8, 8, 8, 8, 8 }, null, null);
		background.setShape(shape);
		findViewById(R.id.editor_edittag_bg).setBackgroundDrawable(background);

		// Red is only the default until the adapter binds a preset colour.
		setShapeColor(android.graphics.Color.RED);
	}

	@Override
	public void release() {

		// The guard covers a release call made before initViews has found the text view.
		if (editView != null) {
			editView.release();
		}
	}

	@Override
	protected int getContentID() {
		return R.layout.cell_grid_tag;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the width offered by the parent and passes it as an exact spec for both width and
		// height, so a cell 300 pixels wide is measured at 300x300.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public void setShapeColor(int color) {

		background.getPaint().setColor(color);
        triangleView.setColor(color);

		// The same drawable is set again after its paint changes, so the background view shows the
		// new colour.
		findViewById(R.id.editor_edittag_bg).setBackgroundDrawable(background);
        invalidate();
	}

	public void setShapeRadius(int level) {

		// level is in dp and becomes pixels here, and the same radius is used on all four corners.
		float r = DimensUtils.dpToPx(context, level);

		RoundRectShape shape = new RoundRectShape(new float[] { r, r, r, r, r, r, r, r }, null, null);

		background.setShape(shape);

		findViewById(R.id.editor_edittag_bg).setBackgroundDrawable(background);

        invalidate();
	}

	public void setText(String text) {
		// The previous content is released before the new HTML text is set, because the adapter
		// reuses this view for other presets.
		editView.release();
		editView.setHtmlText(text);
	}
}
