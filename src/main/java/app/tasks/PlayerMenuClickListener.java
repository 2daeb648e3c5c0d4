/*
 * Handles clicks from the player screen's quick menu and timeshift control row on a
 * PlayerActivity; each button gets its own listener, and the action number picks the branch in
 * onClick. Timeshift buttons (actions 0 and 9 to 13) first store which control is focused and
 * animate the row, then seek, toggle play, run the center-key action, cycle the step level or
 * toggle recording. Quick-menu actions hide or refresh the menu, check FeatureGate, start other
 * activities, or cycle picture format, audio track and subtitle track on the activity's ExoPlayer.
 * The cycle positions live in activity fields (captureMode, aspectMode, subtitleTrack), so each
 * click continues from where the last one stopped.
 */
package app.tasks;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.RecordingsActivity;
import de.melsaren.ui.SearchActivity;
import de.melsaren.ui.SeriesActivity;
import de.melsaren.ui.VodActivity;

import java.util.ArrayList;
import java.util.Iterator;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineStart;
import app.util.Dialogs;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import app.util.LogBuilder;
import kotlin.Pair;
import kotlin.ranges.RangesKt;

// Click handler for the player's quick menu and timeshift buttons; the action selects the button.
public final class PlayerMenuClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0–15 have their own cases, and every other value goes to
     * onMenuButtonClick.
     */
    public final int action;
    /**
     * Every branch reads and changes this activity; the listener holds no other state.
     */
    public final PlayerActivity activity;

    /**
     * The listener is passive until the view calls onClick, so one instance per button and action
     * is needed.
     */
    public PlayerMenuClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the audio branch (14) uses this, to hold the flat position of the selected track;
        // -1 means none found yet.
        int foundIndex = -1;
        switch (this.action) {
            case 0: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Rewind: focusedButton 0 lets animateTsControls highlight the first control
                // before the 15-second backward seek (-15000 ms).
                activity.focusedButton = 0;
                activity.animateTsControls();
                activity.seekTimeshift(-15000L);
                return;
            }
            case 1: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FeatureGate.INSTANCE.getClass();
                // requireFeature gates the whole picture-format cycle; if it returns false, no
                // mode, label or toast changes.
                if (FeatureGate.requireFeature(activity, ProFeature.PICTURE_FORMAT)) {
                    // Steps through the groupsList() entries with wrap-around: with three entries,
                    // mode 2 becomes (2+1)%3 = 0. With an empty list, the integer modulo throws
                    // ArithmeticException.
                    activity.captureMode = (activity.captureMode + 1) % activity.groupsList().size();
                    // The new mode is applied to the video before the label and toast read it.
                    activity.applyAspectRatio();
                    int mode = activity.captureMode;
                    // Only modes 1 and 2 take this extra step, and only when isAllowed also
                    // passes: bufferPercent goes up by one, brightness is set to -1.0f, and
                    // captureFrame receives the new percent and 4.
                    if (mode == 1 || mode == 2) {
                        FeatureGate.INSTANCE.getClass();
                        if (FeatureGate.isAllowed(ProFeature.PICTURE_FORMAT)) {
                            int percent = activity.bufferPercent + 1;
                            activity.bufferPercent = percent;
                            activity.brightness = -1.0f;
                            PlayerActivity.captureFrame(percent, 4, activity);
                        }
                    }
                    // The coroutine runs on the activity's lifecycleScope, so it is cancelled with
                    // the activity; the label updates below do not wait for it.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerSettingsLoader2(activity, null));
                    TextView textView = activity.qmAspectVal;
                    // qmAspectVal is lateinit; if this branch runs before the view is bound, it
                    // throws UninitializedPropertyAccessException, and the same holds for the
                    // other lateinit views checked below.
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("qmAspectVal");
                        throw null;
                    }
                    // The label and both messages look the mode up by index again, so they always
                    // show the entry that was just applied.
                    textView.setText(activity.groupsList().get(activity.captureMode));
                    activity.scheduleQuickMenuHide();
                    // In portrait the mode goes to a toast; otherwise it is formatted into a
                    // string resource and passed to setSortOrder.
                    if (activity.isPortrait()) {
                        activity.showToast2(activity.getString(2131886575) + ": " + activity.groupsList().get(activity.captureMode));
                    } else {
                        String string = activity.getString(2131886139, activity.groupsList().get(activity.captureMode));
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        activity.setSortOrder(string);
                    }
                }
                return;
            }
            case 2: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The quick menu is hidden before SearchActivity starts, so it is closed when the
                // player comes back.
                activity.hideQuickMenu();
                // When exitOnBack is set, the global launchSessionId is incremented and copied
                // into the activity, and exitOnBack stays set.
                if (activity.exitOnBack) {
                    app.util.AppEnv.launchSessionId++;
                    activity.launchSessionId = app.util.AppEnv.launchSessionId;
                }
                activity.startActivity(new Intent(activity, SearchActivity.class));
                return;
            }
            case 3: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideQuickMenu();
                FeatureGate.INSTANCE.getClass();
                // The menu is hidden even when the feature check fails; the channel actions open
                // only for the current channel, with false as the second argument.
                if (FeatureGate.requireFeature(activity, ProFeature.FAVORITES_EDIT)) {
                    activity.showChannelActions(activity.currentChannel2, false);
                }
                return;
            }
            case 4: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // While channelSearchState holds true, a message dialog replaces the popover and
                // no feature check runs; the cast unboxes the value, so it must not be null.
                if ((Boolean) activity.channelSearchState.getValue()) {
                    activity.hideQuickMenu();
                    String string2 = activity.getString(2131886293);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String string3 = activity.getString(2131886292);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    Dialogs.showMessage(activity, string2, string3);
                    return;
                }
                FeatureGate.INSTANCE.getClass();
                if (FeatureGate.requireFeature(activity, ProFeature.EQ_NIGHT)) {
                    // The popover's width is set to 520 dp and written back through
                    // setLayoutParams before show, so it opens at that width.
                    View popoverView = activity.appPopover;
                    if (popoverView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appPopover");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = popoverView.getLayoutParams();
                    layoutParams.width = activity.dpToPx(520);
                    popoverView.setLayoutParams(layoutParams);
                    PopoverMenu popover = activity.getPopover();
                    String string4 = activity.getString(2131886290);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    popover.show(string4, false, new PlayerLambda(activity, 17));
                    return;
                }
                return;
            }
            case 5: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideQuickMenu();
                // settings is lateinit; reset(null) runs on it only after the menu has been
                // hidden.
                SidebarPanel categoryListView = activity.settings;
                if (categoryListView != null) {
                    categoryListView.reset(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
            }
            case 6: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideQuickMenu();
                // Here the global counter is incremented and exitOnBack is cleared, not copied
                // into the activity; cases 7 and 8 do the same before opening series and
                // recordings.
                if (activity.exitOnBack) {
                    app.util.AppEnv.launchSessionId++;
                    activity.exitOnBack = false;
                }
                activity.startActivity(new Intent(activity, VodActivity.class));
                return;
            }
            case 7: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideQuickMenu();
                if (activity.exitOnBack) {
                    app.util.AppEnv.launchSessionId++;
                    activity.exitOnBack = false;
                }
                activity.startActivity(new Intent(activity, SeriesActivity.class));
                return;
            }
            case 8: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideQuickMenu();
                if (activity.exitOnBack) {
                    app.util.AppEnv.launchSessionId++;
                    activity.exitOnBack = false;
                }
                activity.startActivity(new Intent(activity, RecordingsActivity.class));
                return;
            }
            case 9: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Forward (focusedButton 2): the highlight and animation always update, but the
                // 15-second seek runs only when lastChannelChangeTime is at least 3000.
                activity.focusedButton = 2;
                activity.animateTsControls();
                if (activity.lastChannelChangeTime >= 3000) {
                    activity.seekTimeshift(15000L);
                    return;
                }
                return;
            }
            case 10: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Play/pause is focusedButton 1, between rewind (0) and forward (2).
                activity.focusedButton = 1;
                activity.animateTsControls();
                activity.togglePlayPause();
                return;
            }
            case 11: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.focusedButton = 3;
                activity.animateTsControls();
                // focusedButton 3 marks this control; handleCenterKey then runs the activity's
                // center-key action.
                activity.handleCenterKey();
                return;
            }
            case 12: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.focusedButton = 4;
                activity.animateTsControls();
                // Cycles the level over seekSteps with wrap-around: with 4 entries, level 3
                // becomes (3+1)%4 = 0.
                activity.applyTimeshiftLevel((activity.bufferLevel + 1) % activity.seekSteps.length);
                return;
            }
            case 13: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.focusedButton = 5;
                activity.animateTsControls();
                // Recording is focusedButton 5, the last control in the row.
                activity.onRecordToggle();
                return;
            }
            case 14: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ExoPlayer mediaPlayer = activity.player;
                // Without a player the click does nothing, and the menu stays open.
                if (mediaPlayer != null) {
                    ExoPlayer exoPlayer = mediaPlayer;
                    Iterable trackGroups = exoPlayer.getCurrentTracks().getGroups();
                    Intrinsics.checkNotNullExpressionValue(trackGroups, "getGroups(...)");
                    // Audio track groups
                    ArrayList groups2 = new ArrayList();
                    for (Object element : trackGroups) {
                        if (((Tracks.Group) element).getMediaTrackGroup().type == 1) {
                            groups2.add(element);
                        }
                    }
                    // (group, track index) pairs of all supported tracks
                    ArrayList pairs = new ArrayList();
                    Iterator groupIterator = groups2.iterator();
                    while (groupIterator.hasNext()) {
                        Tracks.Group group = (Tracks.Group) groupIterator.next();
                        // Each group's indices 0 until group.length are filtered to supported
                        // tracks, and each is paired with its group. The pairs are joined in group
                        // order, so one flat position covers every audio group: groups with
                        // supported tracks [0,1] and [0] give positions 0, 1, 2.
                        IntRange indices = RangesKt.until(0, group.length);
                        ArrayList arrayList = new ArrayList();
                        IntIterator it = indices.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (group.isTrackSupported(((Number) next).intValue())) {
                                arrayList.add(next);
                            }
                        }
                        ArrayList trackPairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        Iterator indexIterator = arrayList.iterator();
                        while (indexIterator.hasNext()) {
                            int index = ((Number) indexIterator.next()).intValue();
                            trackPairs.add(new Pair(group, Integer.valueOf(index)));
                        }
                        CollectionsKt.addAll(pairs, trackPairs);
                    }
                    // With no supported audio track, only a toast appears, and the selection and
                    // aspectMode stay unchanged.
                    if (pairs.isEmpty()) {
                        LogBuilder.toastRes(activity, 2131886514, "getString(...)");
                    } else {
                        // A negative aspectMode means no position is known yet. It is seeded with
                        // the position of the track the player has selected now, or 0 if none is
                        // selected.
                        if (activity.aspectMode < 0) {
                            // Start from the currently selected track
                            Iterator pairIterator = pairs.iterator();
                            int position = 0;
                            while (pairIterator.hasNext()) {
                                Pair pair = (Pair) pairIterator.next();
                                Tracks.Group group = (Tracks.Group) pair.getFirst();
                                int trackIndex = ((Number) pair.getSecond()).intValue();
                                if (!group.isTrackSelected(trackIndex)) {
                                    position++;
                                } else {
                                    foundIndex = position;
                                    break;
                                }
                            }
                            if (foundIndex < 0) {
                                foundIndex = 0;
                            }
                            activity.aspectMode = foundIndex;
                        }
                        // Moves one position on, with wrap-around, so the first click leaves the
                        // current track. With 3 pairs and a seed of 2, the choice is (2+1)%3 = 0.
                        activity.aspectMode = (activity.aspectMode + 1) % pairs.size();
                        Pair selectedPair = (Pair) pairs.get(activity.aspectMode);
                        Tracks.Group group2 = (Tracks.Group) selectedPair.getFirst();
                        int trackIndex2 = ((Number) selectedPair.getSecond()).intValue();
                        // The new parameters build on the current ones, so other settings carry
                        // over; setOverrideForType replaces any earlier audio override with this
                        // group and track.
                        TrackSelectionParameters parameters = exoPlayer.getTrackSelectionParameters();
                        parameters.getClass();
                        TrackSelectionParameters.Builder builder = parameters.buildUpon();
                        builder.setOverrideForType(new TrackSelectionOverride(group2.getMediaTrackGroup(), trackIndex2));
                        exoPlayer.setTrackSelectionParameters(builder.build());
                        TextView textView2 = activity.qmAudioVal;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("qmAudioVal");
                            throw null;
                        }
                        // The label uses the chosen track's Format, turned into text by
                        // getDisplayTitle; the portrait toast then reads the same text back from
                        // the view.
                        Format trackFormat = group2.getMediaTrackGroup().getFormat(trackIndex2);
                        Intrinsics.checkNotNullExpressionValue(trackFormat, "getFormat(...)");
                        textView2.setText(activity.getDisplayTitle(trackFormat));
                        // Each change restarts the auto-hide timer, so the menu stays open while
                        // the user keeps cycling.
                        activity.scheduleQuickMenuHide();
                        if (activity.isPortrait()) {
                            String string5 = activity.getString(2131886576);
                            TextView textView3 = activity.qmAudioVal;
                            if (textView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("qmAudioVal");
                                throw null;
                            }
                            activity.showToast2(string5 + ": " + ((Object) textView3.getText()));
                        }
                    }
                }
                return;
            }
            case 15: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ExoPlayer mediaPlayer = activity.player;
                if (mediaPlayer != null) {
                    ExoPlayer exoPlayer = mediaPlayer;
                    Iterable trackGroups = exoPlayer.getCurrentTracks().getGroups();
                    Intrinsics.checkNotNullExpressionValue(trackGroups, "getGroups(...)");
                    // Text (subtitle) track groups
                    ArrayList textGroups = new ArrayList();
                    for (Object element : trackGroups) {
                        if (((Tracks.Group) element).getMediaTrackGroup().type == 3) {
                            textGroups.add(element);
                        }
                    }
                    // Same flattening as the audio branch: supported text tracks, joined in group
                    // order.
                    ArrayList pairs = new ArrayList();
                    Iterator groupIterator = textGroups.iterator();
                    while (groupIterator.hasNext()) {
                        Tracks.Group group = (Tracks.Group) groupIterator.next();
                        IntRange indices = RangesKt.until(0, group.length);
                        ArrayList arrayList = new ArrayList();
                        IntIterator it = indices.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (group.isTrackSupported(((Number) next).intValue())) {
                                arrayList.add(next);
                            }
                        }
                        ArrayList trackPairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        Iterator indexIterator = arrayList.iterator();
                        while (indexIterator.hasNext()) {
                            int index = ((Number) indexIterator.next()).intValue();
                            trackPairs.add(new Pair(group, Integer.valueOf(index)));
                        }
                        CollectionsKt.addAll(pairs, trackPairs);
                    }
                    if (pairs.isEmpty()) {
                        // With no supported text track, only a toast appears, and subtitleTrack is
                        // not touched.
                        LogBuilder.toastRes(activity, 2131886515, "getString(...)");
                    } else {
                        // -2 marks an unknown position. The seed search leaves -1 when no text
                        // track is selected, and -1 also stands for subtitles off.
                        if (activity.subtitleTrack == -2) {
                            // Start from the currently selected track, -1 when subtitles are off
                            Iterator pairIterator = pairs.iterator();
                            int subtitleIndex = -1;
                            int position = 0;
                            while (pairIterator.hasNext()) {
                                Pair pair = (Pair) pairIterator.next();
                                Tracks.Group group = (Tracks.Group) pair.getFirst();
                                int trackIndex = ((Number) pair.getSecond()).intValue();
                                if (group.isTrackSelected(trackIndex)) {
                                    subtitleIndex = position;
                                    break;
                                }
                                position++;
                            }
                            activity.subtitleTrack = subtitleIndex;
                        }
                        // Cycles off, 0, 1, …, last, off: with 2 pairs, -1→0, 0→1, and 1→-1
                        // because 1+1 >= 2.
                        activity.subtitleTrack = activity.subtitleTrack + 1 >= pairs.size() ? -1 : activity.subtitleTrack + 1;
                        TrackSelectionParameters parameters = exoPlayer.getTrackSelectionParameters();
                        TrackSelectionParameters.Builder builder = parameters.buildUpon();
                        int selected = activity.subtitleTrack;
                        if (selected == -1) {
                            // Off disables text type 3 as a whole and shows the off label.
                            // Choosing a track clears that flag and sets the override on the same
                            // builder.
                            builder.setTrackTypeDisabled(3, true);
                            TextView subsView = activity.qmSubsVal;
                            if (subsView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("qmSubsVal");
                                throw null;
                            }
                            subsView.setText(activity.getString(2131886590));
                        } else {
                            Pair selectedPair = (Pair) pairs.get(selected);
                            Tracks.Group group2 = (Tracks.Group) selectedPair.getFirst();
                            int trackIndex2 = ((Number) selectedPair.getSecond()).intValue();
                            builder.setTrackTypeDisabled(3, false);
                            builder.setOverrideForType(new TrackSelectionOverride(group2.getMediaTrackGroup(), trackIndex2));
                            TextView subsView = activity.qmSubsVal;
                            if (subsView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("qmSubsVal");
                                throw null;
                            }
                            Format trackFormat = group2.getMediaTrackGroup().getFormat(trackIndex2);
                            Intrinsics.checkNotNullExpressionValue(trackFormat, "getFormat(...)");
                            subsView.setText(activity.getDisplayTitle(trackFormat));
                        }
                        // The edited parameters are applied once, after either branch has finished
                        // with the builder.
                        exoPlayer.setTrackSelectionParameters(builder.build());
                        activity.scheduleQuickMenuHide();
                        if (activity.isPortrait()) {
                            // The portrait toast reads the label back from qmSubsVal, so it
                            // matches what the menu shows for both off and a track.
                            String label = activity.getString(2131886589);
                            TextView subsView = activity.qmSubsVal;
                            if (subsView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("qmSubsVal");
                                throw null;
                            }
                            activity.showToast2(label + ": " + ((Object) subsView.getText()));
                        }
                    }
                }
                return;
            }
            default: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Every action value that is not 0–15, negatives included, ends here.
                activity.onMenuButtonClick();
                return;
            }
        }
    }
}
