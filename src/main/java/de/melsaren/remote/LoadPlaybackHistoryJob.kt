package de.melsaren.remote

import di.AppContainers

/**
 * Returns the playback store's stored version without changing it.
 */
internal suspend fun RemoteServer.loadPlaybackHistoryJob() = AppContainers
	.from(context)
	.playbackStore()
	.readStoredVersion()
