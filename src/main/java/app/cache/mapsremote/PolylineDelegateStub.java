/*
 * Abstract base joining BaseStub with zzaa; its static DESCRIPTOR is an int set to 0.
 */
package app.cache.mapsremote;

import com.google.android.gms.internal.maps.zzaa;

import stub.BaseStub;

public abstract class PolylineDelegateStub extends BaseStub implements zzaa {
    public static final int DESCRIPTOR;

    static {
        DESCRIPTOR = 0;
    }
}
