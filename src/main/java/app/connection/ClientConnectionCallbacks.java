/*
 * Adapts a Google API client's connection and failure callbacks onto a ClientConnectionHelper,
 * which must be assigned to helper before the client connects. Successful and suspended
 * connections are forwarded unchanged, while failures also carry the client and the autoResolve
 * setting for the helper to act on.
 */
package app.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener;

import common.ConnectionResult;
import util.Checks;

public final class ClientConnectionCallbacks implements GoogleApiClient$ConnectionCallbacks, GoogleApiClient$OnConnectionFailedListener {
	public final boolean autoResolve;
	public final com.google.android.gms.common.api.b client;
	public ClientConnectionHelper helper;

	public ClientConnectionCallbacks(com.google.android.gms.common.api.b client, boolean autoResolve) {
		this.client = client;
		this.autoResolve = autoResolve;
	}

	@Override
	public final void onConnected(Bundle bundle) {
		// A missing helper fails here with an explicit message rather than later as a null
		// dereference.
		Checks.checkNotNull(helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
		helper.onConnected(bundle);
	}

	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
		Checks.checkNotNull(helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
		helper.zaa(connectionResult, client, autoResolve);
	}

	@Override
	public final void onConnectionSuspended(int reason) {
		Checks.checkNotNull(helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
		helper.onConnectionSuspended(reason);
	}
}
