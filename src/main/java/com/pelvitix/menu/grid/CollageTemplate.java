/*
 * Builds the list of collage templates a grid menu offers, where each template is a CollageLayout
 * whose cells are rectangles with edges given as fractions from 0 to 1 of the collage's width and
 * height. The constructor stores the requested cell count and then runs loadItems, which calls the
 * add method for that count or, for counts above nine, every add method from two to nine cells.
 * Each add method builds its layouts and appends them with the inherited addItem, so list position
 * follows the order of those calls. getLayoutItems later walks the filled list in that order and
 * hands each layout to a new GridPainter through setIcon. cellCount has no setter, so a different
 * count needs a new instance.
 */
package com.pelvitix.menu.grid;

import android.content.Context;
import android.graphics.RectF;

import com.pelvitix.collage.layout.CollageCell;
import com.pelvitix.collage.layout.CollageLayout;
import com.pelvitix.util.item.ItemListAdapter;
import com.pelvitix.util.item.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter's items are CollageLayout objects only, appended through addItem; getLayoutItems
 * depends on that when it casts them back.
 */
public class CollageTemplate extends ItemListAdapter {

	/**
	 * Fractional edge positions in the 0-to-1 space the cell rectangles use; for example quarter
	 * and 1 - quarter put edges at 0.25 and 0.75.
	 */
	private final float half = 0.5f;
	/**
	 * A float quotient, so it holds the same value as the inline 1f / 3f and 1.0f / 3.0f that the
	 * templates write out.
	 */
	private final float third = 1.0f / 3.0f;
	private final float quarter = 0.25f;
	private final float fifth = 0.2f;
	private final float sixth = 1.0f / 6.0f;
	private final float eighth = 0.125f;
	private final float tenth = 0.1f;

	/**
	 * The requested cell count that loadItems switches on. The constructor assigns it before the
	 * list is filled.
	 */
	private int cellCount = -1;

	/**
	 * A count from 1 to 9 yields only that count's templates, a larger count yields the two- to
	 * nine-cell sets together, and zero or a negative count leaves the list empty.
	 */
	public CollageTemplate(Context context, int cellCount) {
		super(context);
		this.cellCount = cellCount;
		// Runs after cellCount is assigned, because loadItems reads it to choose which templates
		// to add.
		loadItems();
	}

	/**
	 * Each RectF is (left, top, right, bottom) in fractions of the collage side, and the three
	 * templates are appended in the order of the addItem calls at the end.
	 */
	private void addSingleCellLayouts() {
		// One cell covering the whole square.
		CollageLayout layout1 = new CollageLayout(1);
		layout1.addCell(new CollageCell(new RectF(0, 0, 1, 1)));

		// A centred vertical strip: left 0.25, right 0.75, so half the width at full height.
		CollageLayout layout2 = new CollageLayout(1);
		layout2.addCell(new CollageCell(new RectF(quarter, 0, 1 - quarter, 1)));

		// The same strip turned horizontal, from 0.25 to 0.75 in height.
		CollageLayout layout3 = new CollageLayout(1);
		layout3.addCell(new CollageCell(new RectF(0, quarter, 1, 1 - quarter)));

		addItem(layout1);
		addItem(layout2);
		addItem(layout3);
	}

