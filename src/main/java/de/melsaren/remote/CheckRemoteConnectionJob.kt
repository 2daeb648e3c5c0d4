package de.melsaren.remote

import di.AppContainers

/**
 * Returns whatever loadServerConfig yields from the settings repository.
 */
internal suspend fun RemoteServer.checkRemoteConnectionJob() = AppContainers
	.from(context)
	.settingsRepository()
	.loadServerConfig()
