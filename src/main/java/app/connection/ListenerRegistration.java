/*
 * Holds a listener together with the executor its notifications run on, either a HandlerExecutor
 * built from a Looper or a supplied Executor. Both constructors reject a null listener and an
 * empty tag before wrapping the listener in a RatingClickListener with that tag.
 */
package app.connection;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ListenerHolder$Notifier;

import java.util.concurrent.Executor;

import util.Checks;

public final class ListenerRegistration {

    public final Executor executor;
    public volatile Object listener;
    public volatile RatingClickListener listenerHolder;

    public ListenerRegistration(final Looper looper, Object object, String tag) {
        executor = new HandlerExecutor(looper);
        Checks.checkNotNull(object, "Listener must not be null");
        listener = object;
        Checks.checkNotEmpty(tag);
        listenerHolder = new RatingClickListener(object, tag);
    }

    public ListenerRegistration(Object object, String tag, Executor executor1) {
        Checks.checkNotNull(executor1, "Executor must not be null");
        executor = executor1;
        Checks.checkNotNull(object, "Listener must not be null");
        listener = object;
        Checks.checkNotEmpty(tag);
        listenerHolder = new RatingClickListener(object, tag);
    }

    /**
     * Both fields are volatile, so once they are cleared, other threads see null rather than the
     * old listener.
     */
    public final void clear() {
        listener = null;
        listenerHolder = null;
    }

    public final void notifyListener(final ListenerHolder$Notifier notifier) {
        executor.execute(new NotifyListenerTask(this, notifier));
    }
}
