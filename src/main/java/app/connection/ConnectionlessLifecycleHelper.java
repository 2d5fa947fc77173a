/*
 * Lifecycle callback that keeps a manager informed of whether this fragment's helper is available.
 * Constructing it registers it on the lifecycle fragment under a fixed key. Start and resume hand
 * it to the manager only when pendingResults is non-empty, and stop withdraws it if it is still
 * the manager's active helper. Resolution outcomes go back to the manager as a failure report or a
 * handler message.
 */
package app.connection;

import android.os.Handler;

import com.google.android.gms.common.api.internal.LifecycleFragment;

import common.ConnectionResult;
import common.PlayServicesChecker;

public final class ConnectionlessLifecycleHelper extends ResolvingLifecycleCallback {

    public final androidx.collection.g pendingResults = new androidx.collection.g(0);
    public final EnumOrdinalMap manager;

    public ConnectionlessLifecycleHelper(LifecycleFragment lifecyclefragment, EnumOrdinalMap enumordinalmap) {
        super(lifecyclefragment);
        Object availability = PlayServicesChecker.instance;
        manager = enumordinalmap;
        lifecyclefragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onResume() {
        if(!pendingResults.isEmpty()) {
            manager.addLifecycleHelper(this);
        }
    }

    @Override
    public final void onStart() {
        started = true;
        if(!pendingResults.isEmpty()) {
            manager.addLifecycleHelper(this);
        }
    }

    @Override
    public final void onStop() {
        started = false;
        EnumOrdinalMap currentManager = manager;
        currentManager.getClass();
        // The check and the reset happen together under the shared instance lock, so a different
        // helper that has become active meanwhile is left untouched.
        synchronized(EnumOrdinalMap.instanceLock) {
            if(currentManager.activeHelper == this) {
                currentManager.activeHelper = null;
                currentManager.activeHelperKeys.clear();
            }
        }
    }

    @Override
    public final void onResolutionFailed(final ConnectionResult result, int i1) {
        manager.reportConnectionFailure(result, i1);
    }

    @Override
    public final void onResolutionSucceeded() {
        Handler handler = manager.handler;
        handler.sendMessage(handler.obtainMessage(3));
    }
}
