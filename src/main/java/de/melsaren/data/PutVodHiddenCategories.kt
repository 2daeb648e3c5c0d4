/*
 * Stores names as the hidden VOD category set, replacing the previous set entirely.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** VOD counterpart of [putSeriesHiddenCategories]. */
    suspend fun MutablePreferences.putVodHiddenCategories(names: Set<String>) {
        this[PreferenceKeys.getVodHiddenCategories()] = names
    }
