/*
 * CallbackBase subclass built from a BasePendingResult, adding no fields of its own.
 */
package app.connection;

import com.google.android.gms.common.api.internal.BasePendingResult;

import base.CallbackBase;

public final class PendingResultHolder extends CallbackBase {

    public PendingResultHolder(BasePendingResult r) {
    }
}
