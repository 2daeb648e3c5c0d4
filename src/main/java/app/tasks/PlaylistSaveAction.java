/*
 * Save callback of a playlist edit dialog. It does nothing unless
 * PlaylistEditDialogBuilder.isChanged reports a change. Otherwise it trims the name, URL and
 * headers fields and parses them with SidebarPanel.parseHostUrl. If parsing fails it reports an
 * error on the host view. If it succeeds it hides the host's popover and passes the parsed
 * credentials, display name and current format to addEntry. The format is read from the shared
 * IntRef at click time, so an earlier toggle in the dialog is included.
 */
package app.tasks;

import android.widget.EditText;

import de.melsaren.R;
import de.melsaren.data.XtreamCredentials;
import de.melsaren.data.local.PlaylistEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/** Check→trim→save: validates changes, then hands the parsed entry to the host view. */
public final class PlaylistSaveAction extends Lambda<Object> implements Function0<Object> {

    public final SidebarPanel owner;
    public final EditText nameField;
    public final EditText urlField;
    public final EditText headersField;
    public final EditText extraField;
    public final PlaylistEntity playlist;
    public final long playlistId;
    public final Ref.IntRef formatState;
    public final String originalName;
    public final int mode;

    public PlaylistSaveAction(@NotNull SidebarPanel p1,
                       @NotNull EditText nameField, @NotNull EditText urlField,
                       @NotNull EditText headersField, @NotNull EditText extraField,
                       @NotNull PlaylistEntity playlist, long playlistId,
                       @NotNull Ref.IntRef f,
                       @NotNull String originalName, int mode) {
        super(0);
        this.owner = p1;
        this.nameField = nameField;
        this.urlField = urlField;
        this.headersField = headersField;
        this.extraField = extraField;
        this.playlist = playlist;
        this.playlistId = playlistId;
        this.formatState = f;
        this.originalName = originalName;
        this.mode = mode;
    }

    @Override
    @NotNull
    public Object invoke() {
        // Without a change, invoke returns Unit without touching the popover, so the dialog stays
        // open.
        if (PlaylistEditDialogBuilder.isChanged(extraField, playlist, nameField, originalName, urlField, headersField, formatState, mode)) {
            // Trimming happens only after the change check, so isChanged sees the raw field
            // contents.
            String newName = StringsKt.trim(nameField.getText().toString()).toString();
            String newUrl = StringsKt.trim(urlField.getText().toString()).toString();
            String newHeaders = StringsKt.trim(headersField.getText().toString()).toString();

            XtreamCredentials parsed = SidebarPanel.parseHostUrl(newName, newUrl, newHeaders);
            PlaylistView pv = owner.host;
            // A null parse result is treated as a missing endpoint.
            if (parsed == null) {
                String errMsg = owner.getText(R.string.error_no_endpoint);
                // The error goes through setSortOrder and the popover stays open, so the fields
                // can be corrected and saved again.
                pv.setSortOrder(errMsg);
            } else {
                String newDesc = StringsKt.trim(extraField.getText().toString()).toString();
                // A blank description falls back to the parsed username. A description of "  "
                // with username "demo" gives "demo", while a non-blank description is used as
                // typed.
                String displayName = StringsKt.isBlank(newDesc) ?
                    parsed.getUsername() : newDesc;

                // The popover is hidden before addEntry runs, so the dialog is already closed
                // whatever addEntry does.
                pv.getPopover().hide();

                int newFormat = formatState.element;
                long plId = playlistId;
                // The trimmed name was used only for parsing. The entry is stored under
                // displayName.
                owner.host.addEntry(playlist, plId, displayName, parsed, newFormat);
            }
        }
        return Unit.INSTANCE;
    }
}
