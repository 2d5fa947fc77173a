/*
 * Receives camera-idle notifications from the Maps service over a binder and passes each one to
 * the stored listener. onTransact handles only transaction code 1: it calls zzb, which calls
 * onCameraIdle, and then writes a reply with no exception.
 */
package app.maps.fragment;

import android.os.Parcel;

import app.enummap.EdgeToEdgeActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzp;

import ipc.BinderStub;

public final class CameraIdleStub extends BinderStub implements zzp {
    public final EdgeToEdgeActivity listener;

    public CameraIdleStub(GoogleMap.OnCameraIdleListener onCameraIdleListener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 4);
        this.listener = (EdgeToEdgeActivity) onCameraIdleListener;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2) {
        // Any other transaction code is reported as unhandled by returning false, and none of the
        // incoming parcel is read.
        if (code != 1) {
            return false;
        }
        zzb();
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void zzb() {
        ((GoogleMap.OnCameraIdleListener) this.listener).onCameraIdle();
    }
}