	/**
	 * Appends ten two-cell templates; every CollageLayout here is built with 2, matching its two
	 * addCell calls.
	 */
	private void addTwoCellLayouts() {
		// Left and right halves, meeting at x = 0.5.
		CollageLayout layout1 = new CollageLayout(2);
		layout1.addCell(new CollageCell(new RectF(0, 0, half, 1)));
		layout1.addCell(new CollageCell(new RectF(half, 0, 1, 1)));

		// Top and bottom halves, meeting at y = 0.5.
		CollageLayout layout2 = new CollageLayout(2);
		layout2.addCell(new CollageCell(new RectF(0, 0, 1, half)));
		layout2.addCell(new CollageCell(new RectF(0, half, 1, 1)));

		// A one-third and two-thirds split across the width; both cells use the same 1.0f / 3.0f
		// expression, so their shared edge is the same float and they neither gap nor overlap.
		CollageLayout layout3 = new CollageLayout(2);
		layout3.addCell(new CollageCell(new RectF(0, 0, 1.0f / 3.0f, 1)));
		layout3.addCell(new CollageCell(new RectF(1.0f / 3.0f, 0, 1, 1)));

		// The same one-third and two-thirds split down the height.
		CollageLayout layout4 = new CollageLayout(2);
		layout4.addCell(new CollageCell(new RectF(0, 0, 1, 1.0f / 3.0f)));
		layout4.addCell(new CollageCell(new RectF(0, 1.0f / 3.0f, 1, 1)));

		// Two quarter-size squares on the main diagonal; the top-right and bottom-left quarters
		// stay empty.
		CollageLayout layout5 = new CollageLayout(2);
		layout5.addCell(new CollageCell(new RectF(0, 0, half, half)));
		layout5.addCell(new CollageCell(new RectF(half, half, 1, 1)));

		// The mirror of the layout above, with the squares on the other diagonal.
		CollageLayout layout6 = new CollageLayout(2);
		layout6.addCell(new CollageCell(new RectF(0, half, half, 1)));
		layout6.addCell(new CollageCell(new RectF(half, 0, 1, half)));

		// Staggered halves: the left cell spans y 0 to 2/3 and the right cell y 1/3 to 1, so they
		// share the middle third of height but not any x range.
		CollageLayout layout7 = new CollageLayout(2);
		layout7.addCell(new CollageCell(new RectF(0, 0, half, 2.0f / 3.0f)));
		layout7.addCell(new CollageCell(new RectF(half, 1.0f / 3.0f, 1, 1)));

		// The vertical mirror of the staggered layout above.
		CollageLayout layout8 = new CollageLayout(2);
		layout8.addCell(new CollageCell(new RectF(0, 1.0f / 3.0f, half, 1)));
		layout8.addCell(new CollageCell(new RectF(half, 0, 1, 2.0f / 3.0f)));

		// A full-frame cell with a smaller square inside it, so the two overlap rather than tile;
		// the inset's side is 14/15 − 3/5 = 14/15 − 9/15 = 5/15 = 1/3.
		CollageLayout layout9 = new CollageLayout(2);
		layout9.addCell(new CollageCell(new RectF(0, 0, 1, 1)));
		layout9.addCell(new CollageCell(new RectF(3.0f / 5.0f, 3.0f / 5.0f,
				14.0f / 15.0f, 14.0f / 15.0f)));

		// Like the layout above but with the inset near the top-left corner; its side is 13/30 −
		// 0.1 = 13/30 − 3/30 = 1/3.
		CollageLayout layout10 = new CollageLayout(2);
		layout10.addCell(new CollageCell(new RectF(0, 0, 1, 1)));
		layout10.addCell(new CollageCell(new RectF(.1f, .1f, 13f / 30f,
				13f / 30f)));

		addItem(layout1);
		addItem(layout2);
		addItem(layout3);
		addItem(layout4);
		addItem(layout5);
		addItem(layout6);
		addItem(layout7);
		addItem(layout8);
		addItem(layout9);
		addItem(layout10);
	}

