/*
 * Calls refreshChannelById with targetId and the active playlist id, both taken from the
 * container.
 */
package de.melsaren.remote

import app.di.Migrations

internal suspend fun RemoteServer.removeTargetJob(targetId: Long) {
	Migrations.getContainer(appContext).playlistRepository.refreshChannelById(
		targetId,
		Migrations.getContainer(appContext).accountRepository.readActivePlaylistId(),
	)
}
