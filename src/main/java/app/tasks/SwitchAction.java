/*
 * Zero-argument function whose behaviour is selected by kind, always acting on one
 * CategoryGridActivity. Kinds 0 and 1 both call exitRight on the side menu when one is present and
 * then apply the settings with null. Kind 2 returns the settings limit capped at 25, kind 3
 * restores the remembered focus, and kind 4 reports whether the device counts as touch-driven. Any
 * other kind returns a new SeriesItemDeleteStatement for the owner.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import app.util.DeviceFeatures;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SwitchAction extends Lambda implements Function0 {
    public final int kind;
    public final CategoryGridActivity owner;

    public SwitchAction(CategoryGridActivity owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CategoryGridActivity catActivity = this.owner;
                FocusBridge focusBridge = catActivity.sideMenu;
                if (focusBridge != null) {
                    focusBridge.exitRight();
                }
                catActivity.getSettings().apply(null);
                return Unit.INSTANCE;
            }
            case 1: {
                CategoryGridActivity catActivity2 = this.owner;
                FocusBridge focusBridge2 = catActivity2.sideMenu;
                if (focusBridge2 != null) {
                    focusBridge2.exitRight();
                }
                catActivity2.getSettings().apply(null);
                return Unit.INSTANCE;
            }
            case 2: {
                SettingsHost settingsHost = this.owner.settingsHost;
                int i = settingsHost.limit;
                // A limit of 40 yields 25; a limit of 10 stays 10.
                return Integer.valueOf(i > 25 ? 25 : i);
            }
            case 3: {
                CategoryGridActivity catActivity3 = this.owner;
                View view = catActivity3.lastFocus;
                // lastFocus is cleared before use, so a saved view is restored only once. When
                // none is saved, the settings get focus instead.
                catActivity3.lastFocus = null;
                if (view != null) {
                    view.requestFocus();
                } else {
                    catActivity3.getSettings().focus();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Context ctx = this.owner;
                // A device counts as touch-driven when it has a touchscreen and lacks the leanback
                // feature. The PackageManager is queried only while the shared DeviceFeatures
                // cache is null.
                Boolean cached = DeviceFeatures.touchScreen;
                boolean touch;
                if (cached != null) {
                    touch = cached;
                } else {
                    PackageManager packageManager = ctx.getApplicationContext().getPackageManager();
                    touch = packageManager.hasSystemFeature("android.hardware.touchscreen")
                            && !packageManager.hasSystemFeature("android.software.leanback");
                    DeviceFeatures.touchScreen = touch;
                }
                return Boolean.valueOf(touch);
            }
            default:
                return new SeriesItemDeleteStatement(this.owner);
        }
    }
}
