package de.melsaren.remote

import di.AppContainers

/**
 * Argument order matters: epg comes before logo.
 */
internal suspend fun RemoteServer.updateTargetFlagsJob(targetId: Long, srcId: Long, epg: Boolean, logo: Boolean) {
	AppContainers.from(context).contentRepository().updateChannelInfo(
		targetId,
		srcId,
		epg,
		logo,
	)
}
