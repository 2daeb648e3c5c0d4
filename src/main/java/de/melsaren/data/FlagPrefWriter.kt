/*
 * Sets the default-fav-seeded Boolean key in mutable preferences.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeDefaultFavSeeded(value: Boolean) {
    this[PreferenceKeys.getDefaultFavSeeded()] = value
}
