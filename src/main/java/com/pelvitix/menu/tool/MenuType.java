package com.pelvitix.menu.tool;

/**
 * Identifies an editing menu. The constants hold no data, and inserting one shifts the ordinals of
 * every constant after it.
 */
public enum MenuType {
	BACKGROUND, //背景选择
	COLOR, // 颜色选择
    COLOR_STRAW, //取色
    COLOR_PICKER, //颜色选择器
    COLOR_GALLERY, //颜色选择(滚动)
	GRADIEANT, // 渐变
	LAYER_IMAGE, // 图层-贴图
	BLUR, // 模糊
	MOSAIC, // 马赛克
	PATTERN, // 图案(阵列)
	LEAK, // 漏光
	BORDER, // 边框
	SHADOW, // 阴影
	FADE, // 褪色
	OVERLAP, // 叠加效果
	SQUARE,
	TRANSFORM,
	PADDING, // 留白
	FILTER, // 滤镜
	ADJUST, // 调整
	SCENES, // 场景化效果
	STICKER, // 贴纸
	TEXT, // 文字
    TAG,  // 标签
	SNAP, // 文字(Snapchat)
	RATIO, // 图片比例
    CROP,
    MIRROR,
    ADDPHOTO,
    SHAPE,
    FRAME,
    CORNER,
    FLIP,
    GRID,
    SCROLL,
    FREE,
    DISPLAY,
}
