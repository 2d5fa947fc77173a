/*
 * Receives the Street View panorama-ready notification over a binder and turns the incoming binder
 * into an IStreetViewPanoramaDelegate. It hands that delegate to the stored callback wrapped in a
 * FragmentObserver. Only transaction code 1 is handled; any other code returns false.
 */
package app.maps.fragment;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.cache.mapsremote.ParcelUtils;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.internal.zzbt;

import ipc.BinderStub;

import mapsinternal.StreetViewPanoramaDelegateProxy;

public final class StreetViewReadyCallbackStub extends BinderStub implements zzbt {
    public final OnStreetViewPanoramaReadyCallback callback;

    public StreetViewReadyCallbackStub(OnStreetViewPanoramaReadyCallback onStreetViewPanoramaReadyCallback) {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback", 4);
        this.callback = onStreetViewPanoramaReadyCallback;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2) {
        if (code != 1) {
            return false;
        }
        // A null binder leaves the delegate null, and that null is still passed on to zzb and the
        // callback.
        IBinder readStrongBinder = parcel.readStrongBinder();
        IStreetViewPanoramaDelegate iStreetViewPanoramaDelegate = null;
        if (readStrongBinder != null) {
            // If the binder belongs to this process, queryLocalInterface returns the local object
            // and it is used directly. Otherwise a StreetViewPanoramaDelegateProxy is built around
            // the binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            if (queryLocalInterface instanceof IStreetViewPanoramaDelegate) {
                iStreetViewPanoramaDelegate = (IStreetViewPanoramaDelegate) queryLocalInterface;
            } else {
                iStreetViewPanoramaDelegate = new StreetViewPanoramaDelegateProxy(readStrongBinder);
            }
        }
        // The incoming parcel goes through ParcelUtils.validateParcelEnd after the binder is read
        // and before the callback runs.
        ParcelUtils.validateParcelEnd(parcel);
        zzb(iStreetViewPanoramaDelegate);
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void zzb(IStreetViewPanoramaDelegate iStreetViewPanoramaDelegate) {
        // The callback receives a FragmentObserver built around the delegate, not the raw
        // delegate.
        this.callback.onStreetViewPanoramaReady(new FragmentObserver(iStreetViewPanoramaDelegate));
    }
}
