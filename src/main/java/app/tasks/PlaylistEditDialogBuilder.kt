/*
 * Builds the playlist edit form inside a SidebarPanel: four text fields prefilled from the
 * playlist, a stream-format toggle, and cancel and apply buttons. The format choice lives in an
 * IntRef shared with the format and save actions. The buttons reach those actions through
 * ObjectRefs that are filled after the buttons are created. Every text change re-runs the dirty
 * check against the saved values.
 */
package app.tasks

import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import de.melsaren.R
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.local.PlaylistEntity
import android.widget.EditText
import kotlin.jvm.internal.Ref

fun SidebarPanel.buildContent(
    parent: LinearLayout,
    playlist: PlaylistEntity,
    playlistId: Long,
) {
    // The server field is seeded with the URL rebuilt from server, username, password, scheme and
    // port. That same string is the baseline the dirty check and the save action compare against.
    val resolvedUrl = XtreamCredentials(
        playlist.server, playlist.username, playlist.password,
        playlist.scheme, playlist.port
    ).toUrl()

    val nameInput   = createInputField(playlist.name,     getText(R.string.available),        InputType.TYPE_CLASS_TEXT)
    val serverInput = createInputField(resolvedUrl,       getText(R.string.sub_server_label), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
    val userInput   = createInputField(playlist.username, getText(R.string.sub_user_label),   InputType.TYPE_CLASS_TEXT)
    val passInput   = createInputField(playlist.password, getText(R.string.sub_pass_label),   InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

    parent.addView(nameInput); parent.addView(serverInput)
    parent.addView(userInput); parent.addView(passInput)

    // baselineFormat keeps the saved value, while formatState is the mutable copy the format
    // action changes. The dirty check compares the two.
    val baselineFormat = playlist.streamFormat
    val formatState  = Ref.IntRef().apply { element = playlist.streamFormat }
    // These references start empty and are filled once the buttons exist. refreshDirtyState reads
    // the apply button, so it must not run before the apply button is stored.
    val btnApplyRef  = Ref.ObjectRef<TextView?>()
    val btnFormatRef = Ref.ObjectRef<TextView?>()

    // Highlights the apply button while any field differs from the saved playlist
    fun refreshDirtyState() = PlaylistEditDialogBuilder.refreshApplyButton(btnApplyRef, nameInput, playlist,
        serverInput, resolvedUrl, userInput, passInput, formatState, baselineFormat)

    // The label reads HLS only when the format value is 1. Any other value, such as a stored 0,
    // shows MPEG-TS.
    val btnFormat = host.popover.createItem(
        getFormattedText(R.string.stream_format_fmt, if (formatState.element == 1) "HLS" else "MPEG-TS"),
        PlaylistFormatAction(formatState, btnFormatRef, this@buildContent, btnApplyRef,
            nameInput, playlist, serverInput, resolvedUrl, userInput, passInput, baselineFormat)
    ).apply {
        (layoutParams as LinearLayout.LayoutParams).apply { topMargin = dp(10); width = ViewGroup.LayoutParams.MATCH_PARENT }
        gravity = Gravity.CENTER
    }
    // Set before the button is added to the form, so btnFormatRef is filled by the time the format
    // action can be clicked.
    btnFormatRef.element = btnFormat
    parent.addView(btnFormat)

    parent.addView(LinearLayout(activity).apply {
        orientation = LinearLayout.HORIZONTAL; gravity = Gravity.END
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(12)
        }
        addView(host.popover.createItem(getText(R.string.cancel), SettingsAction(this@buildContent, 17)))
        // The apply button is stored into btnApplyRef as it is created, so it is present before
        // the first refreshDirtyState call below.
        addView(host.popover.createItem(
            getText(R.string.sub_apply),
            PlaylistSaveAction(this@buildContent, serverInput, userInput, passInput, nameInput, playlist, playlistId, formatState, resolvedUrl, baselineFormat)
        ).apply { btnApplyRef.element = this })
    })

    listOf(nameInput, serverInput, userInput, passInput).forEach { inp ->
        inp.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) { refreshDirtyState() }
        })
    }
    // Runs once so the apply button starts in the right state before any edit.
    refreshDirtyState()
    // Posted so that focus is requested later on the UI thread, after the form has been added.
    nameInput.post { nameInput.requestFocus() }
}

/** The labelled input field of the edit form (SidebarPanel.createEditText). */
fun SidebarPanel.createInputField(text: String, hint: String, inputType: Int): EditText = SidebarPanel.createEditText(this, text, hint, inputType)
