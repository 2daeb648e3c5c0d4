package de.melsaren.remote

import app.di.Migrations

/** Reads the stored device name and hands it to RemoteHub when present; read failures are ignored. */
internal suspend fun RemoteServerService.logServiceTokenJob() {
	// Catching Throwable means any read error leaves the device name unchanged.
	val token: String? = try {
		Migrations.getContainer(applicationContext).accountRepository.readDeviceName()
	} catch (e: Throwable) {
		null
	}
	if (token != null) {
		RemoteHub.renameDevice(token)
	}
}
