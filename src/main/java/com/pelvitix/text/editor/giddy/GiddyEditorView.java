/*
 * A text-sticker editor that shows an emoji-aware text field over a rounded, coloured bubble with
 * a matching triangle pointer. One grid under the editor switches between presets, colours,
 * twemoji and icons, and tapping a cell either restyles the bubble or inserts an entry, depending
 * on mode. A seek bar sets the corner radius. getText renders the content view into a bitmap 200
 * pixels high. initViews has to run before initData, because initData styles backgroundView and
 * triangleView and sets the grid adapter.
 */
package com.pelvitix.text.editor.giddy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import com.pelvitix.sticker.pack.EmojiPack;
import com.pelvitix.sticker.pack.IconPack;
import com.pelvitix.sticker.pack.option.EmojiOptions.EmojiCategory;
import com.pelvitix.sticker.pack.option.IconOptions.IconCategory;
import com.pelvitix.text.R;
import com.pelvitix.text.editor.base.SoftKeyboardEditor;
import com.pelvitix.text.editor.preset.ColorPresets;
import com.pelvitix.text.editor.giddy.preset.StickerPreset;
import com.pelvitix.text.editor.preset.StickerPresets;
import com.pelvitix.text.editor.tag.EditorTagAdapter;
import com.pelvitix.text.editor.text.adapter.ColorAdapter;
import com.pelvitix.text.edittext.emoji.DefaultEmojiConvertor;
import com.pelvitix.text.edittext.emoji.EmojiEditText;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.display.ScreenUtils;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.view.redrawview.geomery.EBTriangleView;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;

public class GiddyEditorView extends SoftKeyboardEditor implements Refreshable {

    protected View contentView;
    protected View backgroundView;
    protected EBTriangleView triangleView;
    protected EmojiEditText emojiEditText;

    /**
     * A single drawable serves as the bubble background: setShapeColor changes its paint and
     * setShapeRadius swaps its shape, so each one keeps what the other set.
     */
    protected ShapeDrawable shapeDrawable;

    /**
     * Holds pixels once setShapeRadius has run; initData overwrites the initial 8 with the first
     * preset's radius.
     */
    protected int shapeRadius = 8;

    protected SeekBar seekBar;
    protected GridView gridView;
    /**
     * Holds whichever twemoji or icon adapter was built last; it is recycled before the grid
     * switches to another adapter.
     */
    protected HorizontalListAdapter gridAdapter;
    protected ColorAdapter colorAdapter;
    protected StickerPresets presetAdapter;
    protected EditorTagAdapter tagAdapter;

    protected IconPack iconPack;
    protected EmojiPack twemojiPack;

    // 0 none, 1 colors, 2 presets, 3 twemoji, 4 icons
    protected int mode;

    public GiddyEditorView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        contentView = findViewById(R.id.giddy_editor_edit_giddy_content);

        backgroundView = findViewById(R.id.giddy_editor_edit_giddy_bg);
        triangleView = (EBTriangleView) findViewById(R.id.giddy_editor_edit_giddy_triangleview);

        // The inherited editText and emojiEditText point to the same view, so the base class and
        // this class edit the same field.
        editText = (EmojiEditText) findViewById(R.id.giddy_editor_edit_giddy_edittext);
        emojiEditText = (EmojiEditText) editText;
        emojiEditText.setText("");
        emojiEditText.setEmojiConvertor(new DefaultEmojiConvertor());

        editContent = (FrameLayout) findViewById(R.id.giddy_editor_edit_content);
        settingContent = (ViewGroup) findViewById(R.id.giddy_editor_setting_content);

        keyboardButton = findViewById(R.id.giddy_editor_tool_keyboard);
        finishButton = findViewById(R.id.giddy_editor_tool_finish);

        seekBar = (SeekBar) findViewById(R.id.giddy_editor_setting_seekbar);

