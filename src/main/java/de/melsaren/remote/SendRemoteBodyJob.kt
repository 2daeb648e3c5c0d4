package de.melsaren.remote

import app.di.Migrations

/**
 * Passes the possibly null body to importBackup unchanged.
 */
internal suspend fun RemoteServer.sendRemoteBodyJob(body: String?) =
	Migrations.getContainer(appContext).epgRepository.importBackup(body)
