/*
 * Stores the last tier name and its two Long values, each under its own key, in one call so a
 * single edit sets all three together.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeLastTier(tierName: String, trialUntilSec: Long, savedAtMs: Long) {
    this[PreferenceKeys.getLastTier()] = tierName
    this[PreferenceKeys.getLastTierTrialUntil()] = trialUntilSec
    this[PreferenceKeys.getLastTierSavedAt()] = savedAtMs
}
