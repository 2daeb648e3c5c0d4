package de.melsaren.remote

import app.di.Migrations

/**
 * Stores true in the backup repository's boolean flag; returns nothing.
 */
internal suspend fun RemoteServer.refreshRemoteStateJob() =
	Migrations.getContainer(appContext).epgRepository.writeStoredBooleanA(true)
