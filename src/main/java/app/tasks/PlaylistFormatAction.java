/*
 * Format-toggle callback for a playlist edit dialog that shares mutable state through Ref holders.
 * Each invoke flips formatState between 1 and 0, relabels the format button with playlistStore's
 * formatted string, and then has PlaylistEditDialogBuilder.refreshApplyButton re-evaluate the
 * apply button from the current fields and the new format. formatButtonRef must hold the button
 * before the first click, otherwise invoke throws.
 */
package app.tasks;

import android.widget.EditText;
import android.widget.TextView;

import de.melsaren.R;
import de.melsaren.data.local.PlaylistEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/** Format button toggle — flips HLS ↔ MPEG-TS text and refreshes the apply button. */
public final class PlaylistFormatAction extends Lambda<Object> implements Function0<Object> {

    /**
     * Shared holder for the format. 1 is labelled HLS, and any other value is labelled MPEG-TS.
     */
    public final Ref.IntRef formatState;
    public final Ref.ObjectRef formatButtonRef;
    public final SidebarPanel playlistStore;
    public final Ref.ObjectRef playlistRef;
    public final EditText nameField;
    public final PlaylistEntity playlist;
    public final EditText urlField;
    public final String existingUrl;
    public final EditText headersField;
    public final EditText extraField;
    public final int mode;

    public PlaylistFormatAction(@NotNull Ref.IntRef formatState,
                         @NotNull Ref.ObjectRef formatButtonRef,
                         @NotNull SidebarPanel playlistStore,
                         @NotNull Ref.ObjectRef playlistRef,
                         @NotNull EditText nameField, @NotNull PlaylistEntity playlist,
                         @NotNull EditText urlField, @NotNull String existingUrl,
                         @NotNull EditText headersField, @NotNull EditText extraField,
                         int mode) {
        super(0);
        this.formatState = formatState;
        this.formatButtonRef = formatButtonRef;
        this.playlistStore = playlistStore;
        this.playlistRef = playlistRef;
        this.nameField = nameField;
        this.playlist = playlist;
        this.urlField = urlField;
        this.existingUrl = existingUrl;
        this.headersField = headersField;
        this.extraField = extraField;
        this.mode = mode;
    }

    @Override
    @NotNull
    public Object invoke() {
        // Any value other than 1 becomes 1. So 1 gives 0, 0 gives 1, and an unexpected 5 also
        // gives 1.
        formatState.element = (formatState.element == 1) ? 0 : 1;
        Object buttonRef = formatButtonRef.element;
        // An empty reference throws UninitializedPropertyAccessException naming fmtBtn. throw null
        // is never reached.
        if (buttonRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fmtBtn");
            throw null;
        }
        TextView fmtBtnView = (TextView) buttonRef;
        // The label is built after the flip, so it names the newly selected format.
        fmtBtnView.setText(playlistStore.getFormattedText(R.string.fmt_type_toggle,
            new Object[]{formatState.element == 1 ? "HLS" : "MPEG-TS"}));
        // Runs after the flip so the apply button is judged against the new format. Calling it
        // first would compare against the old format.
        PlaylistEditDialogBuilder.refreshApplyButton(playlistRef, nameField, playlist, urlField, existingUrl,
            headersField, extraField, formatState, mode);
        return Unit.INSTANCE;
    }
}
