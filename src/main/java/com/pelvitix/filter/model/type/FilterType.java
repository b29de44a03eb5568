package com.pelvitix.filter.model.type;

/** NOFILTER and the preset filters; FilterPresets builds each one. */
public enum FilterType {
    NOFILTER,
    MONO,
    SEPIA,
    VINTAGE,
    WARM,
    COOL,
    VIVID,
    FADED,
    DRAMA,
    NOIR,
    LOMO
}
