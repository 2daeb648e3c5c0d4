package de.melsaren.remote

import app.di.Migrations

/**
 * Passes the body to importFavorites, which refuses full backups.
 */
internal suspend fun RemoteServer.sendRemoteBodyJob(body: String) =
	Migrations.getContainer(appContext).epgRepository.importFavorites(body)
