/*
 * Relays connection events from two clients into one shared DualClientConnection, with mode 0
 * writing the first client's slot and any other mode writing the second. Each callback takes the
 * owner's lock, records a result or hint, and lets maybeCompleteConnection decide whether the
 * combined connection is finished. Suspensions are coordinated through the owner's suspending
 * flag, so one client's suspension first asks the other client to suspend, and the outward
 * notification is sent when the second event arrives.
 */
package app.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.zabz;

import java.util.concurrent.locks.ReentrantLock;

import common.ConnectionResult;

public final class ClientCallbackDispatcher implements zabz {

	public final int mode;
	public final DualClientConnection owner;

	public ClientCallbackDispatcher(DualClientConnection owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void zaa(ConnectionResult connectionResult) {
		switch (this.mode) {
		case(0):
			final ReentrantLock lock = this.owner.lock;
			final ReentrantLock lock1 = this.owner.lock;
			lock.lock();
			try {
				this.owner.firstResult = connectionResult;
				DualClientConnection.maybeCompleteConnection(this.owner);
			} finally {
				lock1.unlock();
			}
			return;
		default:
			final ReentrantLock lock2 = this.owner.lock;
			final ReentrantLock lock3 = this.owner.lock;
			lock2.lock();
			try {
				this.owner.secondResult = connectionResult;
				DualClientConnection.maybeCompleteConnection(this.owner);
			} finally {
				lock3.unlock();
			}
		}
	}

	@Override
	public final void zab(final Bundle bundle) {
		switch(this.mode) {
		case(0):
			final ReentrantLock lock = this.owner.lock;
			final ReentrantLock lock2 = this.owner.lock;
			lock.lock();
			try {
				// The first non-null hint bundle becomes the shared hint; later bundles are merged
				// into it with putAll, and a null bundle leaves it unchanged.
				final Bundle bundle2 = this.owner.connectionHint;
				if(bundle2 == null) {
					this.owner.connectionHint = bundle;
				} else {
					if(bundle != null) {
						bundle2.putAll(bundle);
					}
				}
				this.owner.firstResult = ConnectionResult.RESULT_SUCCESS;
				DualClientConnection.maybeCompleteConnection(this.owner);
			} finally {
				lock2.unlock();
			}
			return;
		default:
			final ReentrantLock lock3 = this.owner.lock;
			final ReentrantLock lock4 = this.owner.lock;
			lock3.lock();
			try {
				this.owner.secondResult = ConnectionResult.RESULT_SUCCESS;
				DualClientConnection.maybeCompleteConnection(this.owner);
			} finally {
				lock4.unlock();
			}
		}
	}

	@Override
	public final void zac(final int mode1, final boolean flag) {
		switch(this.mode) {
		case (0):
			final ReentrantLock lock = this.owner.lock;
			final ReentrantLock lock2 = this.owner.lock;
			lock.lock();
			try {
				// Example: the first client suspends while the second is connected, so suspending
				// becomes true and only the second client is told; the return still runs the
				// finally block, so the lock is released.
				if(!this.owner.suspending) {
					final ConnectionResult result = this.owner.secondResult;
					if(result != null && result.isSuccess()) {
						this.owner.suspending = true;
						this.owner.secondClient.onConnectionSuspended(mode1);
						return;
					}
				}
				this.owner.suspending = false;
				DualClientConnection.notifySuspended(this.owner, mode1, flag);
			} finally {
				lock2.unlock();
			}
			return;
		default:
			final ReentrantLock lock3 = this.owner.lock;
			final ReentrantLock lock4 = this.owner.lock;
			lock3.lock();
			try {
				// A true flag here means the first client already forwarded its suspension, so
				// this event clears the flag and sends the single outward notice; otherwise this
				// event forwards to the first client instead.
				if(this.owner.suspending) {
					this.owner.suspending = false;
					DualClientConnection.notifySuspended(this.owner, mode1, flag);
				} else {
					this.owner.suspending = true;
					this.owner.firstClient.onConnectionSuspended(mode1);
				}
			} finally {
				lock4.unlock();
			}
		}
	}
}
