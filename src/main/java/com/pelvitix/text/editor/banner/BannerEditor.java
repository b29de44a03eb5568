/*
 * Banner text editor that pairs an emoji-aware text field with a settings grid showing one of
 * three tool sets: emoji, icons or background colors. The tool buttons swap the grid's adapter and
 * record the choice in activeTool. A grid tap then either inserts the chosen pack entry into the
 * text or, when activeTool is null, recolors the text background. initViews must run before
 * initListeners and initData, since both use the views it looks up, while showing, hiding and
 * finishing the keyboard come from SoftKeyboardEditor.
 */
package com.pelvitix.text.editor.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelvitix.sticker.base.BaseItemList;
import com.pelvitix.sticker.pack.EmojiPack;
import com.pelvitix.sticker.pack.IconPack;
import com.pelvitix.sticker.pack.option.EmojiOptions.EmojiCategory;
import com.pelvitix.sticker.pack.option.IconOptions.IconCategory;
import com.pelvitix.text.R;
import com.pelvitix.text.edittext.emoji.DefaultEmojiConvertor;
import com.pelvitix.text.edittext.emoji.EmojiEditText;
import com.pelvitix.text.editor.base.SoftKeyboardEditor;
import com.pelvitix.text.editor.preset.ColorPresets;
import com.pelvitix.text.editor.text.adapter.ColorAdapter;
import com.pelvitix.util.display.ScreenUtils;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;

/**
 * 默认的Banner编辑器.
 * 
 */
public class BannerEditor extends SoftKeyboardEditor implements Refreshable {
	protected EmojiEditText emojiEditText;
	protected GridView gridView;

	/**
	 * Pack whose entries the grid currently shows; null means the grid shows colorAdapter, and
	 * grid taps then set the background color instead of inserting entries.
	 */
	protected BaseItemList activeTool;
	protected IconPack iconAdapter;
	protected EmojiPack twemojiAdapter;
	protected ColorAdapter colorAdapter;
	protected HorizontalListAdapter gridAdapter;

	/**
	 * ARGB value, so the default is black with alpha 0xbb; colors picked from the grid keep this
	 * same alpha.
	 */
	protected int backgroundColor = Color.parseColor("#bb000000");
	protected int textColor = Color.WHITE;

	public BannerEditor(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		editText = (EmojiEditText) findViewById(R.id.snap_editor_edittext);
		// Typed copy of the inherited editText, so emoji-specific calls need no cast each time.
		emojiEditText = (EmojiEditText) editText;
		emojiEditText.setEmojiConvertor(new DefaultEmojiConvertor());
		emojiEditText.setText("");
		editContent = (ViewGroup) findViewById(R.id.snap_editor_edit_content);
		settingContent = (ViewGroup) findViewById(R.id.snap_editor_setting_content);
		keyboardButton = findViewById(R.id.snap_editor_tool_keyboard);
		finishButton = findViewById(R.id.snap_editor_tool_finish);
		gridView = (GridView) findViewById(R.id.snap_editor_setting_grid);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if (activeTool != null) {
					emojiEditText.insertEntry(activeTool.getEntry(position));
				} else {
					// Masks off the item's alpha, prints the RGB as six hex digits and prefixes
					// alpha bb, so an item 0xFF336699 becomes "#bb336699" and the picked hue is
					// drawn partly transparent.
					backgroundColor = Color.parseColor("#bb" + String.format("%06X", 0xFFFFFF & (Integer) colorAdapter.getItem(position)));
					emojiEditText.setBackgroundColor(backgroundColor);
				}
			}
		});

		findViewById(R.id.snap_editor_tool_twemoji).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Emoji and icon buttons hide the color options row and the keyboard before
				// showing a pack.
				findViewById(R.id.snap_editor_setting_coloroptions).setVisibility(View.GONE);
				inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
				// The grid is rebuilt only when switching packs; tapping the active tool again
				// keeps the current adapter.
				if (activeTool != twemojiAdapter) {
					activeTool = twemojiAdapter;
					// The outgoing adapter is recycled before the new one replaces it.
					gridAdapter.recycle();
					gridAdapter = new HorizontalListAdapter(context, twemojiAdapter.getItems());
					// Each cell is a third of the screen width wide and 50 tall, the same size
					// initData sets.
					gridAdapter.setItemSize(ScreenUtils.getScreenWidth(context) / 3, 50);
					gridView.setAdapter(gridAdapter);
				}
			}
		});
		findViewById(R.id.snap_editor_tool_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				findViewById(R.id.snap_editor_setting_coloroptions).setVisibility(View.GONE);
				inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
				if (activeTool != iconAdapter) {
					activeTool = iconAdapter;
					gridAdapter.recycle();
					gridAdapter = new HorizontalListAdapter(context, iconAdapter.getItems());
					gridAdapter.setItemSize(ScreenUtils.getScreenWidth(context) / 3, 50);
					gridView.setAdapter(gridAdapter);
				}
			}
		});
		findViewById(R.id.snap_editor_tool_color).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
				// After this, grid taps change the background color rather than inserting pack
				// entries.
				activeTool = null;
				if (gridAdapter != null) {
					gridAdapter.recycle();
				}
				gridView.setAdapter(colorAdapter);
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		// Both packs are created once and reused; switching tools only wraps their items in a new
		// grid adapter.
		iconAdapter = new IconPack(context, IconCategory.All);
		twemojiAdapter = new EmojiPack(context, EmojiCategory.All);
		// Starts on the emoji pack, matching the adapter set just below, so the first grid tap
		// inserts an emoji.
		activeTool = twemojiAdapter;
		gridAdapter = new HorizontalListAdapter(context, twemojiAdapter.getItems());
		gridAdapter.setItemSize(ScreenUtils.getScreenWidth(context) / 3, 50);
		gridView.setAdapter(gridAdapter);
		colorAdapter = new ColorAdapter(context);
		// Three color cells per row after subtracting 3 pixels, e.g. a 1080-pixel screen gives
		// 1077 / 3 = 359 per cell.
		colorAdapter.setItemSize((ScreenUtils.getScreenWidth(context) - 3) / 3, 30);
		colorAdapter.setColorPresets(new ColorPresets(context));
	}

	@Override
	public void release() {
		// Detaches the grid before recycling so it stops reading from the recycled adapter;
		// gridAdapter is null afterwards.
		gridView.setAdapter(null);
		gridAdapter.recycle();
		gridAdapter = null;
	}

	@Override
	protected boolean isAdEnabled() {
		return true;
	}

	@Override
	protected ViewGroup getAdLayout() {
		return (ViewGroup) findViewById(R.id.ad_content);
	}

	/**
	 * Returns the last stored color, not one read back from the view.
	 */
	public int getBackgroundColor() {
		return backgroundColor;
	}

	@Override
	protected int getContentID() {
		return R.layout.layout_banner_editor;
	}

	@Override
	public Editable getText() {
		return editText.getText();
	}

	public int getTextColor() {
		return textColor;
	}

	@Override
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		emojiEditText.setBackgroundColor(backgroundColor);
	}

	@Override
	public void setText(Object charSequence) {
		editText.setText((CharSequence) charSequence);
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		editText.setTextColor(textColor);
	}
}
