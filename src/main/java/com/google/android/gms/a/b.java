package com.google.android.gms.a;

import android.os.IBinder;

import com.google.android.gms.internal.abv;

public final class b
  extends abv
  implements a
{
  /**
   * Package-private; a_2.a builds it when the binder has no local a.
   */
  b(IBinder paramIBinder)
  {
    super(paramIBinder, "com.google.android.gms.dynamic.IObjectWrapper");
  }
}
