/*
 * Replaces the whole stored set of hidden series categories with names.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.putSeriesHiddenCategories(names: Set<String>) {
    this[PreferenceKeys.getSeriesHiddenCategories()] = names
}
