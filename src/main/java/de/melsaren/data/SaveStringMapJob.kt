package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [map] to `managedMap` as a comma-separated string using [MapEntryFormatter]. */
internal class SaveStringMapJob(private val map: Map<String, Long>) {

    /**
     * An empty map stores an empty string, and entries follow the map's iteration order.
     */
    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getManagedMap(), map.entries.joinToString(",", transform = MapEntryFormatter.INSTANCE as (Map.Entry<String, Long>) -> CharSequence))
    }
}
