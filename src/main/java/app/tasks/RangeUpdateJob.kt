package app.tasks

import de.melsaren.ui.PlayerActivity

/** Speichert den Zeitbereich im Repository und zeigt danach das Overlay-Menue. */
suspend fun PlayerActivity.rangeUpdateJob(
    st: Long,
    en: Long,
    note: Long,
    markEpgDirty: Boolean,
) {
    val repo = app.di.Migrations.getContainer(this).playlistRepository
    repo.setFavMember(st, en, note, markEpgDirty)
    // The menu appears only after setFavMember returns, so a thrown error skips it.
    showOverlayMenu()
}
