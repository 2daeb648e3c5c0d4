/*
 * Returns the active playlist id read from the container's account repository.
 */
package de.melsaren.remote

import app.di.Migrations

internal suspend fun RemoteServer.loadPlaybackHistoryJob() = Migrations
	.getContainer(appContext)
	.accountRepository
	.readActivePlaylistId()
