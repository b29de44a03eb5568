/*
 * Names the four right-angle rotation steps, from none to 270 degrees.
 */
package com.pelvitix.filter.rotation;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270;
}
