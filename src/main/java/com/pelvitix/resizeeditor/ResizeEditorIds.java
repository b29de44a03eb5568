package com.pelvitix.resizeeditor;

/** The R values that this package names by its own holder. */
public final class ResizeEditorIds {
    public static final class Color {
        public static final int selected = R.color.selected;
    }
    public static final class Id {
        public static final int editor_menu_list = R.id.editor_menu_list;
    }
    public static final class Layout {
        public static final int menu_resize = R.layout.menu_resize;
    }
    public static final class Strings {
        public static final int editor_menu_adjust = R.string.editor_menu_adjust;
        public static final int editor_menu_blur = R.string.editor_menu_blur;
        public static final int editor_menu_color = R.string.editor_menu_color;
        public static final int editor_menu_fade = R.string.editor_menu_fade;
        public static final int editor_menu_filter = R.string.editor_menu_filter;
        public static final int editor_menu_image = R.string.editor_menu_image;
        public static final int editor_menu_leak = R.string.editor_menu_leak;
        public static final int editor_menu_mosaic = R.string.editor_menu_mosaic;
        public static final int editor_menu_padding = R.string.editor_menu_padding;
        public static final int editor_menu_ratio = R.string.editor_menu_ratio;
        public static final int editor_menu_shadow = R.string.editor_menu_shadow;
        public static final int editor_menu_snap = R.string.editor_menu_snap;
        public static final int editor_menu_sticker = R.string.editor_menu_sticker;
        public static final int editor_menu_tag = R.string.editor_menu_tag;
        public static final int editor_menu_text = R.string.editor_menu_text;
        public static final int effect_crop = R.string.effect_crop;
        public static final int effect_frame = R.string.effect_frame;
    }
}
