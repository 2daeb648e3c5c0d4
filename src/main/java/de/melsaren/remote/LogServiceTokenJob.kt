package de.melsaren.remote

import app.di.Migrations

/** Reads the stored value and hands it on when present; read failures are ignored. */
internal suspend fun RemoteServerService.logServiceTokenJob() {
	// Catching Throwable means any read error leaves the holder unchanged.
	val token: String? = try {
		Migrations.getContainer(applicationContext).accountRepository.readStoredOptionalStringW()
	} catch (e: Throwable) {
		null
	}
	if (token != null) {
		ServiceTokenHolder.update(token)
	}
}
