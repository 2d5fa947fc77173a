/*
 * Abstract base joining BaseStub with zzag; its static DESCRIPTOR is an int set to 0.
 */
package app.cache.mapsremote;

import com.google.android.gms.internal.maps.zzag;

import stub.BaseStub;

public abstract class IndoorDelegateStub extends BaseStub implements zzag {
    public static final int DESCRIPTOR;

    static {
        DESCRIPTOR = 0;
    }
}
