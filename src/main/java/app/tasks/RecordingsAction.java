/*
 * Function0 with two actions on a RecordingsActivity, chosen by kind. Kind 0 reports whether the
 * device counts as touch-driven, caching the answer in AppEnv.touchDevice so later calls skip the
 * PackageManager query. Any other kind collapses the sidebar when one exists, then calls
 * select(null) on the SidebarPanel held by settingsAtt.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;

import de.melsaren.ui.RecordingsActivity;

public final class RecordingsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final RecordingsActivity activity;

    public RecordingsAction(RecordingsActivity recordingsActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = recordingsActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Context context = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
                Boolean cached = app.util.AppEnv.touchDevice;
                boolean isTouch;
                // A cached answer from any earlier caller is reused, even one computed from a
                // different context.
                if (cached != null) {
                    isTouch = cached;
                }
                else {
                    // Touch device: has a touchscreen and is not a TV.
                    PackageManager packageManager = context.getApplicationContext().getPackageManager();
                    // A device reporting both features counts as non-touch, because the leanback
                    // check must also fail.
                    if (packageManager.hasSystemFeature("android.hardware.touchscreen") && !packageManager.hasSystemFeature("android.software.leanback")) {
                        isTouch = true;
                    }
                    else {
                        isTouch = false;
                    }

                    app.util.AppEnv.touchDevice = isTouch;
                }

                return isTouch;
            }
            default: {
                RecordingsActivity recordingsActivity = this.activity;
                NavigationBar sidebar = recordingsActivity.sidebar;
                // sidebar may be null, in which case only the panel selection happens.
                if (sidebar != null) {
                    sidebar.collapse();
                }

                settings.HttpRequestBuilder settingsAtt = recordingsActivity.settingsAtt;
                // settingsAtt must be initialised, and the cast below throws ClassCastException if
                // its panel is not a SidebarPanel.
                if (settingsAtt == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("settingsAtt");
                    throw null;
                }

                ((SidebarPanel) settingsAtt.panel).select(null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
