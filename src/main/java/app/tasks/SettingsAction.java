/*
 * Runs one sidebar settings action, chosen by the code given at construction, against a
 * SidebarPanel and its host view. Instances serve as callbacks for menus and popovers and build
 * further instances: code 3 asks the host to confirm and then runs code 2, and code 10 offers
 * codes 7 to 9. Every path returns Unit; codes the switch does not list hide the popover, as code
 * 16 does.
 */
package app.tasks;

import android.content.Context;

import app.di.Migrations;
import app.util.AppEnv;
import de.melsaren.R;
import de.melsaren.backend.AccountSync;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import menu.PinPopover;
import de.melsaren.ui.HostActivity;

import java.util.ArrayList;

public class SettingsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int action;

    public final SidebarPanel presenter;

    public SettingsAction(SidebarPanel presenter, int action) {
        super(0);
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                SidebarPanel presenter = this.presenter;
                // Codes 0 and 1 differ only in the flag passed to applyOption.
                SidebarPanel.applyOption(presenter, false);
                break;
            }
            case 1: {
                SidebarPanel presenter = this.presenter;
                SidebarPanel.applyOption(presenter, true);
                break;
            }
            case 2: {
                SidebarPanel presenter = this.presenter;
                SidebarPanel.performAction(presenter);
                break;
            }
            case 3: {
                SidebarPanel presenter = this.presenter;
                // The work of code 2 waits behind the host's confirmation.
                presenter.host.confirm(new SettingsAction(presenter, 2));
                break;
            }
            case 4: {
                SidebarPanel presenter = this.presenter;
                // The waiting text is shown first, then the sync is started in the activity's
                // lifecycle scope.
                presenter.host.setSortOrder(presenter.getText(R.string.settings_account_sync_waiting));
                AccountSync accountSync = AccountSync.INSTANCE;
                HostActivity activity = presenter.activity;
                // Kotlin default-argument call; the mask selects the defaulted parameters
                accountSync.startSync(Migrations.getContainer(activity), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), true, true, true, null, null);
                break;
            }
            case 5: {
                // Five taps within 2.5 s toggle the diagnostics flag
                SidebarPanel presenter = this.presenter;
                long currentTimeMillis = System.currentTimeMillis();
                // The gap is measured from the previous tap, not the first: taps at 0, 2000, 4000,
                // 6000 and 8000 ms all count and the fifth toggles, while a 2600 ms pause restarts
                // the count at one.
                if (currentTimeMillis - presenter.timestamp > 2500) {
                    presenter.retryCount = 0;
                }
                presenter.timestamp = currentTimeMillis;
                int i = presenter.retryCount + 1;
                presenter.retryCount = i;
                if (i >= 5) {
                    presenter.retryCount = 0;
                    Context ctx = presenter.activity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
                    boolean z = !AppEnv.diagEnabled;
                    AppEnv.diagEnabled = z;
                    // A failed preference write is caught and dropped; the flag still flips for
                    // the running process and the toast reports it.
                    try {
                        ctx.getSharedPreferences("melsaren_dev", 0).edit().putBoolean("diag_enabled", z).apply();
                    } catch (Throwable th) {
                        kotlin.ResultKt.createFailure(th);
                    }
                    presenter.host.setSortOrder(presenter.getText(AppEnv.diagEnabled ? R.string.diag_enabled_toast : R.string.diag_disabled_toast));
                    break;
                }
                break;
            }
            case 6: {
                SidebarPanel presenter = this.presenter;
                HostActivity activity = presenter.activity;
                // Starts a DeviceNameContinuation coroutine on the activity's lifecycle scope and
                // returns at once.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeviceNameContinuation(presenter, null));
                break;
            }
            case 7: {
                SidebarPanel presenter = this.presenter;
                // Codes 7, 8 and 9 set view modes 0, 1 and 2 and then redraw the settings.
                presenter.host.setViewMode(0);
                presenter.showSettings();
                break;
            }
            case 8: {
                SidebarPanel presenter = this.presenter;
                presenter.host.setViewMode(1);
                presenter.showSettings();
                break;
            }
            case 9: {
                SidebarPanel presenter = this.presenter;
                presenter.host.setViewMode(2);
                presenter.showSettings();
                break;
            }
            case 10: {
                SidebarPanel presenter = this.presenter;
                presenter.getClass();
                ProFeature proFeature = ProFeature.BUFFER_PROFILE;
                FeatureGate.INSTANCE.getClass();
                // requireFeature gates the menu; when it returns false nothing more happens here.
                if (FeatureGate.requireFeature(presenter.activity, proFeature)) {
                    PlaylistView playlistView = presenter.host;
                    PopoverMenu popover = playlistView.getPopover();
                    // The title shows the label of the currently selected mode; each entry's label
                    // comes from getModeLabel with its mode number.
                    Object[] objArr = {presenter.getModeLabel(playlistView.getSelectedIndex())};
                    String formattedText = presenter.getFormattedText(R.string.settings_playback_mode_title, objArr);
                    kotlin.Pair[] pairArr = {new kotlin.Pair(presenter.getModeLabel(0), new SettingsAction(presenter, 7)), new kotlin.Pair(presenter.getModeLabel(1), new SettingsAction(presenter, 8)), new kotlin.Pair(presenter.getModeLabel(2), new SettingsAction(presenter, 9))};
                    popover.showList(formattedText, kotlin.collections.CollectionsKt.listOf(pairArr));
                    break;
                }
                break;
            }
            case 11: {
                SidebarPanel presenter = this.presenter;
                // The system entry comes first, then one entry per language in
                // AppLocale.supportedLanguages in list order; each entry carries its language
                // code, or "system".
                kotlin.Pair[] pairArr2 = {new kotlin.Pair(presenter.getText(R.string.settings_ui_lang_system), new PinPopover(presenter, 7, "system"))};
                ArrayList items = kotlin.collections.CollectionsKt.arrayListOf(pairArr2);
                for (String str : (java.util.List<String>) AppLocale.supportedLanguages) {
                    items.add(new kotlin.Pair(AppLocale.displayName(str), new PinPopover(presenter, 7, str)));
                }
                presenter.host.getPopover().showList(presenter.getText(R.string.settings_ui_lang_title), items);
                break;
            }
            case 12: {
                FeatureGate gate = FeatureGate.INSTANCE;
                SidebarPanel presenter = this.presenter;
                HostActivity activity = presenter.activity;
                ProFeature feature = ProFeature.SETTINGS_LOCKED;
                gate.getClass();
                // The host is refreshed only when the feature check passes.
                if (FeatureGate.requireFeature(activity, feature)) {
                    presenter.host.refresh();
                    break;
                }
                break;
            }
            case 13: {
                SidebarPanel presenter = this.presenter;
                // Runs the same performAction as code 2, but without the confirmation of code 3.
                SidebarPanel.performAction(presenter);
                break;
            }
            case 14: {
                SidebarPanel presenter = this.presenter;
                presenter.host.onReset();
                break;
            }
            case 15: {
                SidebarPanel presenter = this.presenter;
                // Shows the popover's default view with callbacks of codes 5 and 6.
                presenter.host.getPopover().showDefault(new SettingsCallback(presenter, 5), new SettingsCallback(presenter, 6));
                break;
            }
            case 16: {
                SidebarPanel presenter = this.presenter;
                presenter.host.getPopover().hide();
                break;
            }
            case 17: {
                // The recording location is chosen through the activity cast to PlayerActivity, so
                // the cast must succeed.
                SidebarPanel presenter = this.presenter;
                ((de.melsaren.ui.PlayerActivity) presenter.activity).chooseRecordingLocation();
                break;
            }
            case 18: {
                SidebarPanel presenter = this.presenter;
                // Opens the favorites manager as a separate activity.
                presenter.activity.startActivity(new android.content.Intent(presenter.activity, de.melsaren.ui.FavoritesManagerActivity.class));
                break;
            }
            default: {
                SidebarPanel presenter = this.presenter;
                presenter.host.getPopover().hide();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
