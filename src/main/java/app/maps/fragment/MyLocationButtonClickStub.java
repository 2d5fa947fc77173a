/*
 * Binder stub for my-location button clicks. Transaction code 1 asks the stored listener and
 * replies with its boolean result, and zzb makes the same listener call directly.
 */
package app.maps.fragment;

import android.os.Parcel;

import app.cache.mapsremote.ParcelUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzaz;

import ipc.BinderStub;

public final class MyLocationButtonClickStub extends BinderStub implements zzaz {
    public final GoogleMap.OnMyLocationButtonClickListener listener;

    public MyLocationButtonClickStub(GoogleMap.OnMyLocationButtonClickListener onMyLocationButtonClickListener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener", 4);
        this.listener = onMyLocationButtonClickListener;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2) {
        if (code != 1) {
            return false;
        }
        boolean onMyLocationButtonClick = this.listener.onMyLocationButtonClick();
        // The reply is a no-exception header followed by an int, 1 when the listener returned true
        // and 0 otherwise, and the receiving side reads it in that order.
        parcel2.writeNoException();
        ClassLoader classLoader = ParcelUtils.classLoader;
        parcel2.writeInt(onMyLocationButtonClick ? 1 : 0);
        return true;
    }

    @Override
    public final boolean zzb() {
        return this.listener.onMyLocationButtonClick();
    }
}