        gridView = (GridView) findViewById(R.id.giddy_editor_setting_grid);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Maps progress to a radius in dp: progress 60 gives (int)(0.6 * 25) = 15 dp, and
                // progress 100 gives 25 dp.
                setShapeRadius((int) (progress / 100.0f * 25));
            }
        });

        findViewById(R.id.giddy_editor_tool_giddy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the button of the mode already shown only hides the keyboard; the
                // adapter is swapped only when the mode changes.
                if (mode == 2) {

                    inputMethodManager.hideSoftInputFromWindow(emojiEditText.getApplicationWindowToken(), 0);
                } else {

                    if (gridAdapter != null) {
                        gridAdapter.recycle();
                    }
                    // tagAdapter is reused rather than rebuilt, and its items are the same list as
                    // presetAdapter, so grid positions match presetAdapter.getSticker.
                    gridView.setAdapter(tagAdapter);
                    mode = 2;
                    inputMethodManager.hideSoftInputFromWindow(emojiEditText.getApplicationWindowToken(), 0);
                }
            }
        });

        findViewById(R.id.giddy_editor_tool_color).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mode == 1) {

                    inputMethodManager.hideSoftInputFromWindow(emojiEditText.getApplicationWindowToken(), 0);
                } else {

                    if (gridAdapter != null) {
                        gridAdapter.recycle();
                    }
                    gridView.setAdapter(colorAdapter);
                    mode = 1;
                    inputMethodManager.hideSoftInputFromWindow(emojiEditText.getApplicationWindowToken(), 0);
                }
            }
        });

        findViewById(R.id.giddy_editor_tool_twemoji).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mode == 3) {

                    inputMethodManager.hideSoftInputFromWindow(emojiEditText.getApplicationWindowToken(), 0);
                } else {

                    if (gridAdapter != null) {
                        gridAdapter.recycle();
                    }
                    // A new adapter is built because the previous gridAdapter was just recycled;
                    // each cell is a third of the screen width wide and 50 high.
                    gridAdapter = new HorizontalListAdapter(context, twemojiPack.getItems());
                    gridAdapter.setItemSize(ScreenUtils.getScreenWidth(context) / 3, 50);
                    gridView.setAdapter(gridAdapter);
                    mode = 3;
                    inputMethodManager.hideSoftInputFromWindow(emojiEditText.getApplicationWindowToken(), 0);
                }
            }

        });

        findViewById(R.id.giddy_editor_tool_icon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mode == 4) {

                    inputMethodManager.hideSoftInputFromWindow(emojiEditText.getApplicationWindowToken(), 0);
                } else {

                    if (gridAdapter != null) {
                        gridAdapter.recycle();
                    }
                    gridAdapter = new HorizontalListAdapter(context, iconPack.getItems());
                    gridAdapter.setItemSize(ScreenUtils.getScreenWidth(context) / 3, 50);
                    gridView.setAdapter(gridAdapter);
                    mode = 4;
                    inputMethodManager.hideSoftInputFromWindow(emojiEditText.getApplicationWindowToken(), 0);
                }
            }
        });

        // The tapped position is read against the current mode; in mode 0 a tap does nothing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mode == 1) {
                    // Colour cells hold boxed int colours, and the cast unboxes them for the
                    // bubble.
                    setShapeColor((Integer) colorAdapter.getItem(position));
                }

                if (mode == 2) {
                    // Applies the whole preset (colour, radius and text) to the bubble, replacing
                    // the text the user has typed.
                    StickerPreset preset = presetAdapter.getSticker(position);
                    setShapeColor(preset.color);
                    setShapeRadius(preset.radius);
                    setText(preset.text);
                }

                if (mode == 3) {
                    // Inserts the emoji or icon entry at the cursor instead of replacing the text.
                    emojiEditText.insertEntry(twemojiPack.getEntry(position));
                }

                if (mode == 4) {
                    emojiEditText.insertEntry(iconPack.getEntry(position));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        shapeDrawable = new ShapeDrawable();

        iconPack = new IconPack(context, IconCategory.All);

        twemojiPack = new EmojiPack(context, EmojiCategory.All);

        // Builds the twemoji adapter ahead of time, although the grid first shows the tag adapter
        // below.
        gridAdapter = new HorizontalListAdapter(context, twemojiPack.getItems());
        gridAdapter.setItemSize(ScreenUtils.getScreenWidth(context) / 3, 50);

        colorAdapter = new ColorAdapter(context);
        // Subtracts 3 px before dividing by three, so a 1080 px wide screen gives cells 359 px
        // wide.
        colorAdapter.setItemSize((ScreenUtils.getScreenWidth(context) - 3) / 3, 30);
        colorAdapter.setColorPresets(new ColorPresets(context));

        presetAdapter = new StickerPresets(context);

        tagAdapter = new EditorTagAdapter(context);
        tagAdapter.setItems(presetAdapter.getStickers());

        gridView.setAdapter(tagAdapter);

        // The preset list must hold at least one sticker, because the first one sets the starting
        // colour, radius and text.
        StickerPreset sticker = presetAdapter.getSticker(0);
        setShapeColor(sticker.color);
        setShapeRadius(sticker.radius);
        setText(sticker.text);

        // Mode stays 0 even though presets are shown, so grid taps are ignored until a tool button
        // is pressed.
        mode = 0;
    }

    @Override
    public void release() {
        emojiEditText.release();

        if (tagAdapter != null) {
            tagAdapter.release();
        }

        if (gridAdapter != null) {
            gridAdapter.recycle();
        }
    }

    @Override
    protected boolean isAdEnabled() {
        return true;
    }

    @Override
    protected ViewGroup getAdLayout() {
        return (ViewGroup) findViewById(R.id.ad_content);
    }

    @Override
    protected int getContentID() {
        return R.layout.layout_giddy_editor;
    }

    @Override
    public Bitmap getText() {

        // Hides the cursor so it is left out of the snapshot, then shows it again before
        // returning.
        emojiEditText.setCursorVisible(false);
        float width = contentView.getWidth();
        float height = contentView.getHeight();

        float realHeight = 200;
        // Keeps the aspect ratio at a fixed height of 200: a 540x300 content view gives a 360x200
        // bitmap, drawn at a scale of 200/300.
        float realWidth = width * (realHeight / height);

        Bitmap bitmap = Bitmap.createBitmap((int) realWidth, (int) realHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.scale(realHeight / height, realHeight / height);
        contentView.draw(canvas);

        emojiEditText.setCursorVisible(true);
        return bitmap;
    }

    /**
     * The triangle gets the same colour so the pointer matches the bubble.
     */
    public void setShapeColor(int color) {

        shapeDrawable.getPaint().setColor(color);
        backgroundView.setBackgroundDrawable(shapeDrawable);
        backgroundView.invalidate();
        triangleView.setColor(color);
    }

    /**
     * level is in dp and becomes pixels; all eight radii, which are x and y for each of the four
     * corners, are equal, and there is no inner cutout, so the bubble stays filled.
     */
    public void setShapeRadius(int level) {

        shapeRadius = DimensUtils.dpToPx(context, level);

        RoundRectShape shape = new RoundRectShape(new float[]{shapeRadius, shapeRadius, shapeRadius, shapeRadius,
                shapeRadius, shapeRadius, shapeRadius, shapeRadius}, null, null);

        shapeDrawable.setShape(shape);

        backgroundView.setBackgroundDrawable(shapeDrawable);
    }

    @Override
    public void setText(Object text) {
        // The old content is released before the new HTML is set; String.valueOf turns a null text
        // into the string "null".
        emojiEditText.release();
        emojiEditText.setHtmlText(String.valueOf(text));
        // Puts the cursor after the last character so typing continues from the end.
        emojiEditText.setSelection(editText.getText().length());
    }
}
