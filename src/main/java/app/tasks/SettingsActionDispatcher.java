/*
 * One-argument callback whose action code, fixed at construction, selects what it does with the
 * argument on a PlaylistPresenter. Codes 0 and 1 pass a Boolean to setFlag or setAutoLowRam, and
 * code 2 passes a non-null String to applyValue. Code 3 and every other code start a coroutine on
 * the activity's lifecycle scope for a Uri, to copy or save it. Every branch returns Unit.
 */
package app.tasks;

import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;

public final class SettingsActionDispatcher extends Lambda implements Function1 {
    public final int action;
    public final PlaylistPresenter screen;

    public SettingsActionDispatcher(PlaylistPresenter settingsScreen, int action) {
        super(1);
        this.action = action;
        this.screen = settingsScreen;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.action) {
            case 0: {
                // The cast unboxes, so a null or non-Boolean argument throws.
                boolean booleanValue = (Boolean) p0;
                this.screen.setFlag(booleanValue);
                return Unit.INSTANCE;
            }
            case 1: {
                boolean booleanValue = (Boolean) p0;
                this.screen.setAutoLowRam(booleanValue);
                return Unit.INSTANCE;
            }
            case 2: {
                String s = (String) p0;
                // A null string throws here, before applyValue runs.
                Intrinsics.checkNotNullParameter(s, "it");
                this.screen.applyValue(s);
                return Unit.INSTANCE;
            }
            case 3: {
                Uri uri = (Uri) p0;
                Intrinsics.checkNotNullParameter(uri, "uri");
                PlaylistPresenter screen = this.screen;
                // screen.activity must be a PlayerActivity, or the cast throws. launch returns at
                // once, and the copy runs in the lifecycle scope, which is cancelled when the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CopyUriToCacheCoroutine(uri, (de.melsaren.ui.PlayerActivity) screen.activity, null));
                return Unit.INSTANCE;
            }
            // Catches every code other than 0 to 3, not just 4.
            default: {
                Uri uri = (Uri) p0;
                Intrinsics.checkNotNullParameter(uri, "uri");
                PlaylistPresenter screen = this.screen;
                // Runs uriSaveTask with the presenter and Uri in the same lifecycle scope. As with
                // case 3, the callback returns before the task completes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> UriSaveTaskKt.uriSaveTask(screen, uri, cont));
                return Unit.INSTANCE;
            }
        }
    }
}
