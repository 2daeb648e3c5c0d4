/*
 * Rebuilds the resume state in one edit: it drops every key whose name starts with a resume or
 * last-episode prefix, then writes the given positions, durations and series marks through the
 * PlaybackStore key builders.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

// Replaces all resume_*, resumedur_* and last_series_ep_* entries with
    // [resume] (id, position, duration) and the last-series [marks].
    suspend fun MutablePreferences.replaceResumeEntries(
        resume: List<Triple<String, Long, Long>>,
        repository: PlaybackStore,
        marks: Map<Long, String>
    ) {
        // filter builds a complete list before forEach runs, so removing keys never changes the
        // collection being iterated.
        asMap().keys
            .filter {
                it.name.startsWith("resume_") ||
                    it.name.startsWith("resumedur_") ||
                    it.name.startsWith("last_series_ep_")
            }
            .forEach { remove(it) }
        // Duplicate ids keep the last triple, so (a,5,9) followed by (a,7,9) stores 7.
        resume.forEach { (id, posMs, durMs) ->
            this[repository.resumeKey(id)] = posMs
            this[repository.resumeDurationKey(id)] = durMs
        }
        marks.forEach { (seriesId, episodeId) ->
            this[repository.lastSeriesKey(seriesId)] = episodeId
        }
    }
