/*
 * Zero-argument callback for the remote screen whose kind picks one of two steps that share the
 * activity's pending-channel fields. Any kind other than 0 stores channelId and message as
 * pendingChannelId and pendingChannelName and shows a short toast. Kind 0 reads pendingChannelId
 * and, only when it is non-null, shows a popover built by OptionsSheetBuilder. That popover
 * receives this action's channel, the pending id, the activity, the message and two flags that
 * start true. While pendingChannelId is null, a kind-0 call does nothing.
 */
package app.tasks;

import android.widget.Toast;

import de.melsaren.ui.RemoteActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks of the remote screen.
 *
 * kind=0: when an id is pending, opens the popover with RemotePopoverAction.
 * other kinds: stores id and name as pending and shows a toast.
 */
public final class RemoteAction extends Lambda<Object> implements Function0<Object> {

    public final int kind;
    public final RemoteActivity activity;
    public final long channelId;
    public final String message;

    public RemoteAction(@NotNull RemoteActivity activity, long channelId, @NotNull String message, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
        this.channelId = channelId;
        this.message = message;
    }

    @Override
    @NotNull
    public Object invoke() {
        switch (kind) {
            case 0: {
                RemoteActivity pa = activity;
                Long chId = pa.pendingChannelId;
                if (chId != null) {
                    // The stored id is unboxed once and passed alongside this action's own
                    // channelId, so the sheet gets both the pending channel and the current one.
                    long pending = chId;

                    // Both flags are new mutable holders starting at true, so the sheet's builder
                    // can change them and share those changes.
                    kotlin.jvm.internal.Ref.BooleanRef firstFlag = new kotlin.jvm.internal.Ref.BooleanRef();
                    firstFlag.element = true;
                    kotlin.jvm.internal.Ref.BooleanRef secondFlag = new kotlin.jvm.internal.Ref.BooleanRef();
                    secondFlag.element = true;

                    PopoverMenu popover = pa.popover;
                    // A null popover throws UninitializedPropertyAccessException. throw null is
                    // never reached.
                    if (popover == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("popover");
                        throw null;
                    }
                    String title = pa.getString(2131886775);
                    popover.show(title, true,
                            new OptionsSheetBuilder(channelId, pending, pa, message, firstFlag, secondFlag));
                }
                return Unit.INSTANCE;
            }
            default: {
                RemoteActivity pa = activity;
                // Earlier pending values are overwritten, so only the latest call's channel and
                // name are kept.
                pa.pendingChannelId = channelId;
                pa.pendingChannelName = message;
                // The message fills the format argument of the toast string.
                String text = pa.getString(2131886674, message);
                Toast.makeText(pa, text, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
        }
    }
}
