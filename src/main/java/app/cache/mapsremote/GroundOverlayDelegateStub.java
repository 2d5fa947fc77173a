/*
 * Abstract base joining BaseStub with zzx; its static DESCRIPTOR is an int set to 0.
 */
package app.cache.mapsremote;

import com.google.android.gms.internal.maps.zzx;

import stub.BaseStub;

public abstract class GroundOverlayDelegateStub extends BaseStub implements zzx {
    public static final int DESCRIPTOR;

    static {
        DESCRIPTOR = 0;
    }
}
