/*
 * No-argument task whose kind picks one of three actions over loosely typed captured objects. Kind
 * 0, built by the four-argument constructor, calls write on a FileSink with the fixed ".tvb"
 * value, a file, a string and a callback. Kind 1 posts a StatusRunnable to the sidebar panel's
 * activity on the UI thread. Any other kind reads four text fields, builds credentials from the
 * first three, and either shows an error text or hides the popover and applies the fourth field
 * with the credentials.
 */
package app.tasks;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import de.melsaren.data.XtreamCredentials;
import files.FileSink;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.io.File;
import kotlin.jvm.internal.Ref;

public final class PlaylistActionTask extends Lambda implements Function0 {
    public final int kind;
    public final Object this$0;
    public final Object $txtPass;
    public final Object $txtStatus;
    public final Object $txtStatusLabel;
    public final Object $txtTitle;

    /**
     * Field names do not describe the contents for every kind; the casts in invoke set what each
     * slot must hold, so callers must pass matching objects for the kind they choose.
     */
    public PlaylistActionTask(Object obj, Object obj2, View view, Object obj3, TextView textView, int i) {
        super(0);
        this.kind = i;
        this.this$0 = obj;
        this.$txtTitle = obj2;
        this.$txtStatus = view;
        this.$txtStatusLabel = obj3;
        this.$txtPass = textView;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj2 = this.$txtStatus;
        Object obj3 = this.$txtPass;
        Object obj4 = this.$txtStatusLabel;
        switch (i) {
            case 0:
                Function1 function1 = (Function1) obj3;
                String str2 = (String) obj2;
                ((FileSink) this.this$0).write(true, (String) this.$txtTitle, (File) obj4, str2, function1);
                break;
            case 1:
                SidebarPanel sidebarPanel = (SidebarPanel) this.this$0;
                sidebarPanel.activity.runOnUiThread(new StatusRunnable((kotlin.jvm.internal.Ref.BooleanRef) this.$txtTitle, sidebarPanel, (ProgressBar) obj2, (TextView) obj4, (TextView) obj3, 0));
                break;
            default:
                String trim = StringsKt.trim(((EditText) this.this$0).getText().toString()).toString();
                String trim2 = StringsKt.trim(((EditText) this.$txtTitle).getText().toString()).toString();
                String trim3 = StringsKt.trim(((EditText) this.$txtStatus).getText().toString()).toString();
                SidebarPanel sidebarPanel2 = (SidebarPanel) obj4;
                XtreamCredentials credentials = SidebarPanel.createCredentials(trim, trim2, trim3);
                PlaylistView playlistView = sidebarPanel2.host;
                // When createCredentials returns null, only the error text is passed to
                // setSortOrder; the popover stays open and no filter is applied.
                if (credentials == null) {
                    playlistView.setSortOrder(sidebarPanel2.getText(2131886294));
                    break;
                } else {
                    // The fourth field is read and applied only after the credentials are built,
                    // and the popover is hidden before applyFilter runs.
                    String trim4 = StringsKt.trim(((EditText) obj3).getText().toString()).toString();
                    playlistView.getPopover().hide();
                    playlistView.applyFilter(trim4, credentials);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public PlaylistActionTask(FileSink fileSink, File file, String str, Function1 function1) {
        super(0);
        this.kind = 0;
        this.this$0 = fileSink;
        // The fixed ".tvb" value sits in the slot that kind 0 passes as the second argument to
        // write.
        this.$txtTitle = ".tvb";
        this.$txtStatus = str;
        this.$txtStatusLabel = file;
        this.$txtPass = function1;
    }
}
