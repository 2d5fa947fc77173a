/*
 * Client-side binder proxy for zzu with six methods on codes 1 to 6, each code used once. The
 * string and boolean getters read one reply value and recycle the parcel, while three setters send
 * a single interface argument and read nothing back.
 */
package app.cache.mapsremote;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzal;
import com.google.android.gms.internal.maps.zzat;
import com.google.android.gms.internal.maps.zzu;

import proxy.BaseProxy;

public final class ListenerDelegateProxy extends BaseProxy implements zzu {
    public ListenerDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // com.google.android.gms.internal.maps.zzu
    public final String zzd() {
        Parcel parcel = transactForReply(obtainData(), 6);
        // readString may yield null if the remote wrote null.
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override // com.google.android.gms.internal.maps.zzu
    public final String zze() {
        Parcel parcel = transactForReply(obtainData(), 1);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override // com.google.android.gms.internal.maps.zzu
    public final void zzf(zzal delegate) {
        Parcel data = obtainData();
        // zzf and zzg send the same zzal payload and differ only in code, 4 versus 5, so swapping
        // the codes would swap which remote action runs.
        ParcelUtils.writeInterface(data, delegate);
        transact(data, 4);
    }

    @Override // com.google.android.gms.internal.maps.zzu
    public final void zzg(zzal delegate) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, delegate);
        transact(data, 5);
    }

    @Override // com.google.android.gms.internal.maps.zzu
    public final void zzh(zzat delegate) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, delegate);
        transact(data, 3);
    }

    @Override // com.google.android.gms.internal.maps.zzu
    public final boolean zzi() {
        Parcel reply = transactForReply(obtainData(), 2);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        // A reply int of 0 is false; any other value, such as 1, is true.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
