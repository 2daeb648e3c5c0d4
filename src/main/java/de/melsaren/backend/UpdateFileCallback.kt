package de.melsaren.backend

/** The download's progress callback; it ignores the progress, as AppUpdater's own call does. */
internal object UpdateFileCallback : (Int) -> Unit {
    override fun invoke(percent: Int) {}
}
