package de.melsaren.remote

/** Executes the initial pairing request over the client. */
suspend fun PairRequest(client: RemoteClient, id: String, name: String): RemoteResponse? =
    client.requestPairing(id, name)
