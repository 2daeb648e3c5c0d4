/*
 * Saves the id set as one comma-joined string, e.g. {3, 7} becomes "3,7".
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeManagedAdopted(ids: Set<Long>) {
    this[PreferenceKeys.getManagedAdopted()] = ids.joinToString(",")
}
