/*
 * Stand-in for a Play-services internal class that can't be had here: the Binder stub base that
 * com.google.android.gms.a.a.a_2 extends. A plain Binder; the subclass attaches its own interface.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class abw extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
