package de.melsaren.data;

import android.content.Context;

import java.util.List;

public abstract class DataStoreProvider {
    static final D2.c_2[] delegatedProperties;
    private static final B2.a_2 dataStoreDelegate;

    static {
        // Describes the dataStore property for the delegate; it is stored at index 0, which
        // getDataStore reads back.
        y2.k_2 eigenschaftsDelegate = new y2.k_2(y2.a_2.m, DataStoreProvider.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        delegatedProperties = new D2.c_2[]{eigenschaftsDelegate};
        O.a_2 migrationsFactory = O.a_2.m;
        O2.d_2 dispatcher = H2.H_2.b;
        H2.u0_2 job = H2.A_2.b();
        M2.e_2 scope = H2.A_2.a(m2.c_2.g(dispatcher, job));
        dataStoreDelegate = new O.c_2(migrationsFactory, scope);
    }

    // Creates the data store once, guarded by the delegate's lock
    public static final D.d_2 getDataStore(Context ctx) {
        D2.c_2 property = delegatedProperties[0];
        O.c_2 delegate = (O.c_2) dataStoreDelegate;
        y2.h_2.e(ctx, "thisRef");
        y2.h_2.e(property, "property");
        D.d_2 instance = delegate.e;
        // Double-checked: the unlocked read skips locking once the store exists, and the recheck
        // under the lock stops two threads from building two stores over one file.
        if (instance == null) {
            synchronized (delegate.d) {
                if (delegate.e == null) {
                    // The application context is kept instead of the caller's, so the store does
                    // not hold onto an activity or service context.
                    Context applicationContext = ctx.getApplicationContext();
                    x2.l_2 migrationsFactory = delegate.b;
                    y2.h_2.d(applicationContext, "applicationContext");
                    List migrations = (List) migrationsFactory.b(applicationContext);
                    H2.x_2 scope = delegate.c;
                    O.b_2 fileProducer = new O.b_2(applicationContext, 0, delegate);
                    y2.h_2.e(migrations, "migrations");
                    y2.h_2.e(scope, "scope");
                    N.f storage = new N.f(d3.o_2.a_3, new P.d_2(fileProducer, 0));
                    D1.a_2 handler = new D1.a_2(2);
                    List initializers = android.support.v4.media.session.b_2.A(new L.d_2(migrations, null));
                    L.P_2 store = new L.P_2(storage, initializers, handler, scope);
                    D.d_2 wrappedStore = new D.d_2(12, store);
                    delegate.e = new D.d_2(12, wrappedStore);
                }
                instance = delegate.e;
                y2.h_2.b(instance);
            }
        }
        return instance;
    }
}
