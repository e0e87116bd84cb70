/*
 * Runnable that looks up conditional properties through the owner's store and puts them into a
 * shared AtomicReference, then notifies any thread waiting on that reference. An empty appId
 * selects a lookup by origin, property name and filter; otherwise the lookup uses appId, origin
 * and property name. A null store or a RemoteException stores an empty list instead.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

final class ll
  implements Runnable
{
  private zzceo f;
  private AtomicReference<List<zzcav>> a;
  private String b;
  private String c;
  private String d;
  private zzcas e;
  
  ll(zzceo owner, AtomicReference<List<zzcav>> results, String appId, String origin, String propertyName, zzcas filter)
  {
    this.f = owner;
    this.a = results;
    this.b = appId;
    this.c = origin;
    this.d = propertyName;
    this.e = filter;
  }
  
  @Override
  public final void run()
  {
    // The notify in finally needs this monitor; a waiter synchronized on the same reference wakes
    // only once this block exits.
    synchronized (this.a)
    {
      try
      {
        zzcbo store = this.f.zzivz;
        if (store == null)
        {
          this.f.zzaul().zzayd().zzd("Failed to get conditional properties", zzcbw.zzjf(this.b), this.c, this.d);
          this.a.set(Collections.<zzcav>emptyList());
          return;
        }
        List<zzcav> list;
        if (TextUtils.isEmpty(this.b)) {
          list = store.zza(this.c, this.d, this.e);
        } else {
          list = store.zzj(this.b, this.c, this.d);
        }
        this.a.set(list);
        this.f.zzww();
        return;
      }
      catch (RemoteException exception)
      {
        this.f.zzaul().zzayd().zzd("Failed to get conditional properties", zzcbw.zzjf(this.b), this.c, exception);
        this.a.set(Collections.<zzcav>emptyList());
        return;
      }
      finally
      {
        // Wake up the thread waiting for the result, whatever the outcome
        this.a.notify();
      }
    }
  }
}
