/*
 * Decides whether the playlist edit form holds unsaved changes and shows that on the apply button.
 * isChanged compares each trimmed input with the saved playlist, except the server input, which is
 * compared with the resolved URL. It also compares the format ref with the format the form opened
 * with, and stops at the first difference. refreshApplyButton runs that check and restyles the
 * button, so callers call it after each edit.
 */
package app.tasks

import android.widget.EditText
import android.widget.TextView
import de.melsaren.data.local.PlaylistEntity
import kotlin.jvm.internal.Ref

/**
 * The edit form's dirty check: buildContent's refreshDirtyState in PlaylistEditDialogBuilder.kt
 * and the Java callers PlaylistFormatAction, PlaylistNameWatcher and PlaylistSaveAction.
 */
object PlaylistEditDialogBuilder {
    /**
     * True when any input or the stream format differs from the saved playlist. Inputs are trimmed
     * before comparing, so added leading or trailing spaces alone don't mark the form dirty.
     */
    @JvmStatic
    fun isChanged(
        nameInput: EditText, playlist: PlaylistEntity, serverInput: EditText, resolvedUrl: String,
        userInput: EditText, passInput: EditText, formatState: Ref.IntRef, baselineFormat: Int,
    ): Boolean =
        nameInput.text.trim().toString() != playlist.name ||
            serverInput.text.trim().toString() != resolvedUrl ||
            userInput.text.trim().toString() != playlist.username ||
            passInput.text.trim().toString() != playlist.password ||
            formatState.element != baselineFormat

    /**
     * Highlights the apply button held by btnApplyRef while the form differs from the saved
     * playlist: white text at full opacity when dirty, grey text at 55% opacity when unchanged.
     */
    @JvmStatic
    fun refreshApplyButton(
        btnApplyRef: Ref.ObjectRef<*>, nameInput: EditText, playlist: PlaylistEntity, serverInput: EditText,
        resolvedUrl: String, userInput: EditText, passInput: EditText, formatState: Ref.IntRef, baselineFormat: Int,
    ) {
        // Example: a saved name "Home" and the input " Home " trim to the same text, so with
        // nothing else changed isDirty is false. Typing "Home2" makes it true.
        val isDirty = isChanged(nameInput, playlist, serverInput, resolvedUrl, userInput, passInput, formatState, baselineFormat)
        (btnApplyRef.element as TextView).apply {
            // btnApplyRef must hold a TextView when this runs, or the cast throws.
            setTextColor(if (isDirty) 0xFFFFFFFF.toInt() else 0xFF7A8392.toInt())
            alpha = if (isDirty) 1f else 0.55f
        }
    }
}
