/*
 * Adapts a SupportMapFragment's lifecycle to a remote IMapFragmentDelegate. Each lifecycle
 * callback is forwarded to the delegate, and any RemoteException is rethrown as an unchecked
 * IllegalStateExceptionWrapper. Callbacks that take a Bundle run it through copyBundle into a
 * fresh Bundle, pass that across, and then copyBundle it back into the caller's Bundle. onCreate
 * also adds the fragment's "MapOptions" argument, and onCreateView relaxes StrictMode for the
 * duration of the remote call.
 */
package app.maps.fragment;

import common.AscOrderQueryFunction;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.MapLifecycleDelegate;

import errors.IllegalStateExceptionWrapper;

import appcontext.AppContextHolder;

public final class MapLifecycleDelegateImpl implements MapLifecycleDelegate {
    /**
     * The remote fragment implementation; every lifecycle call and getMapAsync goes through it.
     */
    public final IMapFragmentDelegate delegate;
    public final SupportMapFragment fragment;

    public MapLifecycleDelegateImpl(SupportMapFragment supportMapFragment, IMapFragmentDelegate iMapFragmentDelegate) {
        this.delegate = iMapFragmentDelegate;
        // The fragment is checked before it is stored, because onCreate later reads its arguments.
        AscOrderQueryFunction.checkNotNull(supportMapFragment);
        this.fragment = supportMapFragment;
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) {
        try {
            // The callback is not sent directly; it is wrapped in a RatingClickListener built with
            // the value 1 before the remote call.
            this.delegate.getMapAsync(new RatingClickListener(onMapReadyCallback, 1));
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            // The delegate gets a fresh Bundle rather than the caller's, and the caller's Bundle
            // is refilled from it after the call returns.
            Bundle bundle2 = new Bundle();
            AppContextHolder.copyBundle(bundle, bundle2);
            Bundle arguments = this.fragment.getArguments();
            // Only when the fragment has arguments containing "MapOptions" is that entry put into
            // the outgoing Bundle; otherwise the delegate sees just the copied state.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                AppContextHolder.putParcelable(bundle2, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            this.delegate.onCreate(bundle2);
            AppContextHolder.copyBundle(bundle2, bundle);
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            AppContextHolder.copyBundle(bundle, bundle2);
            // The current thread policy is saved and replaced with permitAll, so disk or network
            // access by the delegate while it builds the view is not flagged. The saved policy is
            // restored on both the success path and the failure path.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            try {
                IObjectWrapper onCreateView = this.delegate.onCreateView(new ObjectWrapper(layoutInflater), new ObjectWrapper(viewGroup), bundle2);
                StrictMode.setThreadPolicy(threadPolicy);
                AppContextHolder.copyBundle(bundle2, bundle);
                // The delegate returns a wrapped object, which is unwrapped and cast to View.
                return (View) ObjectWrapper.unwrap(onCreateView);
            } catch (Throwable th) {
                StrictMode.setThreadPolicy(threadPolicy);
                throw th;
            }
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            this.delegate.onDestroy();
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            this.delegate.onDestroyView();
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle bundle, Bundle bundle2) {
        // Options are read from the first Bundle argument, not from the fragment arguments. If the
        // entry is missing, null options are passed to the delegate.
        GoogleMapOptions googleMapOptions = (GoogleMapOptions) bundle.getParcelable("MapOptions");
        try {
            Bundle bundle3 = new Bundle();
            AppContextHolder.copyBundle(bundle2, bundle3);
            this.delegate.onInflate(new ObjectWrapper(activity), googleMapOptions, bundle3);
            AppContextHolder.copyBundle(bundle3, bundle2);
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            this.delegate.onLowMemory();
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            this.delegate.onPause();
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            this.delegate.onResume();
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            // Uses the same copy-in, copy-out pattern as onCreate, so state saved by the delegate
            // ends up in the caller's Bundle.
            Bundle bundle2 = new Bundle();
            AppContextHolder.copyBundle(bundle, bundle2);
            this.delegate.onSaveInstanceState(bundle2);
            AppContextHolder.copyBundle(bundle2, bundle);
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            this.delegate.onStart();
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            this.delegate.onStop();
        } catch (RemoteException e) {
            throw new IllegalStateExceptionWrapper(e);
        }
    }
}
