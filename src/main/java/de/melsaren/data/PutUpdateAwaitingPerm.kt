/*
 * Stores the flag under the update-awaiting-perm key, overwriting earlier values.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.putUpdateAwaitingPerm(value: Boolean) {
        this[PreferenceKeys.getUpdateAwaitingPerm()] = value
    }
