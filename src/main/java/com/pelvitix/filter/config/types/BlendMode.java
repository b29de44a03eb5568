package com.pelvitix.filter.config.types;

/** How a border or leak overlay is blended over the photo. */
public enum BlendMode {
    SCREEN,
    HARDLIGHT
}
