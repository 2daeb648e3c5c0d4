package app.di;

import H2.A_2;
import H2.H_2;

import de.melsaren.data.remote.XtreamClient;

/**
 * The two shared instances differ only in kind: 0 builds an XtreamClient, and any other value
 * takes the default branch.
 */
public final class ServiceFactory extends y2.i_2 implements x2.a_2 {
    public static final ServiceFactory remoteFactory = new ServiceFactory(0, 0);
    public static final ServiceFactory settingsFactory = new ServiceFactory(0, 1);

    public ServiceFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    public final int kind;

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                return new XtreamClient(null, null, 3, null);
            default:
                return A_2.a(m2.c_2.g(A_2.b(), H_2.b));
        }
    }
}
