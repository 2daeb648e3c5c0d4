package de.melsaren.remote

import java.net.URLEncoder

/** Polls the pairing state; asks again when the TV no longer knows this client. */
suspend fun PairStatusPoll(resp: RemoteResponse?, client: RemoteClient, id: String, name: String): RemoteResponse? =
    if (resp?.pairing == "unknown") client.requestPairing(id, name)
    else client.sendCommand("action=pair_status&clientId=" + URLEncoder.encode(id, "UTF-8"))
