/*
 * Abstract base joining BaseStub with zzn; its static DESCRIPTOR is an int set to 0.
 */
package app.cache.mapsremote;

import com.google.android.gms.internal.maps.zzn;

import stub.BaseStub;

public abstract class TileOverlayStub extends BaseStub implements zzn {
    public static final int DESCRIPTOR;

    static {
        DESCRIPTOR = 0;
    }
}
