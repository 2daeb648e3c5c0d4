package app.tasks

import de.melsaren.remote.RemoteResponse
import de.melsaren.ui.RemoteActivity

/** Asks the connected TV for a channel's programmes (the server's get_epg); null without a client. */
internal fun fetchRemoteEpg(activity: RemoteActivity, channelId: Long): RemoteResponse? =
    activity.remoteClient?.sendCommand("action=get_epg&streamId=$channelId")
