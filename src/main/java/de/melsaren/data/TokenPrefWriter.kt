/*
 * Records a handled favourites-restore id as a plain string preference.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeFavRestoreHandledId(value: String) {
    this[PreferenceKeys.getFavRestoreHandledId()] = value
}
