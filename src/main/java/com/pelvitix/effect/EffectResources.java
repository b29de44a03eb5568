package com.pelvitix.effect;

/** The R values that this package names by its own holder. */
public final class EffectResources {
	public static final class ResourceIds {
		public static final int ad_content = R.id.ad_content;
		public static final int border_menu_back = R.id.border_menu_back;
		public static final int border_menu_list = R.id.border_menu_list;
		public static final int border_menu_ok = R.id.border_menu_ok;
		public static final int effect_menu_list = R.id.effect_menu_list;
		public static final int image1_view = R.id.image1_view;
		public static final int image2_view = R.id.image2_view;
		public static final int image3_view = R.id.image3_view;
		public static final int image4_view = R.id.image4_view;
		public static final int mirror_image_content = R.id.mirror_image_content;
		public static final int mirror_menu = R.id.mirror_menu;
		public static final int mirror_menu_back = R.id.mirror_menu_back;
		public static final int mirror_menu_list = R.id.mirror_menu_list;
		public static final int mirror_menu_ok = R.id.mirror_menu_ok;
		public static final int tone_back = R.id.tone_back;
		public static final int tone_ok = R.id.tone_ok;
		public static final int tone_seek = R.id.tone_seek;
		public static final int tone_title = R.id.tone_title;
	}
	public static final class LayoutIds {
		public static final int layout_effect_mirror = R.layout.layout_effect_mirror;
		public static final int menu_effect = R.layout.menu_effect;
		public static final int menu_effect_border = R.layout.menu_effect_border;
		public static final int menu_effect_mirror = R.layout.menu_effect_mirror;
		public static final int menu_tone_one = R.layout.menu_tone_one;
	}
	public static final class ColorIds {
		public static final int selected = R.color.selected;
	}
	public static final class StringIds {
		public static final int effect_brightness = R.string.effect_brightness;
		public static final int effect_contrast = R.string.effect_contrast;
		public static final int effect_fade = R.string.effect_fade;
		public static final int effect_filter = R.string.effect_filter;
		public static final int effect_frame = R.string.effect_frame;
		public static final int effect_highlight = R.string.effect_highlight;
		public static final int effect_hue = R.string.effect_hue;
		public static final int effect_leak = R.string.effect_leak;
		public static final int effect_saturation = R.string.effect_saturation;
		public static final int effect_shadow = R.string.effect_shadow;
		public static final int effect_sharpen = R.string.effect_sharpen;
		public static final int effect_tint = R.string.effect_tint;
		public static final int effect_vignette = R.string.effect_vignette;
		public static final int effect_warmth = R.string.effect_warmth;
	}
}
