/*
 * Lets the user pick one sticker and returns it to the calling screen as an activity result. A
 * horizontal strip of sticker groups selects which pack fills the grid below. All packs are built
 * once in initData, and activeSource points at the one shown. Tapping a group swaps activeSource
 * and rebuilds the grid adapter. Tapping a grid cell records the entry in a preference list and
 * finishes with RESULT_OK. Only one grid adapter is live at a time, and it is recycled whenever it
 * is replaced and on release.
 */
package com.pelvitix.menu.sticker;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelvitix.menu.R;
import com.pelvitix.sticker.pack.AnimalPack;
import com.pelvitix.sticker.pack.Cat2Pack;
import com.pelvitix.sticker.pack.CurrentStickerPack;
import com.pelvitix.sticker.pack.EmojiPack;
import com.pelvitix.sticker.pack.FoodPack;
import com.pelvitix.sticker.pack.IconPack;
import com.pelvitix.sticker.pack.MakeupPack;
import com.pelvitix.sticker.pack.PixcelPack;
import com.pelvitix.sticker.pack.QuotePack;
import com.pelvitix.sticker.pack.WildAnimalPack;
import com.pelvitix.sticker.pack.option.EmojiOptions;
import com.pelvitix.sticker.pack.option.IconOptions;
import com.pelvitix.sticker.base.BaseItemList;
import com.pelvitix.sticker.store.StickerItem;
import com.pelvitix.sticker.store.StickerStore;
import com.pelvitix.util.activity.BaseActivity;
import com.pelvitix.util.display.ScreenUtils;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

public class StickerPickActivity extends BaseActivity {


	private ListAdapterView groupList;
	private HorizontalListAdapter groupAdapter;
	private StickerStore groupSource;

	private GridView gridView;
	private HorizontalListAdapter gridAdapter;

	protected AnimalPack cuteAnimalSource;

    protected WildAnimalPack wildAnimalSource;
	protected FoodPack foodSource;
	protected EmojiPack emojiSource;
	protected IconPack iconSource;
	protected PixcelPack pixelSource;
	protected QuotePack quoteSource;
	protected Cat2Pack catSource;
	protected CurrentStickerPack currentSource;
	protected MakeupPack makeupSource;


	/**
	 * The pack the grid currently shows. initData sets it to emojiSource, so grid clicks always
	 * have a pack to index into.
	 */
	protected BaseItemList activeSource;

