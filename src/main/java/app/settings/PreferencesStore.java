package app.settings;

import B2.a_2;


import app.view.StoreCache;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class PreferencesStore implements a_2 {
    public final String name;

    public final Object lock;

    public volatile StoreCache cachedStore;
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
