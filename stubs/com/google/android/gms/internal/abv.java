/*
 * Stand-in for a Play-services internal class that can't be had here: the proxy base that
 * com.google.android.gms.a.b extends. It keeps the remote IBinder.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

public class abv implements IInterface {
    private final IBinder remote;

    protected abv(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }
}
