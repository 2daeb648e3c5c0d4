/*
 * Loads the server config from the container's stream repository.
 */
package de.melsaren.remote

import app.di.Migrations

internal suspend fun RemoteServer.checkRemoteConnectionJob() = Migrations
	.getContainer(appContext)
	.streamRepository
	.loadServerConfig()
