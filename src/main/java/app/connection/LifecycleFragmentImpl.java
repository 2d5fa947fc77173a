/*
 * Platform Fragment that hosts a keyed set of lifecycle callbacks for its activity. Each lifecycle
 * override calls the Fragment superclass first, then either delegates to the registry or sets the
 * registry's numeric state and passes the event to every registered callback. isCreated and
 * isStarted read that same state, so they reflect the last lifecycle event recorded there.
 */
package app.connection;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import lifecycle.LifecycleCallbackRegistry;

public final class LifecycleFragmentImpl extends Fragment implements LifecycleFragment {

	public final LifecycleCallbackRegistry callbacks = new LifecycleCallbackRegistry();
	public static final WeakHashMap lifecycleFragments = new WeakHashMap();

	@Override
	public final void addCallback(String key, ItemClickListener callback) {
		callbacks.addCallback(key, callback);
	}

	@Override
	public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printwriter, String args[]) {
		super.dump(prefix, fileDescriptor, printwriter, args);
		// Prints the fragment's own state first, then lets each registered callback append its
		// dump with the same prefix and arguments.
		final Iterator iterator = ((Map)callbacks.callbackMap).values().iterator();
		while (iterator.hasNext()) {
			((ItemClickListener)iterator.next()).dump(prefix, fileDescriptor, printwriter, args);
		}
	}

	@Override
	public final ItemClickListener getCallbackOrNull(String key, final Class clazz) {
		// Class.cast returns null for null, so a missing key yields null, while a stored callback
		// of another type throws ClassCastException.
		return (ItemClickListener)clazz.cast(((Map)callbacks.callbackMap).get(key));
	}

	@Override
	public final Activity getLifecycleActivity() {
		return getActivity();
	}

	@Override
	public final boolean isCreated() {
		// Any state above 0 counts as created; the overrides below set 2 on start, 3 on resume, 4
		// on stop and 5 on destroy.
		return callbacks.state > 0;
	}

	@Override
	public final boolean isStarted() {
		return callbacks.state >= 2;
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		callbacks.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		callbacks.onCreate(bundle);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		callbacks.state = 5;
		final Iterator iterator = ((Map) callbacks.callbackMap).values().iterator();
		while(iterator.hasNext()) {
			((ItemClickListener)iterator.next()).getClass();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The state is updated before the callbacks run, so a callback that queries the fragment
		// during onResume sees the new state.
		callbacks.state = 3;
		final Iterator iterator = ((Map)callbacks.callbackMap).values().iterator();
		while(iterator.hasNext()) {
			((ItemClickListener)iterator.next()).onResume();
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle bundle) {
		super.onSaveInstanceState(bundle);
		callbacks.onSaveInstanceState(bundle);
	}

	@Override
	public final void onStart() {
		super.onStart();
		callbacks.state = 2;
		final Iterator iterator = ((Map)callbacks.callbackMap).values().iterator();
		while(iterator.hasNext()) {
			((ItemClickListener)iterator.next()).onStart();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		callbacks.state = 4;
		final Iterator iterator = ((Map)callbacks.callbackMap).values().iterator();
		while (iterator.hasNext()) {
			((ItemClickListener)iterator.next()).onStop();
		}
	}
}
