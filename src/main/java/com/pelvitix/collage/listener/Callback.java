/*
 * Declares a single no-argument onFinished notification for implementers.
 */
package com.pelvitix.collage.listener;

public interface Callback {


    void onFinished();
}
