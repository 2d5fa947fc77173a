/*
 * Binder proxy for zzag with two getters that send empty requests under codes 1 and 2 and decode
 * the reply int as a boolean, recycling each reply after the read.
 */
package app.cache.mapsremote;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzag;

import proxy.BaseProxy;

public final class IndoorDelegateProxy extends BaseProxy implements zzag {
    public IndoorDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // com.google.android.gms.internal.maps.zzag
    public final boolean zzd() {
        Parcel reply = transactForReply(obtainData(), 1);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        // A nonzero reply int such as 1 gives true; 0 gives false.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // com.google.android.gms.internal.maps.zzag
    public final boolean zze() {
        Parcel reply = transactForReply(obtainData(), 2);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
