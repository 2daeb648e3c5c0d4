package de.melsaren.remote

import di.AppContainers

/**
 * Passes the possibly null body to importBackup unchanged.
 */
internal suspend fun RemoteServer.sendRemoteBodyJob(body: String?) =
	AppContainers.from(context).backupRepository().importBackup(body)
