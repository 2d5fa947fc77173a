/*
 * Abstract base joining BaseStub with zzaj; its static DESCRIPTOR is an int set to 0.
 */
package app.cache.mapsremote;

import com.google.android.gms.internal.maps.zzaj;

import stub.BaseStub;

public abstract class MarkerDelegateStub extends BaseStub implements zzaj {
    public static final int DESCRIPTOR;

    static {
        DESCRIPTOR = 0;
    }
}
