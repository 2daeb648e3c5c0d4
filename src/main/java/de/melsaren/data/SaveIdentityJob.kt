package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [id] and [name], or removes both keys when [id] is `null`. */
internal class SaveIdentityJob(
    private val id: String?,
    private val name: String,
) {

    suspend operator fun MutablePreferences.invoke() {
        // A null id clears both keys together, so the name never outlives its id. In that case
        // name is ignored.
        if (id == null) {
            remove(PreferenceKeys.getPushPendingId())
            remove(PreferenceKeys.getPushPendingName())
        } else {
            set(PreferenceKeys.getPushPendingId(), id)
            set(PreferenceKeys.getPushPendingName(), name)
        }
    }
}
