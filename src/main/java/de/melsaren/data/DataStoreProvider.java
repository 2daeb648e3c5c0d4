package de.melsaren.data;

import android.content.Context;

import java.util.List;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class DataStoreProvider {
    static final KProperty[] delegatedProperties;
    private static final ReadOnlyProperty dataStoreDelegate;

    static {
        // Describes the dataStore property for the delegate; it is stored at index 0, which
        // getDataStore reads back.
        PropertyReference1Impl eigenschaftsDelegate = new PropertyReference1Impl(DataStoreProvider.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        delegatedProperties = new KProperty[]{eigenschaftsDelegate};
        Function1<Context, List> migrationsFactory = context -> CollectionsKt.emptyList();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        // The store's file name did not survive in this tree; "settings" is a chosen name, so
        // settings saved under the earlier name are not read.
        dataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore("settings", null, (Function1) migrationsFactory, scope);
    }

    // Creates the data store once, guarded by the delegate's lock
    public static final DataStore<Preferences> getDataStore(Context ctx) {
        KProperty property = delegatedProperties[0];
        Intrinsics.checkNotNullParameter(ctx, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The delegate keeps the application context instead of the caller's, and builds the
        // store only once per process.
        return (DataStore<Preferences>) dataStoreDelegate.getValue(ctx, property);
    }
}
