package com.google.android.gms.a;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.abw;

public abstract interface a
  extends IInterface
{
  public static class a_2
    extends abw
    implements a
  {
    public a_2()
    {
      // This descriptor must match the one a() queries and the one b passes on, or a local object
      // would not be found.
      attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
    }
    
    /**
     * A null binder gives null; a local object that already implements a is returned as is, and
     * any other binder is wrapped in b.
     */
    public static a a(IBinder paramIBinder)
    {
      if (paramIBinder == null) {
        return null;
      }
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      if ((localIInterface instanceof a)) {
        return (a)localIInterface;
      }
      return new b(paramIBinder);
    }
  }
}
