package de.melsaren.remote

import di.AppContainers

/**
 * Calls refreshChannelById with the target id and discards the result.
 */
internal suspend fun RemoteServer.removeTargetJob(targetId: Long) {
	AppContainers.from(context).contentRepository().refreshChannelById(
		targetId,
	)
}
