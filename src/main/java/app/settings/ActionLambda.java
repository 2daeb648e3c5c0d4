/*
 * Runs one of nine small UI actions, chosen by kind, and casts its two inputs from first and
 * second to the types that action expects. The actions are: locating the preferences file,
 * selecting a channel group, hiding a popover before a follow-up action, starting channel
 * reordering, connecting to a remote device, starting an episode download, pinning, and a clear
 * prompt. Every branch returns Unit except kind 0, which returns a File.
 */
package app.settings;

import kotlinx.coroutines.BuildersKt;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.remote.EpisodeDto;
import de.melsaren.remote.LinkPrefs;
import de.melsaren.remote.RemoteClient;
import de.melsaren.remote.RemoteDevice;
import de.melsaren.remote.RemoteDiscovery;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.RemoteActivity;
import de.melsaren.ui.SeriesDetailActivity;

import menu.PinPopover;
import app.tasks.ChannelReorderCallback;
import app.tasks.EpgGroup;
import app.tasks.ChannelManager;
import app.tasks.EpisodeDownloadTask;
import app.tasks.PopoverMenu;
import app.tasks.RemoteStatusLoaderKt;
import app.tasks.SettingsCallback;
import app.tasks.SidebarPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.LogBuilder;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineStart;

// One class for several small callbacks; kind picks the action to run.
public final class ActionLambda extends Lambda implements Function0 {
    /**
     * Selects the branch of invoke; any value outside 0 to 7 runs the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The constructor takes its arguments in the order first, kind, second.
     */
    public ActionLambda(Object obj, int i, Object obj2) {
        super(0);
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // obj holds second and obj2 holds first, and the casts below follow that swap.
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 0:
                Context context = (Context) obj2;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                String str = ((PreferencesStore) obj).name;
                Intrinsics.checkNotNullParameter(str, "name");
                // Example: a name of settings gives datastore/settings.preferences_pb under the
                // application's files directory.
                String l3 = str.concat(".preferences_pb");
                Intrinsics.checkNotNullParameter(l3, "fileName");
                return new File(context.getApplicationContext().getFilesDir(), "datastore/" + l3);
            case 1:
                ((ChannelManager) obj2).selectGroup((EpgGroup) obj);
                return unit;
            // Hides the player's popover first, then runs the follow-up action held in second.
            case 2:
                ((PlayerActivity) obj2).getPopover().hide();
                ((Function0) obj).invoke();
                return unit;
            case 3:
                Long l2 = (Long) obj;
                int i = RemoteActivity.DEFAULT_INDEX;
                RemoteActivity remoteActivity = (RemoteActivity) obj2;
                // Nothing happens unless checkAccess passes and the middle column exists.
                if (remoteActivity.checkAccess()) {
                    RecyclerView recyclerView = remoteActivity.middleColumn;
                    if (recyclerView != null) {
                        // Cancels any earlier pending job before a new helper is stored in
                        // pendingJob.
                        remoteActivity.cancelPendingJob();
                        remoteActivity.pendingSelection = l2;
                        // Works on a mutable copy of items; items is pointed at that copy only
                        // after the drag helper is attached, and pendingJob keeps the helper.
                        remoteActivity.results = (ArrayList) CollectionsKt.toMutableList(remoteActivity.items);
                        remoteActivity.showToast(R.string.insert_channel_below);
                        ItemTouchHelper touchHelper = new ItemTouchHelper(new ChannelReorderCallback(2, remoteActivity));
                        touchHelper.attachToRecyclerView(recyclerView);
                        remoteActivity.items = remoteActivity.results;
                        remoteActivity.pendingJob = touchHelper;
                    }
                }
                return unit;
            case 4:
                PopoverMenu popoverMenu = ((RemoteActivity) obj2).popover;
                // popover is a late-initialised property, so reading it before it is assigned
                // throws instead of hiding anything.
                if (popoverMenu == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("popover");
                    throw null;
                }
                popoverMenu.hide();
                ((Function0) obj).invoke();
                return unit;
            case 5:
                RemoteActivity remoteActivity2 = (RemoteActivity) obj2;
                RemoteDiscovery remoteDiscovery = remoteActivity2.remoteLoader;
                // Stops any running discovery and drops the loader once a device has been picked.
                if (remoteDiscovery != null) {
                    remoteDiscovery.stopDiscovery();
                }
                remoteActivity2.remoteLoader = null;
                RemoteDevice remoteDevice = (RemoteDevice) obj;
                remoteActivity2.remoteClient = new RemoteClient(remoteDevice, remoteActivity2);
                LinkPrefs.INSTANCE.getClass();
                // Saves the chosen device as the stored link before the status text is updated.
                LinkPrefs.saveLink(remoteDevice, remoteActivity2);
                TextView textView = remoteActivity2.statusView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusView");
                    throw null;
                }
                textView.setText(remoteActivity2.getString(R.string.connected_to, remoteDevice.getName()));
                // Loads the device status in a coroutine tied to the activity's lifecycle scope,
                // so it is cancelled when that lifecycle ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(remoteActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> RemoteStatusLoaderKt.loadRemoteStatus(remoteActivity2, remoteDevice, cont));
                return unit;
            case 6:
/* static-init read of a constant SeriesDetailActivity does not have (the case uses no value of it)
                int i2 = SeriesDetailActivity.DEFAULT_VALUE;
*/
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) obj2;
                seriesDetailActivity.getClass();
                FeatureGate.INSTANCE.getClass();
                // Downloads need the DOWNLOADS feature; when requireFeature returns false, this
                // case does nothing more.
                if (FeatureGate.requireFeature(seriesDetailActivity, ProFeature.DOWNLOADS)) {
                    EpisodeDto episodeDto = (EpisodeDto) obj;
                    String id = episodeDto.getId();
                    // An episode without an id is skipped entirely.
                    if (id != null) {
                        String containerExtension = episodeDto.getContainerExtension();
                        if (containerExtension != null) {
                            // A blank or missing container extension ends up as an empty string.
                            if (StringsKt.isBlank(containerExtension)) {
                                containerExtension = null;
                            }
                            if (containerExtension == null) {
                                containerExtension = "";
                            }
                        }
                        String str2 = containerExtension != null ? containerExtension : "";
                        int season = episodeDto.getSeason();
                        // Example: if the episode's season is 0 and the selected season text is 3,
                        // the season becomes 3; if that text is not a number, the season becomes
                        // 0.
                        if (season > 0) {
                            season = episodeDto.getSeason();
                        } else {
                            String str3 = seriesDetailActivity.getSelectedSeason();
                            Integer parsed = str3 != null ? StringsKt.toIntOrNull(str3) : null;
                            season = parsed != null ? parsed : 0;
                        }
                        CharSequence text = ((TextView) seriesDetailActivity.findViewById(R.id.seriesTitle)).getText();
                        String charSequence = text != null ? text.toString() : null;
                        if (charSequence == null) {
                            charSequence = "";
                        }
                        // With season 3 and episode 5, the season-and-episode format is used; with
                        // season 0, only the episode format is used.
                        String string = season > 0 ? seriesDetailActivity.getString(R.string.season_episode_short_format, Integer.valueOf(season), Integer.valueOf(episodeDto.getEpisodeNum())) : seriesDetailActivity.getString(R.string.episode_short_format, Integer.valueOf(episodeDto.getEpisodeNum()));
                        Intrinsics.checkNotNull(string);
                        String title = episodeDto.getTitle();
                        // A missing or blank episode title falls back to the series title, a space
                        // and the short label.
                        if (title == null || StringsKt.isBlank(title)) {
                            title = null;
                        }
                        String str4 = title == null ? LogBuilder.concat3(charSequence, " ", string) : title;
                        // The download task gets the id, series title, short label, extension and
                        // display title, and runs in the activity's lifecycle scope.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(seriesDetailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodeDownloadTask(seriesDetailActivity, id, charSequence, string, str2, str4, null));
                    }
                }
                return unit;
            case 7:
                SidebarPanel sidebarPanel = (SidebarPanel) obj2;
                // Passes the string in second to a PinPopover of kind 7 and runs it at once.
                new PinPopover(sidebarPanel, 7, (String) obj).invoke();
                return unit;
            default:
                // An empty list skips the MULTI_PLAYLIST check; a non-empty list needs that
                // feature, and without it no prompt appears.
                if (!((List) obj2).isEmpty()) {
                    FeatureGate.INSTANCE.getClass();
                    if (!FeatureGate.requireFeature(((SidebarPanel) obj).activity, ProFeature.MULTI_PLAYLIST)) {
                        return unit;
                    }
                }
                SidebarPanel sidebarPanel2 = (SidebarPanel) obj;
                // Shows the clear prompt on the host's popover, with a SettingsCallback of kind 7
                // as its handler.
                sidebarPanel2.host.getPopover().show(sidebarPanel2.getText(R.string.clear), true, new SettingsCallback(sidebarPanel2, 7));
                return unit;
        }
    }
}
