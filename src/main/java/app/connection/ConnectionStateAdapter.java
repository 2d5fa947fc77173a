/*
 * Connection-state task whose execute action depends on which constructor built it: the view
 * holder form calls zai(1) on the adapter holder, and the progress-callbacks form reports a
 * ConnectionResult with code 16 and a null second argument.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.internal.BaseGmsClient$ConnectionProgressReportCallbacks;

import common.ConnectionResult;

public final class ConnectionStateAdapter extends ConnectionStateTask {

    public final int mode;
    public final Object owner;

    public ConnectionStateAdapter(zabf state, BaseGmsClient$ConnectionProgressReportCallbacks callbacks) {
        super(state);
        this.mode = 1;
        owner = callbacks;
    }

    /**
     * The superclass receives the view holder while owner keeps the adapter, and execute acts only
     * on owner.
     */
    public ConnectionStateAdapter(OptionViewHolder adapter, OptionViewHolder viewholder) {
        super(viewholder);
        this.mode = 0;
        owner = adapter;
    }

    @Override
    public final void execute() {
        switch(mode) {
            case(0):
                ((OptionViewHolder)owner).zai(1);
            break;

            default:
            ConnectionResult connectionresult = new ConnectionResult(16, null);
            ((BaseGmsClient$ConnectionProgressReportCallbacks)owner).onReportServiceBinding(connectionresult);
            break;
        }

    }
}
