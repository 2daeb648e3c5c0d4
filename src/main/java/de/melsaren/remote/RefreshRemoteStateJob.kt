package de.melsaren.remote

import di.AppContainers

/**
 * Stores true in the backup repository's boolean flag; returns nothing.
 */
internal suspend fun RemoteServer.refreshRemoteStateJob() =
	AppContainers.from(context).backupRepository().writeStoredBooleanA(true)
