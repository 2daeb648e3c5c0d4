/*
 * Holds only the service locator and defines no callback methods itself; code that walks the
 * registered callbacks reaches the locator's preferences through the field.
 */
package app.di;

import androidx.room.RoomDatabase;

/**
 * Room callback registered by the database builder. Its destructive-migration work (log the loss
 * and mark the managed map stale in this locator's preferences) runs in
 * DatabaseSchemaDelegate.dropAllTables, which walks the registered callbacks.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
    public final ServiceLocator serviceLocator;

    public DatabaseCallback(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
    }
}
