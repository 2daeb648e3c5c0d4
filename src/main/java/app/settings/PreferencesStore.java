package app.settings;

import androidx.datastore.core.DataStore;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlinx.coroutines.CoroutineScope;

public final class PreferencesStore implements ReadOnlyProperty {
    public final String name;

    public final Object lock;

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
}
