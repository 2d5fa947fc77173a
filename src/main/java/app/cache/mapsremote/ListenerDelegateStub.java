/*
 * Abstract base joining BaseStub with zzu; its static DESCRIPTOR is an int set to 0.
 */
package app.cache.mapsremote;

import com.google.android.gms.internal.maps.zzu;

import stub.BaseStub;

public abstract class ListenerDelegateStub extends BaseStub implements zzu {
    public static final int DESCRIPTOR;

    static {
        DESCRIPTOR = 0;
    }
}
