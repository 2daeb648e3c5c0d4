package app.tasks

import de.melsaren.ui.PlayerActivity

/** Schreibt Samples in den PlaybackStore. */
suspend fun PlayerActivity.samplesSubmitJob(samples: FloatArray) {
    val store = app.di.Migrations.getContainer(this).accountRepository
    // There is no length check here, so an empty array reaches the store too.
    store.writeEqBands(samples)
}
