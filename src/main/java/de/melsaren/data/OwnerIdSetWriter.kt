/*
 * Joins the ids with commas and stores them under the given store's collapsedPlaylistsKey.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeOwnerIds(store: PlaybackStore, ids: Set<Long>) {
    this[store.collapsedPlaylistsKey] = ids.joinToString(",")
}
