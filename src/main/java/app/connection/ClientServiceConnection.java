/*
 * Abstract base joining Api$Client and ServiceConnection for a single implementation.
 */
package app.connection;

import android.content.ServiceConnection;

import com.google.android.gms.common.api.Api$Client;

public abstract class ClientServiceConnection implements Api$Client, ServiceConnection {
}
