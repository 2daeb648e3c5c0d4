/*
 * No-argument action for RemoteActivity whose kind picks what runs. Kind 0 builds and returns a
 * ChannelListAdapter wired with two RemoteChannelHandler callbacks; every other kind returns Unit.
 * Kinds 1, 2, 5 and 6 launch coroutines on the activity's lifecycle scope, kinds 3 and 4 open the
 * options menu, and kind 7 shows a popover list whose three entries run handlers of kinds 8, 9 and
 * 10. Kinds from 8 on act only when checkAccess passes: kind 8 launches the device popover, while
 * kind 9 and the default show a popover whose button runs a kind 2 or kind 1 handler.
 */
package app.tasks;

import actions.ButtonAction;
import kotlin.collections.ArraysKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import de.melsaren.ui.RemoteActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteActionHandler extends Lambda implements Function0 {
    public final int kind;
    public final RemoteActivity activity;

    public RemoteActionHandler(RemoteActivity remoteActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = remoteActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        RemoteActivity remoteActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The adapter itself is the result, so each invoke of kind 0 builds a new adapter.
                return new ChannelListAdapter(remoteActivity, new RemoteChannelHandler(remoteActivity, 0), EntityMappers.CHANNEL_IGNORE, new RemoteChannelHandler(remoteActivity, 1));
            case 1:
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(remoteActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new RemoteLoadCoroutine(remoteActivity).invoke(cont));
                break;
            case 2:
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(remoteActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new RemoteConnectionJob(remoteActivity).run(cont));
                break;
            case 3:
                RemoteActivity.showOptionsMenu(remoteActivity);
                break;
            case 4:
                RemoteActivity.showOptionsMenu(remoteActivity);
                break;
            case 5:
                int i = RemoteActivity.DEFAULT_INDEX;
                remoteActivity.getClass();
                // Kinds 5 and 6 call the same loader and differ only in its int argument, -1 here
                // and 1 in kind 6.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(remoteActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> RemoteSessionLoaderKt.RemoteSessionLoader(remoteActivity, -1, cont));
                break;
            case 6:
                int i2 = RemoteActivity.DEFAULT_INDEX;
                remoteActivity.getClass();
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(remoteActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> RemoteSessionLoaderKt.RemoteSessionLoader(remoteActivity, 1, cont));
                break;
            case 7:
                PopoverMenu popoverMenu = remoteActivity.popover;
                // Reading popover before it is set throws UninitializedPropertyAccessException
                // naming "popover"; the throw null after it is never reached.
                if (popoverMenu == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("popover");
                    throw null;
                }
                String string = remoteActivity.getString(2131886585);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Entries go to showList in array order, so they appear as the kind 8, 9 and 10
                // actions in that order.
                Pair[] pairArr = new Pair[3];
                String string2 = remoteActivity.getString(2131886639);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The handlers are only built here; each runs when its entry is picked and checks
                // access again at that point.
                RemoteActionHandler remoteActionHandler = new RemoteActionHandler(remoteActivity, 8);
                pairArr[0] = new Pair(string2, remoteActionHandler);
                String string3 = remoteActivity.getString(2131886644);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                RemoteActionHandler remoteActionHandler2 = new RemoteActionHandler(remoteActivity, 9);
                pairArr[1] = new Pair(string3, remoteActionHandler2);
                String string4 = remoteActivity.getString(2131886641);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                RemoteActionHandler remoteActionHandler3 = new RemoteActionHandler(remoteActivity, 10);
                pairArr[2] = new Pair(string4, remoteActionHandler3);
                popoverMenu.showList(string, ArraysKt.asList(pairArr));
                break;
            case 8:
                int i3 = RemoteActivity.DEFAULT_INDEX;
                if (remoteActivity.checkAccess()) {
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(remoteActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> RemoteDevicePopoverKt.remoteDevicePopover(remoteActivity, cont));
                    break;
                }
                break;
            case 9:
                int i4 = RemoteActivity.DEFAULT_INDEX;
                if (remoteActivity.checkAccess()) {
                    // The title reuses the text of the kind 7 entry that opens this popover.
                    String string5 = remoteActivity.getString(2131886644);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    String string6 = remoteActivity.getString(2131886645);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    RemoteActionHandler remoteActionHandler4 = new RemoteActionHandler(remoteActivity, 2);
                    PopoverMenu popoverMenu2 = remoteActivity.popover;
                    if (popoverMenu2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("popover");
                        throw null;
                    }
                    popoverMenu2.show(string5, true, new ButtonAction(remoteActivity, string6, remoteActionHandler4, 6));
                    break;
                }
                break;
            // Covers kind 10 and any higher value; the same shape as kind 9, but the button runs
            // kind 1 and the texts differ.
            default:
                int i5 = RemoteActivity.DEFAULT_INDEX;
                if (remoteActivity.checkAccess()) {
                    String string7 = remoteActivity.getString(2131886641);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                    String string8 = remoteActivity.getString(2131886642);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                    RemoteActionHandler remoteActionHandler5 = new RemoteActionHandler(remoteActivity, 1);
                    PopoverMenu popoverMenu3 = remoteActivity.popover;
                    if (popoverMenu3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("popover");
                        throw null;
                    }
                    popoverMenu3.show(string7, true, new ButtonAction(remoteActivity, string8, remoteActionHandler5, 6));
                    break;
                }
                break;
        }
        return unit;
    }
}
