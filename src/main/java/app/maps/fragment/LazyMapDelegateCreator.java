/*
 * Creates the Maps fragment delegate on demand, for a map fragment (mode 0) or for a Street View
 * panorama fragment (mode 1), depending on which constructor ran. createDelegate(listener) stores
 * the listener and then calls the no-argument createDelegate. That method does work only when both
 * activity and listener are set and field a is null. It initializes Maps under a class lock and
 * obtains the remote delegate. It then gives the listener a wrapper and replays the callbacks
 * queued in pendingCallbacks before clearing them.
 */
package app.maps.fragment;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.work.impl.C_2;

import availability.MapsUnavailableException;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.zzf;

import errors.IllegalStateExceptionWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public final class LazyMapDelegateCreator extends DeferredLifecycleHelper {
    /**
     * While this is null, createDelegate returns at once without creating anything, so it must be
     * set before creation can succeed.
     */
    public Activity activity;
    public final Fragment fragment;
    public OnDelegateCreatedListener listener;
    // 0: map fragment, 1: street view panorama fragment
    public final int mode;
    /**
     * Ready callbacks queued before the delegate existed. Mode 0 casts each entry to
     * OnMapReadyCallback and mode 1 casts each to OnStreetViewPanoramaReadyCallback, so an entry
     * of the other type would throw ClassCastException when replayed.
     */
    public final ArrayList pendingCallbacks;

    public LazyMapDelegateCreator(SupportMapFragment supportMapFragment) {
        this.pendingCallbacks = new ArrayList();
        this.mode = 0;
        this.fragment = supportMapFragment;
    }

    @Override
    public final void createDelegate(OnDelegateCreatedListener delegateCreatedListener) {
        // Both branches store the listener and attempt creation immediately.
        switch (this.mode) {
            case 0:
                this.listener = delegateCreatedListener;
                createDelegate();
                return;
            default:
                this.listener = delegateCreatedListener;
                createDelegate();
                return;
        }
    }

    public final void createDelegate() {
        switch (this.mode) {
            case 0:
                // Each call returns without work unless activity and listener are set and a is
                // still null.
                if (this.activity != null && this.listener != null && this.a == null) {
                    try {
                        // Initialization is synchronized on the MapsInitialization class, so
                        // concurrent callers cannot run it at the same time.
                        synchronized (MapsInitialization.class) {
                            MapsInitialization.initialize(this.activity);
                        }
                        zzf creator = C_2.C(this.activity);
                        OnDelegateCreatedListener delegateListener = this.listener;
                        Activity activity2 = this.activity;
                        Fragment mapFragment = this.fragment;
                        IMapFragmentDelegate mapFragmentDelegate = creator.zzf(new ObjectWrapper(activity2));
                        // A null delegate from zzf ends the call silently and leaves the queued
                        // callbacks in place for a later attempt.
                        if (mapFragmentDelegate != null) {
                            delegateListener.onDelegateCreated(new MapLifecycleDelegateImpl((SupportMapFragment) mapFragment, mapFragmentDelegate));
                            // Once the listener has the wrapper, each queued callback goes to
                            // getMapAsync through field a. The queue is then cleared so this
                            // method never replays an entry twice.
                            ArrayList arrayList = this.pendingCallbacks;
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                ((MapLifecycleDelegateImpl) this.a).getMapAsync((OnMapReadyCallback) it.next());
                            }
                            arrayList.clear();
                            return;
                        }
                        return;
                    } catch (RemoteException e) {
                        // A RemoteException becomes an unchecked IllegalStateExceptionWrapper. A
                        // MapsUnavailableException just returns, leaving a unset and the queue
                        // intact.
                        throw new IllegalStateExceptionWrapper(e);
                    } catch (MapsUnavailableException unused) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (this.activity != null && this.listener != null && this.a == null) {
                    try {
                        synchronized (MapsInitialization.class) {
                            MapsInitialization.initialize(this.activity);
                        }
                        zzf creator = C_2.C(this.activity);
                        OnDelegateCreatedListener delegateListener = this.listener;
                        Activity activity3 = this.activity;
                        Fragment panoramaFragment = this.fragment;
                        IStreetViewPanoramaFragmentDelegate panoramaDelegate = creator.zzh(new ObjectWrapper(activity3));
                        delegateListener.onDelegateCreated(new StreetViewPanoramaDelegateImpl((SupportStreetViewPanoramaFragment) panoramaFragment, panoramaDelegate));
                        // Queued entries are replayed as Street View callbacks and then cleared,
                        // in the same way as the map branch.
                        ArrayList arrayList2 = this.pendingCallbacks;
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            ((StreetViewPanoramaDelegateImpl) this.a).getStreetViewPanoramaAsync((OnStreetViewPanoramaReadyCallback) it2.next());
                        }
                        arrayList2.clear();
                        return;
                    } catch (RemoteException e) {
                        throw new IllegalStateExceptionWrapper(e);
                    } catch (MapsUnavailableException unused) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    public LazyMapDelegateCreator(SupportStreetViewPanoramaFragment supportStreetViewPanoramaFragment) {
        this.pendingCallbacks = new ArrayList();
        this.mode = 1;
        this.fragment = supportStreetViewPanoramaFragment;
    }
}
