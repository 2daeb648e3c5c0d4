/*
 * Supplies one preferences DataStore per instance as a read-only property and builds it lazily on
 * the first getValue call. Reads go through a volatile field without locking. Creation takes the
 * lock and checks again, so concurrent first reads still build a single store.
 */
package app.settings;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;

public final class PreferencesStore implements ReadOnlyProperty {
    public final String name;

    public final Object lock;

    /**
     * volatile makes a store written under the lock visible to the unlocked read in getValue.
     */
    public volatile DataStore cachedStore;
    public final Function1 scope;
    public final CoroutineScope storage;

    public PreferencesStore(Function1 scope, CoroutineScope storage) {
        String fileName = "";
        this.name = fileName;
        this.scope = scope;
        this.storage = storage;
        this.lock = new Object();
    }

    /**
     * The store of the context's application, made once under the lock: its migrations come from
     * scope, its coroutines run in storage, its file is the preferences file named name.
     */
    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        DataStore store = cachedStore;
        if (store != null) {
            return store;
        }
        synchronized (lock) {
            // Checked again because another thread may have built the store while this one waited
            // for the lock.
            if (cachedStore == null) {
                // thisRef must be a Context, and the application context is used rather than the
                // caller's.
                Context context = ((Context) thisRef).getApplicationContext();
                cachedStore = PreferenceDataStoreFactory.INSTANCE.create(null, (List) scope.invoke(context), storage,
                    () -> PreferenceDataStoreFile.preferencesDataStoreFile(context, name));
            }
            return cachedStore;
        }
    }
}
