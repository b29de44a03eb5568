package com.pelvitix.collage;

/** The R values that this package names by its own holder. */
public final class CollageResources {
    public static final class string {
        public static final int touch_menu_Fill = com.belnofen.squarequick.pro.R.string.touch_menu_Fill;
        public static final int touch_menu_FlipHorizontal = com.belnofen.squarequick.pro.R.string.touch_menu_FlipHorizontal;
        public static final int touch_menu_FlipVertical = com.belnofen.squarequick.pro.R.string.touch_menu_FlipVertical;
        public static final int touch_menu_Inside = com.belnofen.squarequick.pro.R.string.touch_menu_Inside;
        public static final int touch_menu_MoveDown = com.belnofen.squarequick.pro.R.string.touch_menu_MoveDown;
        public static final int touch_menu_MoveLeft = com.belnofen.squarequick.pro.R.string.touch_menu_MoveLeft;
        public static final int touch_menu_MoveRight = com.belnofen.squarequick.pro.R.string.touch_menu_MoveRight;
        public static final int touch_menu_MoveUp = com.belnofen.squarequick.pro.R.string.touch_menu_MoveUp;
        public static final int touch_menu_RotateLeft = com.belnofen.squarequick.pro.R.string.touch_menu_RotateLeft;
        public static final int touch_menu_RotateRight = com.belnofen.squarequick.pro.R.string.touch_menu_RotateRight;
        public static final int touch_menu_SetBottom = com.belnofen.squarequick.pro.R.string.touch_menu_SetBottom;
        public static final int touch_menu_SetCenter = com.belnofen.squarequick.pro.R.string.touch_menu_SetCenter;
        public static final int touch_menu_SetLeft = com.belnofen.squarequick.pro.R.string.touch_menu_SetLeft;
        public static final int touch_menu_SetRight = com.belnofen.squarequick.pro.R.string.touch_menu_SetRight;
        public static final int touch_menu_SetTop = com.belnofen.squarequick.pro.R.string.touch_menu_SetTop;
        public static final int touch_menu_ZoomIn = com.belnofen.squarequick.pro.R.string.touch_menu_ZoomIn;
        public static final int touch_menu_ZoomOut = com.belnofen.squarequick.pro.R.string.touch_menu_ZoomOut;
    }
    public static final class id {
        public static final int cell_photo_backgroundlayer = com.belnofen.squarequick.pro.R.id.cell_photo_backgroundlayer;
        public static final int cell_photo_imagecontent = com.belnofen.squarequick.pro.R.id.cell_photo_imagecontent;
        public static final int cell_photo_imageview = com.belnofen.squarequick.pro.R.id.cell_photo_imageview;
        public static final int editor_view_background_color = com.belnofen.squarequick.pro.R.id.editor_view_background_color;
        public static final int editor_view_background_image = com.belnofen.squarequick.pro.R.id.editor_view_background_image;
        public static final int editor_view_background_leak = com.belnofen.squarequick.pro.R.id.editor_view_background_leak;
        public static final int editor_view_background_pattern = com.belnofen.squarequick.pro.R.id.editor_view_background_pattern;
        public static final int touch_menu_back = com.belnofen.squarequick.pro.R.id.touch_menu_back;
        public static final int touch_menu_list = com.belnofen.squarequick.pro.R.id.touch_menu_list;
    }
    public static final class layout {
        public static final int cell_background = com.belnofen.squarequick.pro.R.layout.cell_background;
        public static final int cell_photo = com.belnofen.squarequick.pro.R.layout.cell_photo;
        public static final int menu_touch = com.belnofen.squarequick.pro.R.layout.menu_touch;
    }
    public static final class color {
        public static final int selected = com.belnofen.squarequick.pro.R.color.selected;
    }
}
