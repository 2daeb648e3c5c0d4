/*
 * Zero-argument factory lambdas handed to lazy initializers, where kind picks what each one
 * produces; the two shared instances below cover both kinds.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import de.melsaren.data.remote.XtreamClient;

public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory remoteFactory = new ServiceFactory(0, 0);
    public static final ServiceFactory settingsFactory = new ServiceFactory(0, 1);

    public ServiceFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new XtreamClient(null, null, 3, null);
            default:
                // Any non-zero kind gets an IO-dispatched scope whose SupervisorJob lets one child
                // fail without cancelling its siblings.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        }
    }
}
