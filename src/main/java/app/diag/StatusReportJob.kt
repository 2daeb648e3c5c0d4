package app.diag

import android.app.Application
import app.di.Migrations
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.StatusReportJob(application: Application, output: StringBuilder): StringBuilder {
    val settingsStore = Migrations.getContainer(application).accountRepository
    // A failed config load becomes null, so the provider line is skipped rather than aborting the
    // report.
    val credentials = runCatching { Migrations.getContainer(application).streamRepository.loadServerConfig() }.getOrNull()
    if (credentials != null) {
        output.append("Aktiver Anbieter: ${credentials.scheme}://${credentials.host}:${credentials.port}\n")
    }
    // The equalizer counts as enabled when any stored band value is non-zero
    val equalizerOn = runCatching { settingsStore.readEqBands().any { it != 0f } }.getOrDefault(false)
    // Each read falls back on failure (-1, false or "?"), so one unreadable setting never stops
    // the remaining ones from being appended.
    output.append("Einstellungen: puffer=").append(runCatching { settingsStore.readBufferSize() }.getOrDefault(-1))
    output.append(" bildformat=").append(runCatching { settingsStore.readPictureFormat() }.getOrDefault(-1))
    output.append(" nacht=").append(runCatching { settingsStore.readNightMode() }.getOrDefault(false))
    output.append(" eq=").append(if (equalizerOn) "an" else "aus")
    output.append(" timeshift=").append(runCatching { settingsStore.readTimeshiftEnabled() }.getOrDefault(false))
    output.append(" sprache=").append(runCatching { settingsStore.readAppLanguage() }.getOrDefault("?"))
    output.append("\n")
    return output
}
