/*
 * Client-side binder proxy for zzaa with six methods on codes 1 to 6, each code used once. Each
 * sends an empty or single-argument request and reads one int, boolean or binder list from the
 * reply before recycling it.
 */
package app.cache.mapsremote;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzaa;

import java.util.ArrayList;
import java.util.List;

import proxy.BaseProxy;

public final class PolylineDelegateProxy extends BaseProxy implements zzaa {
    public PolylineDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // com.google.android.gms.internal.maps.zzaa
    public final int zzd() {
        // zzd, zze and zzf return the reply int unchanged under codes 1, 2 and 6.
        Parcel reply = transactForReply(obtainData(), 1);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // com.google.android.gms.internal.maps.zzaa
    public final int zze() {
        Parcel reply = transactForReply(obtainData(), 2);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // com.google.android.gms.internal.maps.zzaa
    public final int zzf() {
        Parcel reply = transactForReply(obtainData(), 6);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // com.google.android.gms.internal.maps.zzaa
    public final List zzg() {
        Parcel reply = transactForReply(obtainData(), 3);
        // The list holds raw IBinder entries, not wrapped objects, and createBinderArrayList
        // returns null when the remote wrote a null list.
        ArrayList<IBinder> createBinderArrayList = reply.createBinderArrayList();
        reply.recycle();
        return createBinderArrayList;
    }

    @Override // com.google.android.gms.internal.maps.zzaa
    public final boolean zzh(zzaa other) {
        Parcel data = obtainData();
        // The other zzaa goes in as the only argument; a nonzero reply int becomes true.
        ParcelUtils.writeInterface(data, other);
        Parcel reply = transactForReply(data, 5);
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // com.google.android.gms.internal.maps.zzaa
    public final boolean zzi() {
        Parcel reply = transactForReply(obtainData(), 4);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
