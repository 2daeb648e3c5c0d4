package app.settings;

import B2.a_2;

import H2.x_2;

import app.view.StoreCache;

import x2.Function1;

public final class PreferencesStore implements a_2 {
    public final String name;

    public final Object lock;

    public volatile StoreCache cachedStore;
    public final Function1 scope;
    public final x_2 storage;

    public PreferencesStore(Function1 scope, x_2 storage) {
        String fileName = "";
        this.name = fileName;
        this.scope = scope;
        this.storage = storage;
        this.lock = new Object();
    }
}
