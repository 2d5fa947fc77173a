/*
 * Abstract BaseProxy whose constructor passes a null binder, a null string and 0 upward.
 */
package app.cache.mapsremote;

import proxy.BaseProxy;

public abstract class RemoteProxyBase extends BaseProxy {
    protected RemoteProxyBase() {
        super(null, null, 0);
    }
}