	/**
	 * Appends twelve three-cell templates, reusing the single local variable for each new layout
	 * before it is added.
	 */
	private void addThreeCellLayouts() {
		CollageLayout layout;

		// Three equal columns, with edges at 1/3 and 2/3.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(0, 0, 1.0f / 3.0f, 1)));
		layout.addCell(new CollageCell(new RectF(1.0f / 3.0f, 0, 2.0f / 3.0f, 1)));
		layout.addCell(new CollageCell(new RectF(2.0f / 3.0f, 0, 1, 1)));
		addItem(layout);

		// Three equal rows, with edges at 1/3 and 2/3.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1.0f / 3.0f)));
		layout.addCell(new CollageCell(new RectF(0, 1.0f / 3.0f, 1, 2.0f / 3.0f)));
		layout.addCell(new CollageCell(new RectF(0, 2.0f / 3.0f, 1, 1)));
		addItem(layout);

		// A full-width top half over two bottom quarters.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 0.5f)));
		layout.addCell(new CollageCell(new RectF(0, 0.5f, 0.5f, 1)));
		layout.addCell(new CollageCell(new RectF(0.5f, 0.5f, 1, 1)));
		addItem(layout);

		// Two top quarters over a full-width bottom half.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(0, 0, 0.5f, 0.5f)));
		layout.addCell(new CollageCell(new RectF(0.5f, 0, 1, 0.5f)));
		layout.addCell(new CollageCell(new RectF(0, 0.5f, 1, 1)));
		addItem(layout);

		// Three 1/3-side squares along the main diagonal; the other six ninths of the square stay
		// empty.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// Three 1/3-side squares along the other diagonal, from top-right to bottom-left.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		addItem(layout);

		// Only the middle column of a 3x3 grid, stacked top to bottom.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 2f / 3f, 2f / 3f, 1)));
		addItem(layout);

		// Only the middle row of a 3x3 grid, left to right.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		addItem(layout);

		// The outer columns cover the top two-thirds and the middle column covers the bottom
		// two-thirds, each cell being 1/3 wide and 2/3 tall.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 2f / 3f)));
		addItem(layout);

		// The inverse of the layout above: outer columns cover the bottom two-thirds and the
		// middle column the top two-thirds.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 1)));
		addItem(layout);

		// A full-frame cell with both 1/3-side insets from the two-cell set layered on it, one
		// near the top-left and one near the bottom-right.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1)));
		layout.addCell(new CollageCell(new RectF(.1f, .1f, 13f / 30f, 13f / 30f)));
		layout.addCell(new CollageCell(new RectF(3.0f / 5.0f, 3.0f / 5.0f, 14.0f / 15.0f, 14.0f / 15.0f)));
		addItem(layout);

		// A full-frame cell with the same 1/3-side insets moved to the top-right and bottom-left;
		// each reuses the top-left inset's y range or x range so the two stay the same size.
		layout = new CollageLayout(3);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1)));
		layout.addCell(new CollageCell(new RectF(3.0f / 5.0f, .1f, 14.0f / 15.0f, 13f / 30f)));
		layout.addCell(new CollageCell(new RectF(0.1f, 3.0f / 5.0f, 13f / 30f, 14.0f / 15.0f)));
		addItem(layout);
	}

	/**
	 * Appends ten four-cell templates, each built with 4 to match its four addCell calls.
	 */
	private void addFourCellLayouts() {
		CollageLayout layout;

		// Four equal columns, each 0.25 wide.
		layout = new CollageLayout(4);
		layout.addCell(new CollageCell(new RectF(0, 0, 1.0f / 4.0f, 1)));
		layout.addCell(new CollageCell(new RectF(1.0f / 4.0f, 0, 1.0f / 2.0f, 1)));
		layout.addCell(new CollageCell(new RectF(1.0f / 2.0f, 0, 3.0f / 4.0f, 1)));
		layout.addCell(new CollageCell(new RectF(3.0f / 4.0f, 0, 1, 1)));
		addItem(layout);

		// Four equal rows, each 0.25 high.
		layout = new CollageLayout(4);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1.0f / 4.0f)));
		layout.addCell(new CollageCell(new RectF(0, 1.0f / 4.0f, 1, 0.5f)));
		layout.addCell(new CollageCell(new RectF(0, 0.5f, 1, 3.0f / 4.0f)));
		layout.addCell(new CollageCell(new RectF(0, 3.0f / 4.0f, 1, 1)));
		addItem(layout);

		// A 2x2 grid, listed row by row: top-left, top-right, bottom-left, bottom-right.
		layout = new CollageLayout(4);
		layout.addCell(new CollageCell(new RectF(0, 0, 0.5f, 0.5f)));
		layout.addCell(new CollageCell(new RectF(0.5f, 0, 1, 0.5f)));
		layout.addCell(new CollageCell(new RectF(0, 0.5f, 0.5f, 1)));
		layout.addCell(new CollageCell(new RectF(0.5f, 0.5f, 1, 1)));
		addItem(layout);

		// A full-width top half over three equal bottom columns.
		layout = new CollageLayout(4);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 0.5f)));
		layout.addCell(new CollageCell(new RectF(0, 0.5f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0.5f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0.5f, 1, 1)));
		addItem(layout);

		// Three equal top columns over a full-width bottom half.
		layout = new CollageLayout(4);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 0.5f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 0.5f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1f, 0.5f)));
		layout.addCell(new CollageCell(new RectF(0, 0.5f, 1, 1)));
		addItem(layout);

		// A full-height left half beside three stacked right cells, each 1/3 high.
		layout = new CollageLayout(4);
		layout.addCell(new CollageCell(new RectF(0, 0, 0.5f, 1)));
		layout.addCell(new CollageCell(new RectF(0.5f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0.5f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0.5f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A full-frame cell with the three diagonal squares from the three-cell set layered on
		// top.
		layout = new CollageLayout(4);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1)));
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f,
				2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A full-frame cell with the three anti-diagonal squares layered on top.
		layout = new CollageLayout(4);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		addItem(layout);

		// A full-frame cell with the middle column of a 3x3 grid layered on top.
		layout = new CollageLayout(4);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 2f / 3f, 2f / 3f, 1)));
		addItem(layout);

		// A full-frame cell with the middle row of a 3x3 grid layered on top.
		layout = new CollageLayout(4);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		addItem(layout);
	}

	/**
	 * Appends eleven five-cell templates, each built with 5 to match its five addCell calls.
	 */
	private void addFiveCellLayouts() {
		CollageLayout layout;

		// Five equal columns with literal edges 0.2, 0.4, 0.6 and 0.8.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, .2f, 1)));
		layout.addCell(new CollageCell(new RectF(.2f, 0, .4f, 1)));
		layout.addCell(new CollageCell(new RectF(.4f, 0, .6f, 1)));
		layout.addCell(new CollageCell(new RectF(.6f, 0, .8f, 1)));
		layout.addCell(new CollageCell(new RectF(.8f, 0, 1f, 1)));
		addItem(layout);

		// Five equal rows with the same literal edges as the columns above.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, .2f)));
		layout.addCell(new CollageCell(new RectF(0, .2f, 1, .4f)));
		layout.addCell(new CollageCell(new RectF(0, .4f, 1, .6f)));
		layout.addCell(new CollageCell(new RectF(0, .6f, 1, .8f)));
		layout.addCell(new CollageCell(new RectF(0, .8f, 1, 1f)));
		addItem(layout);

		// Two cells in the top third, one full-width middle band, and two cells in the bottom
		// third.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, .5f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(.5f, 0, 1f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, .5f, 1)));
		layout.addCell(new CollageCell(new RectF(.5f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A full-width top third over a 2x2 grid filling the lower two-thirds.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, .5f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(.5f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, .5f, 1)));
		layout.addCell(new CollageCell(new RectF(.5f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A left column 0.4 wide split into two halves, and a right column 0.6 wide split into
		// three thirds.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, .4f, .5f)));
		layout.addCell(new CollageCell(new RectF(0, .5f, .4f, 1)));
		layout.addCell(new CollageCell(new RectF(.4f, 0f, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(.4f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(.4f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A 2x2 grid filling the top two-thirds over a full-width bottom third.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, .5f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(.5f, 0, 1f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, .5f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(.5f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1, 1)));
		addItem(layout);

		// Three bands split 2/3 then 1/3, then 1/3 then 2/3, then one full-width cell.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1, 1)));
		addItem(layout);

		// A left block 2/3 wide at full height beside a right column cut into four quarters of
		// height.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, .25f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, .25f, 1, .5f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, .5f, 1, .75f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, .75f, 1, 1)));
		addItem(layout);

		// A full-height left third beside a 2x2 grid covering the remaining two-thirds of the
		// width.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 0.5f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 0.5f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0.5f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0.5f, 1, 1)));
		addItem(layout);

		// A top row split 1/3 and 2/3, a large 2/3 by 2/3 square at the bottom-left, and two
		// 1/3-side squares stacked to its right.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0f, 1f / 3f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A pinwheel: a tall left cell (0 to 1/3 by 0 to 2/3), a wide top cell, a centre square, a
		// wide bottom cell and a tall right cell, which together cover the whole square without
		// overlap.
		layout = new CollageLayout(5);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 1)));
		addItem(layout);
	}

	/**
	 * Appends nine six-cell templates, each built with 6 to match its six addCell calls.
	 */
	private void addSixCellLayouts() {
		CollageLayout layout;

		// A 3x2 grid of three columns and two rows, listed row by row.
		layout = new CollageLayout(6);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, .5f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, .5f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, .5f)));
		layout.addCell(new CollageCell(new RectF(0, .5f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, .5f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, .5f, 1, 1)));
		addItem(layout);

		// A 2x3 grid of two columns and three rows, listed row by row.
		layout = new CollageLayout(6);
		layout.addCell(new CollageCell(new RectF(0, 0, .5f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(.5f, 0, 1f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, .5f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(.5f, 1f / 3f, 1f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, .5f, 1)));
		layout.addCell(new CollageCell(new RectF(.5f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A full-width top quarter, a second quarter band split 2/3 and 1/3, and a bottom half of
		// three equal columns.
		layout = new CollageLayout(6);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 2f / 3f, .5f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 4f, 1, .5f)));
		layout.addCell(new CollageCell(new RectF(0, .5f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, .5f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, .5f, 1, 1)));
		addItem(layout);

		// A left block 2/3 wide with four quarter-height rows, and a right column with a top
		// quarter and one tall cell from 1/4 to 1.
		layout = new CollageLayout(6);
		layout.addCell(new CollageCell(new RectF(0, 0, 2f / 3f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 2f / 3f, .5f)));
		layout.addCell(new CollageCell(new RectF(0, .5f, 2f / 3f, .75f)));
		layout.addCell(new CollageCell(new RectF(0, .75f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 4f, 1, 1)));
		addItem(layout);

		// Four quarter-height bands: full width, two halves, two halves, full width.
		layout = new CollageLayout(6);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, .5f, .5f)));
		layout.addCell(new CollageCell(new RectF(.5f, 1f / 4f, 1, .5f)));
		layout.addCell(new CollageCell(new RectF(0, .5f, .5f, .75f)));
		layout.addCell(new CollageCell(new RectF(.5f, .5f, 1, .75f)));
		layout.addCell(new CollageCell(new RectF(0, .75f, 1, 1)));
		addItem(layout);

		// A full-width top third, three equal middle cells, and two halves in the bottom third.
		layout = new CollageLayout(6);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, .5f, 1)));
		layout.addCell(new CollageCell(new RectF(.5f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A left column of three thirds beside two top cells 1/2 high and one full-width cell
		// below them covering the right two-thirds.
		layout = new CollageLayout(6);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 2f, 1, 1)));
		addItem(layout);

		// Two quarter-width cells at the top-left 1/3 high, a right half from 0 to 2/3, a left
		// half from 1/3 to 1, and two quarter-width cells at the bottom-right 1/3 high; the five
		// regions meet without gaps.
		layout = new CollageLayout(6);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 2f / 4f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 0, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 2f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 2f / 3f, 3f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 2f / 3f, 1, 1)));
		addItem(layout);

		// Three bands alternating the split: 2/3 and 1/3, then 1/3 and 2/3, then 2/3 and 1/3.
		layout = new CollageLayout(6);
		layout.addCell(new CollageCell(new RectF(0, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);
	}

	/**
	 * Appends nine seven-cell templates, each built with 7 to match its seven addCell calls.
	 */
	private void addSevenCellLayouts() {
		CollageLayout layout;

		// The top two rows of a 3x3 grid with one full-width cell as the bottom row.
		layout = new CollageLayout(7);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1, 1)));
		addItem(layout);

		// One full-width top row with the bottom two rows of a 3x3 grid.
		layout = new CollageLayout(7);
		layout.addCell(new CollageCell(new RectF(0, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 2f / 3f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A left half of 2x2 cells whose rows split at 1/4, so the top two are 1/4 high and the
		// bottom two 3/4, beside a right half of three thirds.
		layout = new CollageLayout(7);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 2f / 4f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 1f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 1f / 4f, 2f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 2f / 3f, 1, 1)));
		addItem(layout);

		// The same as the layout above but with the left half's rows split at 3/4, making the top
		// two cells tall and the bottom two short.
		layout = new CollageLayout(7);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 2f / 4f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 4f, 1f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 3f / 4f, 2f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 2f / 3f, 1, 1)));
		addItem(layout);

		// Three bands: 2/3 and 1/3, three equal thirds, then 1/3 and 2/3.
		layout = new CollageLayout(7);
		layout.addCell(new CollageCell(new RectF(0, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A left column of three thirds beside a 2x2 grid covering the right two-thirds, split at
		// half height.
		layout = new CollageLayout(7);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 2f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 2f, 1, 1)));
		addItem(layout);

		// Three equal cells on top, one full-width middle band, three equal cells below.
		layout = new CollageLayout(7);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 2f / 3f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A full-height left quarter beside two rows of three quarter-width cells.
		layout = new CollageLayout(7);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 2f / 4f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 0, 3f / 4f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 0, 1, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 1f / 2f, 2f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 1f / 2f, 3f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 1f / 2f, 1, 1)));
		addItem(layout);

		// Three equal cells in the top third, then two bands of two halves each.
		layout = new CollageLayout(7);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 2f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 2f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 2f / 3f, 1, 1)));
		addItem(layout);
	}

	/**
	 * Appends fifteen eight-cell templates, each built with 8 to match its eight addCell calls.
	 */
	private void addEightCellLayouts() {
		CollageLayout layout;

		// Two columns by four quarter-height rows, listed row by row.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 2f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 1f / 2f, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 1f / 4f, 1, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 4f, 1f / 2f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 2f / 4f, 1, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 4f, 1f / 2f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 3f / 4f, 1, 1)));
		addItem(layout);

		// Four columns by two rows, listed column by column, so the second cell sits below the
		// first rather than beside it.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 2f, 1f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 1f / 2f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 1f / 2f, 1f / 2f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 0, 3f / 4f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 1f / 2f, 3f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 0, 1, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 1f / 2f, 1, 1)));
		addItem(layout);

		// Three cells in the top quarter, two full-width quarter bands, and three cells in the
		// bottom quarter.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 1, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 4f, 1, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 4f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 3f / 4f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 3f / 4f, 1, 1)));
		addItem(layout);

		// A 3x3 grid whose middle row merges its left two cells into one 2/3-wide cell.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 2f / 3f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A 3x3 grid whose middle row merges its right two cells into one 2/3-wide cell.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 2f / 3f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// Two quarter-width top-left cells over the top half, two stacked quarter-height cells at
		// the top-right, two stacked quarter bands at the bottom-left, and two quarter-width cells
		// at the bottom-right.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 2f / 4f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 1f / 4f, 1, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 4f, 2f / 4f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 4f, 2f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 2f / 4f, 3f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 2f / 4f, 1, 1)));
		addItem(layout);

		// Three cells on top, two halves in the middle third, three cells on the bottom.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 2f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 2f / 3f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A left column of three thirds, a middle column of two halves, and a right column of
		// three thirds, listed column by column.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 2f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// Top quarter band of two quarter-width cells and one right half, two halves in the middle
		// band from 1/4 to 3/4, then a left half and two quarter-width cells on the bottom
		// quarter.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 2f / 4f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 2f / 4f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 1f / 4f, 1, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 4f, 2f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 3f / 4f, 3f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 3f / 4f, 1, 1)));
		addItem(layout);

		// Four quarter-height bands alternating 2/3 and 1/3 with 1/3 and 2/3.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 2f / 3f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 1f / 3f, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 4f, 1, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 4f, 2f / 3f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 4f, 1, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 4f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 3f / 4f, 1, 1)));
		addItem(layout);

		// Two bands of two halves, then a band split 2/3 and 1/3, then a band split 1/3 and 2/3.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 2f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 1f / 2f, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 1f / 4f, 1, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 4f, 2f / 3f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 4f, 1, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 4f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 3f / 4f, 1, 1)));
		addItem(layout);

		// Two bands of three equal cells in the top half, then a bottom half split 2/3 and 1/3.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 1f / 3f, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 4f, 2f / 3f, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 4f, 1, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 4f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 4f, 1, 1)));
		addItem(layout);

		// Three cells in the top quarter, a left block 2/3 wide from 1/4 to 1 split at 5/8 into
		// two equal 3/8 parts (5/8 − 1/4 = 3/8 and 1 − 5/8 = 3/8), and a right column of three
		// quarter-height cells.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 2f / 3f, 5f / 8f)));
		layout.addCell(new CollageCell(new RectF(0, 5f / 8f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 4f, 1, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 4f, 1, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 3f / 4f, 1, 1)));
		addItem(layout);

		// A 2x2 block of quarter cells at the top-left, a left half below it from 1/2 to 1, and a
		// right half of three thirds.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 2f / 4f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 1f / 4f, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 1f / 4f, 2f / 4f, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 4f, 2f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 2f / 3f, 1, 1)));
		addItem(layout);

		// Four quarter-width columns with alternating splits: the first and third break at 1/4
		// from the top, the second and fourth at 3/4, so the seams step up and down across the
		// square.
		layout = new CollageLayout(8);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 2f / 4f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 0, 3f / 4f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 0, 4f / 4f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 1f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 3f / 4f, 2f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 1f / 4f, 3f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 3f / 4f, 1, 1)));
		addItem(layout);
	}

	/**
	 * Appends eight nine-cell templates, each built with 9 to match its nine addCell calls.
	 */
	private void addNineCellLayouts() {
		CollageLayout layout;

		// A 3x3 grid of equal thirds, listed row by row.
		layout = new CollageLayout(9);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 2f / 3f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A top third of four quarter-width cells, a middle third of three equal cells, and a
		// bottom third of two halves.
		layout = new CollageLayout(9);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 2f / 4f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 0, 3f / 4f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 3f, 1f / 2f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 2f / 3f, 1, 1)));
		addItem(layout);

		// A full-height left strip 1/5 wide beside two rows of four 1/5-wide cells.
		layout = new CollageLayout(9);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 5f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 5f, 0, 2f / 5f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(2f / 5f, 0, 3f / 5f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(3f / 5f, 0, 4f / 5f, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(4f / 5f, 0, 1, 1f / 2f)));
		layout.addCell(new CollageCell(new RectF(1f / 5f, 1f / 2f, 2f / 5f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 5f, 1f / 2f, 3f / 5f, 1)));
		layout.addCell(new CollageCell(new RectF(3f / 5f, 1f / 2f, 4f / 5f, 1)));
		layout.addCell(new CollageCell(new RectF(4f / 5f, 1f / 2f, 1, 1)));
		addItem(layout);

		// Two rows of three equal quarter-height cells, then a bottom-left cell 2/3 wide by 1/2
		// high beside two stacked quarter-height cells.
		layout = new CollageLayout(9);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 2f / 3f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 1f / 3f, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 1f / 4f, 2f / 3f, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 4f, 1, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 4f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 2f / 4f, 1, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 3f / 4f, 1, 1)));
		addItem(layout);

		// Three bands of two halves, each 1/4 high, then three equal cells in the bottom quarter.
		layout = new CollageLayout(9);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 2f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 1f / 2f, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 1f / 4f, 1, 2f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 2f / 4f, 1f / 2f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 2f / 4f, 1, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 4f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 3f / 4f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 3f / 4f, 1, 1)));
		addItem(layout);

		// A 1/2-side centre square from 1/4 to 3/4 ringed by eight cells that use edges at 3/8 and
		// 5/8, each neighbouring the next around the square so the ring closes with no gaps.
		layout = new CollageLayout(9);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 4f, 3f / 8f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 0, 5f / 8f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(5f / 8f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 8f, 1f / 4f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 1f / 4f, 3f / 4f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 1f / 4f, 1, 5f / 8f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 4f, 3f / 8f, 1)));
		layout.addCell(new CollageCell(new RectF(3f / 8f, 3f / 4f, 3f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 5f / 8f, 1, 1)));
		addItem(layout);

		// A top quarter of two halves, a centre block 2/3 wide from 1/4 to 3/4, a right column of
		// three bands in that same range, and three bottom cells; the bands split at 0.4166667 and
		// 0.5833334, so each is about 0.1667 high (0.4166667 − 0.25 ≈ 0.1667).
		layout = new CollageLayout(9);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 2f, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(1f / 2f, 0, 1, 1f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 4f, 2f / 3f, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 1f / 4f, 1, 0.4166667f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0.4166667f, 1, 0.5833334f)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 0.5833334f, 1, 3f / 4f)));
		layout.addCell(new CollageCell(new RectF(0, 3f / 4f, 1f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 3f / 4f, 2f / 3f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 3f, 3f / 4f, 1, 1)));
		addItem(layout);

		// A top third split 1/3 and 2/3, a tall left cell a quarter wide from 1/3 to 1, and two
		// rows of three quarter-width cells to its right.
		layout = new CollageLayout(9);
		layout.addCell(new CollageCell(new RectF(0, 0, 1f / 3f, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 3f, 0, 1, 1f / 3f)));
		layout.addCell(new CollageCell(new RectF(0, 1f / 3f, 1f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 1f / 3f, 2f / 4f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 1f / 3f, 3f / 4f, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 1f / 3f, 1, 2f / 3f)));
		layout.addCell(new CollageCell(new RectF(1f / 4f, 2f / 3f, 2f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(2f / 4f, 2f / 3f, 3f / 4f, 1)));
		layout.addCell(new CollageCell(new RectF(3f / 4f, 2f / 3f, 1, 1)));
		addItem(layout);
	}

	/**
	 * Adds nothing; in the default branch of loadItems it runs after the nine-cell templates, so
	 * the list ends with them.
	 */
	private void addNoLayouts() {
	}

	// Adds the templates for the configured cell count; any other positive
	// count adds every template from two to nine cells.
	@Override
	protected void loadItems() {
		// A count of zero or below, including the field's initial -1, skips the switch and leaves
		// the list empty.
		if (cellCount > 0) {
			switch (cellCount) {
				case 1:
					addSingleCellLayouts();
					break;
				case 2:
					addTwoCellLayouts();
					break;
				case 3:
					addThreeCellLayouts();
					break;
				case 4:
					addFourCellLayouts();
					break;
				case 5:
					addFiveCellLayouts();
					break;
				case 6:
					addSixCellLayouts();
					break;
				case 7:
					addSevenCellLayouts();
					break;
				case 8:
					addEightCellLayouts();
					break;
				case 9:
					addNineCellLayouts();
					break;
				// Counts above nine land here; the single-cell templates are not included, so for
				// example a count of 12 yields 10 + 12 + 10 + 11 + 9 + 9 + 15 + 8 = 84 templates,
				// starting with the two-cell set.
				default:
					addTwoCellLayouts();
					addThreeCellLayouts();
					addFourCellLayouts();
					addFiveCellLayouts();
					addSixCellLayouts();
					addSevenCellLayouts();
					addEightCellLayouts();
					addNineCellLayouts();
					addNoLayouts();
					break;
			}
		}
	}

	/**
	 * Wraps each template in a new GridPainter, so every call returns a fresh list in template
	 * order. With no templates it returns an empty list.
	 */
	public List<Item> getLayoutItems() {
		List<Item> list = new ArrayList<>();
		// getCount comes from the inherited adapter, so the loop visits the templates in the order
		// the add methods appended them.
		for (int i = 0; i < getCount(); i++) {
			// The cast holds because every addItem call in this class passes a CollageLayout.
			CollageLayout layout = (CollageLayout) items.get(i);
			// Each template gets its own painter built with the adapter's context, and the layout
			// is handed over as its icon.
			GridPainter item = new GridPainter(context);
			item.setIcon(layout);
			list.add(item);
		}
		return list;
	}

}
