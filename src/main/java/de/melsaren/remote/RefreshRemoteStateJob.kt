package de.melsaren.remote

import app.di.Migrations

/**
 * Returns the favourites backup as JSON (favourites only).
 */
internal suspend fun RemoteServer.refreshRemoteStateJob() =
	Migrations.getContainer(appContext).epgRepository.exportToJson(true)
