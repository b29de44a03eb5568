package com.pelvitix.filter.rotation;

import android.content.Context;

/** Tells whether the filter tools can run here. The filters compute on the CPU, so always. */
public class RotationChecker {

    public static boolean isSupported(Context context) {
        return true;
    }
}
