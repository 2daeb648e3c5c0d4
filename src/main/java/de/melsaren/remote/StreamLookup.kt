package de.melsaren.remote

import app.di.Migrations

/** Resolves [streamId] through the channel repository. */
suspend fun StreamLookup(server: RemoteServer, streamId: Long) =
    Migrations.getContainer(server.getAppContext()).playlistRepository.removeExpired(streamId)
