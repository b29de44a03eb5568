package com.pelvitix.text;

/** The R values that this package names by its own holder. */
public final class ResourceIds {
	public static final class ColorRes {
		public static final int tag1 = com.belnofen.squarequick.pro.R.color.tag1;
		public static final int tag10 = com.belnofen.squarequick.pro.R.color.tag10;
		public static final int tag11 = com.belnofen.squarequick.pro.R.color.tag11;
		public static final int tag12 = com.belnofen.squarequick.pro.R.color.tag12;
		public static final int tag13 = com.belnofen.squarequick.pro.R.color.tag13;
		public static final int tag14 = com.belnofen.squarequick.pro.R.color.tag14;
		public static final int tag15 = com.belnofen.squarequick.pro.R.color.tag15;
		public static final int tag16 = com.belnofen.squarequick.pro.R.color.tag16;
		public static final int tag17 = com.belnofen.squarequick.pro.R.color.tag17;
		public static final int tag18 = com.belnofen.squarequick.pro.R.color.tag18;
		public static final int tag19 = com.belnofen.squarequick.pro.R.color.tag19;
		public static final int tag2 = com.belnofen.squarequick.pro.R.color.tag2;
		public static final int tag20 = com.belnofen.squarequick.pro.R.color.tag20;
		public static final int tag21 = com.belnofen.squarequick.pro.R.color.tag21;
		public static final int tag22 = com.belnofen.squarequick.pro.R.color.tag22;
		public static final int tag23 = com.belnofen.squarequick.pro.R.color.tag23;
		public static final int tag24 = com.belnofen.squarequick.pro.R.color.tag24;
		public static final int tag25 = com.belnofen.squarequick.pro.R.color.tag25;
		public static final int tag26 = com.belnofen.squarequick.pro.R.color.tag26;
		public static final int tag3 = com.belnofen.squarequick.pro.R.color.tag3;
		public static final int tag4 = com.belnofen.squarequick.pro.R.color.tag4;
		public static final int tag5 = com.belnofen.squarequick.pro.R.color.tag5;
		public static final int tag6 = com.belnofen.squarequick.pro.R.color.tag6;
		public static final int tag7 = com.belnofen.squarequick.pro.R.color.tag7;
		public static final int tag8 = com.belnofen.squarequick.pro.R.color.tag8;
		public static final int tag9 = com.belnofen.squarequick.pro.R.color.tag9;
	}
	public static final class id {
		public static final int ad_content = com.belnofen.squarequick.pro.R.id.ad_content;
		public static final int editor_edittag_bg = com.belnofen.squarequick.pro.R.id.editor_edittag_bg;
		public static final int editor_edittag_editview = com.belnofen.squarequick.pro.R.id.editor_edittag_editview;
		public static final int editor_edittag_triangleview = com.belnofen.squarequick.pro.R.id.editor_edittag_triangleview;
		public static final int giddy_editor_edit_content = com.belnofen.squarequick.pro.R.id.giddy_editor_edit_content;
		public static final int giddy_editor_edit_giddy_bg = com.belnofen.squarequick.pro.R.id.giddy_editor_edit_giddy_bg;
		public static final int giddy_editor_edit_giddy_content = com.belnofen.squarequick.pro.R.id.giddy_editor_edit_giddy_content;
		public static final int giddy_editor_edit_giddy_edittext = com.belnofen.squarequick.pro.R.id.giddy_editor_edit_giddy_edittext;
		public static final int giddy_editor_edit_giddy_triangleview = com.belnofen.squarequick.pro.R.id.giddy_editor_edit_giddy_triangleview;
		public static final int giddy_editor_setting_content = com.belnofen.squarequick.pro.R.id.giddy_editor_setting_content;
		public static final int giddy_editor_setting_grid = com.belnofen.squarequick.pro.R.id.giddy_editor_setting_grid;
		public static final int giddy_editor_setting_seekbar = com.belnofen.squarequick.pro.R.id.giddy_editor_setting_seekbar;
		public static final int giddy_editor_tool_color = com.belnofen.squarequick.pro.R.id.giddy_editor_tool_color;
		public static final int giddy_editor_tool_finish = com.belnofen.squarequick.pro.R.id.giddy_editor_tool_finish;
		public static final int giddy_editor_tool_giddy = com.belnofen.squarequick.pro.R.id.giddy_editor_tool_giddy;
		public static final int giddy_editor_tool_icon = com.belnofen.squarequick.pro.R.id.giddy_editor_tool_icon;
		public static final int giddy_editor_tool_keyboard = com.belnofen.squarequick.pro.R.id.giddy_editor_tool_keyboard;
		public static final int giddy_editor_tool_twemoji = com.belnofen.squarequick.pro.R.id.giddy_editor_tool_twemoji;
		public static final int snap_editor_edit_content = com.belnofen.squarequick.pro.R.id.snap_editor_edit_content;
		public static final int snap_editor_edittext = com.belnofen.squarequick.pro.R.id.snap_editor_edittext;
		public static final int snap_editor_setting_coloroptions = com.belnofen.squarequick.pro.R.id.snap_editor_setting_coloroptions;
		public static final int snap_editor_setting_content = com.belnofen.squarequick.pro.R.id.snap_editor_setting_content;
		public static final int snap_editor_setting_grid = com.belnofen.squarequick.pro.R.id.snap_editor_setting_grid;
		public static final int snap_editor_tool_color = com.belnofen.squarequick.pro.R.id.snap_editor_tool_color;
		public static final int snap_editor_tool_finish = com.belnofen.squarequick.pro.R.id.snap_editor_tool_finish;
		public static final int snap_editor_tool_icon = com.belnofen.squarequick.pro.R.id.snap_editor_tool_icon;
		public static final int snap_editor_tool_keyboard = com.belnofen.squarequick.pro.R.id.snap_editor_tool_keyboard;
		public static final int snap_editor_tool_twemoji = com.belnofen.squarequick.pro.R.id.snap_editor_tool_twemoji;
	}
	public static final class layout {
		public static final int cell_grid_tag = com.belnofen.squarequick.pro.R.layout.cell_grid_tag;
		public static final int layout_banner_editor = com.belnofen.squarequick.pro.R.layout.layout_banner_editor;
		public static final int layout_giddy_editor = com.belnofen.squarequick.pro.R.layout.layout_giddy_editor;
	}
	public static final class dimen {
		public static final int text_editor_show_text_padding = com.belnofen.squarequick.pro.R.dimen.text_editor_show_text_padding;
	}
}
