package de.melsaren.backend

/** Progress sink for a pushed APK download (the sidebar's sync popover implements it). */
interface UpdateProgressListener {
    /** [total] is -1 when the server sends no length. */
    fun onProgress(downloaded: Long, total: Long)

    /** The download ended: the APK's [path], or null when it failed. */
    fun onDownloaded(path: String?)

    /** The installer is being opened for the APK [name]. */
    fun onInstalling(name: String)
}
