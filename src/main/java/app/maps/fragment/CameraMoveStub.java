/*
 * Binder stub for camera-move events. Transaction code 1 calls zzb, which calls onCameraMove on
 * the held geofence activity, and then an empty success reply is written.
 */
package app.maps.fragment;

import android.os.Parcel;

import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity;

import com.google.android.gms.maps.internal.zzt;

import ipc.BinderStub;

public final class CameraMoveStub extends BinderStub implements zzt {
    public final GeoFenceNewPlaceActivity activity;

    public CameraMoveStub(GeoFenceNewPlaceActivity geoFenceNewPlaceActivity) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 4);
        this.activity = geoFenceNewPlaceActivity;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2) {
        // Codes other than 1 return false without reading the parcel or writing a reply.
        if (code != 1) {
            return false;
        }
        zzb();
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void zzb() {
        this.activity.onCameraMove();
    }
}
