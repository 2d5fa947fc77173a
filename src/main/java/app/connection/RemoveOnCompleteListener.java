/*
 * Status listener bound to one registry and one pending result at construction.
 */
package app.connection;

import com.google.android.gms.common.api.PendingResult$StatusListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

/**
 * Removes the pending result from the registry once it completes.
 */
public final class RemoveOnCompleteListener  implements PendingResult$StatusListener {

	public final PendingResultRegistry registry;
	public final BasePendingResult result;

    public RemoveOnCompleteListener(PendingResultRegistry registry, BasePendingResult result) {
        this.registry = registry;
        this.result = result;
    }

    /**
     * The status is ignored, so the result leaves the registry's map on success and failure alike;
     * removing an absent key changes nothing.
     */
    @Override
    public final void onComplete(Status status) {
        ((Map) this.registry.pendingResults).remove(result);
    }
}
