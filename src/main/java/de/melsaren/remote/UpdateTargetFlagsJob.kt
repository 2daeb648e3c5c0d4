package de.melsaren.remote

import app.di.Migrations

/**
 * Argument order matters: epg comes before logo.
 */
internal suspend fun RemoteServer.updateTargetFlagsJob(targetId: Long, srcId: Long, epg: Boolean, logo: Boolean) {
	Migrations.getContainer(appContext).playlistRepository.updateChannelInfo(
		targetId,
		srcId,
		epg,
		logo,
		// The remote lists the channels of the active playlist (the TV's list).
		Migrations.getContainer(appContext).accountRepository.readActivePlaylistId(),
	)
}