	@Override
	protected void applyFlags() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_sticker;
	}

	@Override
	protected void findViews() {
		groupList = (ListAdapterView) findViewById(R.id.sticker_group_list);

		gridView = (GridView) findViewById(R.id.sticker_menu_grid);

	}
	/**
	 * Replaces the grid adapter with one built from activeSource. The grid is detached first, so
	 * it holds no reference to the adapter that is then recycled.
	 */
	private void refreshGrid(){
		gridView.setAdapter(null);
		if (gridAdapter != null) {
			gridAdapter.recycle();
		}
		gridAdapter = new HorizontalListAdapter(context,
				activeSource.getItems());
		gridAdapter.setImageSize(48);
		// Quote items are drawn at 128 instead of 48.
		if (activeSource instanceof QuotePack) {
			gridAdapter.setImageSize(128);
		}
		gridView.setAdapter(gridAdapter);
	}
	
	@Override
	protected void initData() {
		groupSource = new StickerStore(context);
		groupAdapter = new HorizontalListAdapter(context,
				groupSource.getItems());
		groupAdapter.setItemSize(70, 64);
        // Wider screens split the width into eighths, e.g. 1080 px gives 135-wide items. At 560 or
        // less the width stays 70, and the height is 64 either way.
        if (ScreenUtils.getScreenWidth(context) > 560) {
            groupAdapter.setItemSize(ScreenUtils.getScreenWidth(context) / 8,64);
        }
		groupAdapter.setSelection(1);
		groupList.setAdapter(groupAdapter);

		currentSource = new CurrentStickerPack(context);
		cuteAnimalSource = new AnimalPack(context);
		foodSource = new FoodPack(context);
		catSource = new Cat2Pack(context);
		emojiSource = new EmojiPack(context,EmojiOptions.EmojiCategory.All);
		iconSource = new IconPack(context,IconOptions.IconCategory.All);
		pixelSource = new PixcelPack(context);
		quoteSource = new QuotePack(context);
        wildAnimalSource = new WildAnimalPack(context);
		makeupSource = new MakeupPack(context);

		// The grid opens on the emoji pack without going through refreshGrid, since there is no
		// earlier adapter to recycle.
		activeSource = emojiSource;
		gridAdapter = new HorizontalListAdapter(context,
				emojiSource.getItems());
		gridAdapter.setImageSize(48);
		gridView.setAdapter(gridAdapter);

	}

	@Override
	protected void bindListeners() {
		groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                // The selection is marked before the checks, so the highlight moves even when the
                // grid is left as it is.
                StickerItem.ItemType groupType = groupSource.getItem(position);
                groupAdapter.setSelection(position);
				// Each branch returns early when the active pack already has the tapped group's
				// class, so tapping the current group again does not rebuild the grid. A type that
				// matches none of the branches leaves activeSource unchanged but still reaches
				// refreshGrid, which rebuilds the same pack.
				if (groupType == StickerItem.ItemType.Current) {
					if (activeSource instanceof CurrentStickerPack) {
						return;
					}
					activeSource = currentSource;
				}

				if (groupType == StickerItem.ItemType.CuteAnimal) {
					if (activeSource instanceof AnimalPack) {
						return;
					}
					activeSource = cuteAnimalSource;
				}
				
				if (groupType == StickerItem.ItemType.CatA) {
					if (activeSource instanceof Cat2Pack) {
						return;
					}
					activeSource = catSource;
				}

                if (groupType == StickerItem.ItemType.WildAnimal) {
                    if (activeSource instanceof WildAnimalPack) {
                        return;
                    }
                    activeSource = wildAnimalSource;
                }

				if (groupType == StickerItem.ItemType.Makeup) {
					if (activeSource instanceof MakeupPack) {
						return;
					}
					activeSource = makeupSource;
				}
				
				
				if (groupType == StickerItem.ItemType.Food) {
					if (activeSource instanceof FoodPack) {
						return;
					}
					activeSource = foodSource;
				}

				if (groupType == StickerItem.ItemType.Emoji) {
					if (activeSource instanceof EmojiPack) {
						return;
					}
					activeSource = emojiSource;
				}

				if (groupType == StickerItem.ItemType.Icon) {
					if (activeSource instanceof IconPack) {
						return;
					}
					activeSource = iconSource;
				}

				if (groupType == StickerItem.ItemType.Pixcel) {
					if (activeSource instanceof PixcelPack) {
						return;
					}
					activeSource = pixelSource;
				}

				if (groupType == StickerItem.ItemType.Quote) {
					if (activeSource instanceof QuotePack) {
						return;
					}
					activeSource = quoteSource;
				}
				refreshGrid();
			}
		});

		findViewById(R.id.sticker_top_nav).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the chosen entry in the preference list under
				// CurrentStickerPack.currentKey, then hands the same entry back to the caller.
				com.pelvitix.util.pref.PrefListUtils.addItem(context,
                        CurrentStickerPack.currentKey,
						activeSource.getEntry(position), 50, false);
				// The result reuses the intent that started this activity, so any extras the
				// caller put in it come back too, with "sticker" added.
				getIntent().putExtra("sticker", activeSource.getEntry(position));
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
	}

	@Override
	protected void prepareData() {
		initialized = true;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
    }

    @Override
    public void releaseResources() {
        // Uses the same detach-then-recycle order as refreshGrid. The packs themselves are not
        // released here.
        gridView.setAdapter(null);
        if (gridAdapter != null) {
            gridAdapter.recycle();
        }
    }
}
