/*
 * Click handler whose mode, fixed at construction, selects which SidebarPanel action a click
 * triggers. Most modes call one panel method. Mode 0 rebuilds the list with two self-heal
 * checkboxes, and mode 4 opens the overlay with the seek bar. Modes 1 and 5 start coroutines in
 * the activity's lifecycle scope, so they are cancelled when that lifecycle ends. Mode 2 and every
 * unmatched mode both show the sync progress.
 */
package app.tasks;

import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.ui.HostActivity;
import app.vpn.selfheal.VpnSelfHeal;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final SidebarPanel owner;

    @Override
    public final void onClick(View view) {
        SidebarPanel sidebarPanel = this.owner;

        switch(this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");

                // The panel state is set before listLayout is cleared, so the two checkboxes added
                // next become its only rows. Each checkbox starts from the value VpnSelfHeal
                // currently reports and is wired to SettingsCallback mode 1 or 2.
                sidebarPanel.state = 12;
                sidebarPanel.showMessage(sidebarPanel.getText(2131886717));
                sidebarPanel.listLayout.removeAllViews();
                String betaLabel = sidebarPanel.getText(2131886230);
                VpnSelfHeal selfHeal = VpnSelfHeal.INSTANCE;
                HostActivity hostActivity = sidebarPanel.activity;
                sidebarPanel.addCheckBox(betaLabel, selfHeal.isBetaEnabled(hostActivity), new SettingsCallback(sidebarPanel, 1));
                String indicatorLabel = sidebarPanel.getText(2131886229);
                hostActivity = sidebarPanel.activity;
                sidebarPanel.addCheckBox(indicatorLabel, selfHeal.isIndicatorEnabled(hostActivity), new SettingsCallback(sidebarPanel, 2));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");

                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(sidebarPanel.activity);
                // The empty context keeps the lifecycle scope's own context; launch returns at
                // once, so the click handler does not wait for the lookup.
                BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NameLookupContinuation(sidebarPanel, null));
                break;
            case 2:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");
                sidebarPanel.showSyncProgress();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");
                sidebarPanel.showSettings();
                break;
            case 4:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");

                sidebarPanel.headerView.setVisibility(View.GONE);
                sidebarPanel.state = 3;
                PlaylistView playlistView = sidebarPanel.host;
                playlistView.setEditable(true);
                // The playlist count is used directly as seek bar progress and as the label; a
                // count of 70 sets progress 70 and the label "70 %".
                int count = playlistView.getPlaylistCount();
                SeekBar seekBar = sidebarPanel.dimSeekBar;
                seekBar.setProgress(count);
                StringBuilder valueText = new StringBuilder();
                valueText.append(playlistView.getPlaylistCount());
                valueText.append(" %");
                sidebarPanel.valueLabel.setText(valueText.toString());
                sidebarPanel.overlayPanel.setVisibility(View.VISIBLE);
                // Posting defers requestFocus to the seek bar's message queue, so it runs after
                // overlayPanel has been made visible in this same handler.
                seekBar.post(new FocusRunnable3(sidebarPanel, 0));
                break;
            case 5:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");
                ProFeature parental = ProFeature.PARENTAL;
                FeatureGate featureGate = FeatureGate.INSTANCE;
                HostActivity activity1 = sidebarPanel.activity;
                // The coroutine starts only when the gate allows the parental feature; otherwise
                // this click does nothing more.
                boolean allowed = featureGate.requireFeature(activity1, parental);
                if (allowed) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity1);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> ShowTitleLoaderKt.ShowTitleLoader(sidebarPanel, cont));
                }
                break;
            case 6:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");
                sidebarPanel.showAbout();
                break;
            case 7:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");
                sidebarPanel.showPlaylistInfo();
                break;
            case 8:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");
                sidebarPanel.showSupport();
                break;
            case 9:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");
                sidebarPanel.showLoading(true);
                break;
            case 10:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");
                sidebarPanel.showLoading(false);
                break;
            // Any mode outside 0 to 10 ends here and behaves like mode 2.
            default:
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");
                sidebarPanel.showSyncProgress();
        }

    }

    public OptionClickListener(SidebarPanel sp, int i) {
        this.mode = i;
        this.owner = sp;
    }
}
