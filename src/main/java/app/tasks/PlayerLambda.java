/*
 * Routes many different callbacks from one PlayerActivity through a single one-argument function,
 * where the class id fixed at construction picks the branch to run. Each branch reads or writes
 * fields of that activity. Depending on the branch, it answers a yes/no question, stores a flag or
 * setting, rebuilds the player, reacts to clicks and focus on EPG rows, channels and groups, or
 * builds the equalizer panel. Most branches start coroutines in the activity's lifecycle scope
 * rather than doing the work inline. Case 17 wires a new instance with id 16 as the equalizer's
 * threshold listener, so those two branches work as a pair.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.ExoPlayer;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.XtreamCredentials;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.remote.XtreamUrls;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.StreamPlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import app.util.FlagHasher;
import app.util.LogBuilder;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * One instance serves one callback role; the same class is built with different ids for the
 * different listeners of the player screen.
 */
public final class PlayerLambda extends Lambda implements Function1, EpgRowCallback {
   /**
    * Selects the branch in invoke; any id other than 0 to 19 falls to the default branch, which
    * expects a ChannelGroup.
    */
   public final int $r8$classId;
   /**
    * Activity whose fields every branch reads and mutates; all work happens against this single
    * instance.
    */
   public final PlayerActivity this$0;

   public PlayerLambda(PlayerActivity playerActivity, int classId) {
      // Arity one, matching Function1.
      super(1);
      this.$r8$classId = classId;
      this.this$0 = playerActivity;
   }

   @Override
   public final Object invoke(Object lastChannelSwitch) {
      PlayerActivity this$0 = this.this$0;
      switch (this.$r8$classId) {
         case 0: {
            Pair item = (Pair)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(item, "it");
            // Predicate branch: true only when this pair is already in the activity's channel
            // history.
            return this$0.channelHistory.contains(item);
         }
         case 1:
            // Unboxing a null argument here, or in case 2, throws instead of clearing the flag.
            this$0.isEpgVisible = (Boolean)lastChannelSwitch;
            return Unit.INSTANCE;
         case 2:
            this$0.isChannelLocked = (boolean)lastChannelSwitch;
            return Unit.INSTANCE;
         case 3: {
            String sortOrder = (String)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(sortOrder, "it");
            this$0.setSortOrder(sortOrder);
            return Unit.INSTANCE;
         }
         case 4: {
            // Mode and channel are captured before the teardown so the new player starts in the
            // same display mode and, if a channel was set, replays it; with no current channel the
            // rebuilt player stays idle.
            int mode = this$0.displayMode;
            ChannelEntity current = this$0.currentChannel2;
            this$0.cancelWatchdog();
            ExoPlayer player = this$0.player;
            if (player != null) {
               player.release();
            }

            this$0.initPlayer(mode);
            if (current != null) {
               this$0.playChannel(current);
            }

            return Unit.INSTANCE;
         }
         case 5: {
            boolean enabled = (Boolean)lastChannelSwitch;
            FeatureGate gate = FeatureGate.INSTANCE;
            ProFeature feature = ProFeature.SETTINGS_LOCKED;
            gate.getClass();
            // Without the settings-lock feature the new value is dropped: autoPlay stays as it was
            // and only the settings panel is refreshed. A missing settings panel throws the
            // uninitialized-property error.
            if (!FeatureGate.requireFeature(this$0, feature)) {
               SidebarPanel settings = this$0.settings;
               if (settings != null) {
                  settings.refreshIfSettings();
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("settings");
                  throw null;
               }
            } else {
               this$0.autoPlay = enabled;
               // Turning autoPlay off while the current URL equals that string resource also
               // clears the URL and resets the channel cursor to -1.
               if (!enabled && Intrinsics.areEqual(this$0.currentUrl, this$0.getString(2131886411))) {
                  PlayerActivity.loadUrl(this$0, null);
                  this$0.channelCursor = -1;
               }

               // Launched in the lifecycle scope, so the overlay refresh is cancelled if the
               // activity is destroyed first.
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OverlayRefreshJob(this$0, enabled, null));
            }

            return Unit.INSTANCE;
         }
         case 6: {
            String sortOrder = (String)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(sortOrder, "it");
            this$0.setSortOrder(sortOrder);
            return Unit.INSTANCE;
         }
         case 7: {
            Uri uri = (Uri)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(uri, "uri");
            // A fresh SaveLastPlayedCoroutine is built for each launch, bound to this uri.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SaveLastPlayedCoroutine(uri, this$0).invoke(cont));
            return Unit.INSTANCE;
         }
         case 8: {
            Uri uri = (Uri)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(uri, "uri");
            // Copies the picked uri in the background so the UI thread is not blocked.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CopyUriToCacheCoroutine(uri, this$0, null));
            return Unit.INSTANCE;
         }
         case 9: {
            EpgRow row = (EpgRow)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(row, "row");
            int flags = PlayerActivity.DEFAULT_FLAGS;
            boolean portrait = this$0.isPortrait();
            String title = row.title;
            long end = row.end;
            long start = row.start;
            // Portrait shows a popover for the row; landscape acts on the row directly. In both,
            // rows with a non-positive start or end do nothing.
            if (portrait) {
               if (start > 0L && end > 0L) {
                  // Row times are epoch seconds, so the clock is divided down to seconds before
                  // comparing. Example: start 1000, end 4600, now 2000 gives the "airing" label;
                  // now 5000 gives the "past" label.
                  long now = System.currentTimeMillis() / 1000;
                  String label;
                  // Three-way split: ended (end before now), airing (start ≤ now ≤ end), otherwise
                  // upcoming.
                  if (end < now) {
                     label = this$0.getString(2131886271);
                  } else if (now <= end && start <= now) {
                     label = this$0.getString(2131886270);
                  } else {
                     label = this$0.getString(2131886272);
                  }

                  Intrinsics.checkNotNull(label);
                  PopoverMenu popover = this$0.getPopover();
                  // Blank titles are replaced by the placeholder string so the popover never shows
                  // an empty heading.
                  if (StringsKt.isBlank(title)) {
                     title = this$0.getString(2131886269);
                     Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                  }

                  popover.show(title, false, new G1.j(this$0, row, label, 3));
               }
            } else {
               // Landscape acts only when the last channel is set and a playlist with credentials
               // exists for it.
               ChannelEntity channel = this$0.lastChannel;
               if (channel != null) {
                  XtreamCredentials credentials = this$0.getPlaylistFor(channel);
                  if (credentials != null && start > 0L && end > 0L) {
                     long now = System.currentTimeMillis() / 1000;
                     // Past programme: catch-up is offered only if the channel has an archive and
                     // the catch-up feature is granted; otherwise a toast or nothing.
                     if (end < now) {
                        if (!channel.getTvArchive()) {
                           LogBuilder.toastRes(this$0, 2131886134, "getString(...)");
                        } else {
                           FeatureGate gate = FeatureGate.INSTANCE;
                           ProFeature feature = ProFeature.CATCHUP;
                           gate.getClass();
                           if (FeatureGate.requireFeature(this$0, feature)) {
                              // The start is turned from seconds into milliseconds and formatted
                              // in the device time zone; Locale.US keeps the digits ASCII in the
                              // URL.
                              String startText = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
                                 .format(new Date(start * 1000));
                              // catch-up length in minutes
                              int duration = RangesKt.coerceIn((int)((end - start) / 60), 1, 600);
                              // The duration above is the programme length in whole minutes,
                              // clamped to 1..600. Example: 5400 s gives 90, 30 s gives 0 and is
                              // raised to 1, 50000 s gives 833 and is cut to 600.
                              Intent intent = new Intent(this$0, StreamPlayerActivity.class);
                              XtreamUrls urls = XtreamUrls.INSTANCE;
                              long streamId = channel.getStreamId();
                              Intrinsics.checkNotNull(startText);
                              urls.getClass();
                              // Builds base/timeshift/user/password/minutes/start/streamId.ts from
                              // the playlist credentials and channel, in that fixed order.
                              StringBuilder url = new StringBuilder();
                              url.append(credentials.toUrl());
                              url.append("/timeshift/");
                              url.append(credentials.getUsername());
                              url.append("/");
                              url.append(credentials.getPassword());
                              url.append("/");
                              url.append(duration);
                              url.append("/");
                              url.append(startText);
                              url.append("/");
                              url.append(streamId);
                              url.append(".ts");
                              // The URL and the row title travel to the stream player under the
                              // keys "url" and "title".
                              intent.putExtra("url", url.toString());
                              intent.putExtra("title", title);
                              this$0.startActivity(intent);
                           }
                        }
                     } else if (now <= end && start <= now) {
                        if (!this$0.isCurrentChannel(channel)) {
                           this$0.playChannel(channel);
                        }

                        this$0.channelCursor = -1;
                        this$0.hideOverlay2();
                     } else {
                        // Upcoming programme: nothing to play, only a toast.
                        LogBuilder.toastRes(this$0, 2131886133, "getString(...)");
                     }
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 10: {
            EpgRow row = (EpgRow)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(row, "row");
            int flags = PlayerActivity.DEFAULT_FLAGS;
            this$0.handleStreamInfo(row);
            return Unit.INSTANCE;
         }
         case 11: {
            EpgRow row = (EpgRow)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(row, "row");
            int flags = PlayerActivity.DEFAULT_FLAGS;
            this$0.getClass();
            // Row selection: updates the day label and, when the side panel is visible, fills it
            // with this row's details.
            long start = row.start;
            // Rows without a start time hide the day label instead of showing a bogus date.
            if (start <= 0L) {
               View dayLabel = this$0.epgDayLabel;
               if (dayLabel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgDayLabel");
                  throw null;
               }

               dayLabel.setVisibility(8);
            } else {
               TextView dayLabel = this$0.epgDayLabel;
               if (dayLabel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgDayLabel");
                  throw null;
               }

               dayLabel.setText(this$0.formatDayLabel(start));
               View dayLabelView = this$0.epgDayLabel;
               if (dayLabelView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgDayLabel");
                  throw null;
               }

               dayLabelView.setVisibility(0);
            }

            View sideInfo = this$0.epgSideInfo;
            if (sideInfo == null) {
               Intrinsics.throwUninitializedPropertyAccessException("epgSideInfo");
               throw null;
            }

            // A visibility of 0 means VISIBLE; a hidden side panel is left untouched apart from
            // the day label.
            if (sideInfo.getVisibility() == 0) {
               TextView channelText = this$0.epgSideChannel;
               if (channelText == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgSideChannel");
                  throw null;
               }

               ChannelEntity channel = this$0.lastChannel;
               String channelName;
               if (channel != null) {
                  channelName = channel.getName();
               } else {
                  channelName = null;
               }

               String empty = "";
               // A missing last channel shows an empty name rather than "null".
               channelText.setText(channelName == null ? "" : channelName);
               TextView titleText = this$0.epgSideTitle;
               if (titleText == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgSideTitle");
                  throw null;
               }

               String title = row.title;
               if (StringsKt.isBlank(title)) {
                  title = this$0.getString(2131886269);
                  Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
               }

               titleText.setText(title);
               TextView timeText = this$0.epgSideTime;
               if (timeText == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgSideTime");
                  throw null;
               }

               String time = row.time;
               // With a start time the line becomes "day   ·   time – HH:mm". Example: end 0 drops
               // the " – HH:mm" part and leaves "day   ·   time". Without a start the raw row time
               // is shown.
               if (start > 0L) {
                  DateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                  long end = row.end;
                  String endText = end > 0L ? FlagHasher.concat(" – ", format.format(new Date(end * 1000))) : empty;
                  time = this$0.formatDayLabel(start) + "   ·   " + time + endText;
               }

               timeText.setText(time);
               String description = row.description;
               if (StringsKt.isBlank(description)) {
                  description = this$0.getString(2131886269);
                  Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
               }

               TextView descText = this$0.epgSideDesc;
               if (descText == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgSideDesc");
                  throw null;
               }

               descText.setText(description);
               // Any running fade is stopped and the scroller is moved back to its top, so a new
               // description does not inherit the previous row's scroll position or animation.
               ValueAnimator animator = this$0.fadeAnimator;
               if (animator != null) {
                  animator.cancel();
               }

               this$0.fadeAnimator = null;
               View scroller = this$0.epgSideDescScroller;
               if (scroller == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgSideDescScroller");
                  throw null;
               }

               scroller.setTranslationY(0.0F);
               View secondDesc = this$0.epgSideDesc2;
               if (secondDesc == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgSideDesc2");
                  throw null;
               }

               secondDesc.setVisibility(8);
               View clip = this$0.epgSideDescClip;
               if (clip == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgSideDescClip");
                  throw null;
               }

               // The clip is reset to wrap its content before the posted runnable runs, so it
               // measures the new text rather than the previous height.
               ViewGroup.LayoutParams params = clip.getLayoutParams();
               params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
               clip.setLayoutParams(params);
               View clipView = this$0.epgSideDescClip;
               if (clipView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgSideDescClip");
                  throw null;
               }

               clipView.requestLayout();
               View descView = this$0.epgSideDesc;
               if (descView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("epgSideDesc");
                  throw null;
               }

               // Posted rather than run inline, so it executes after this handler returns and
               // after the layout request above has been queued.
               descView.post(new PlayerActionRunnable2(this$0, 19));
            }

            return Unit.INSTANCE;
         }
         case 12: {
            ChannelEntity entity = (ChannelEntity)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(entity, "ch");
            // Channel click: online it switches directly. Offline in portrait a first tap only
            // highlights and a second tap on the same channel plays. Offline in landscape one
            // click plays.
            if (this$0.isNetworkAvailable) {
               PlayerActivity.switchChannel(this$0, entity);
            } else if (this$0.isPortrait()) {
               // lastChannelSwitch holds the stream id of the last tapped channel. Example: the
               // first tap on id 42 stores 42 and highlights the row; a second tap on 42 matches
               // and plays, if allowed.
               if (this$0.lastChannelSwitch == entity.getStreamId()) {
                  if (this$0.isCurrentChannel(entity)) {
                     PlayerActivity.loadUrl(this$0, this$0.currentGroupName);
                     this$0.channelCursor = -1;
                  } else if (PlayerActivity.shouldPromptForUse(this$0, this$0.categoryItem)) {
                     PlayerActivity.loadUrl(this$0, this$0.currentGroupName);
                     this$0.playChannel(entity);
                     this$0.channelCursor = -1;
                  }
               } else {
                  this$0.lastChannelSwitch = entity.getStreamId();
                  this$0.lastChannel2 = entity;
                  // Here currentPositionMs holds the previously highlighted stream id. The old row
                  // is redrawn only when an id was set (> 0), then the new row is redrawn.
                  long previousId = this$0.currentPositionMs;
                  this$0.currentPositionMs = entity.getStreamId();
                  if (previousId > 0L) {
                     ChannelListAdapter adapter = this$0.channelAdapter;
                     if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                        throw null;
                     }

                     adapter.refreshChannel(previousId);
                  }

                  ChannelListAdapter adapter = this$0.channelAdapter;
                  if (adapter == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                     throw null;
                  }

                  adapter.refreshChannel(entity.getStreamId());
                  this$0.loadChannel(entity);
               }
            } else {
               boolean isCurrent = this$0.isCurrentChannel(entity);
               Handler handler = this$0.mainHandler;
               if (isCurrent) {
                  PlayerActivity.loadUrl(this$0, this$0.currentGroupName);
                  // The pending auto-hide is cancelled before the overlay is changed, so it cannot
                  // fire afterwards.
                  Runnable hideTask = this$0.autoHideTask;
                  if (hideTask != null) {
                     handler.removeCallbacks(hideTask);
                     this$0.autoHideTask = null;
                  }

                  this$0.channelCursor = -1;
                  this$0.hideOverlay2();
               } else if (PlayerActivity.shouldPromptForUse(this$0, this$0.categoryItem)) {
                  PlayerActivity.loadUrl(this$0, this$0.currentGroupName);
                  Runnable hideTask = this$0.autoHideTask;
                  if (hideTask != null) {
                     handler.removeCallbacks(hideTask);
                     this$0.autoHideTask = null;
                  }

                  ChannelEntity current = this$0.currentChannel2;
                  boolean sameChannel = current != null && current.getStreamId() == entity.getStreamId();
                  this$0.playChannel(entity);
                  this$0.channelCursor = -1;
                  // The overlay stays open only when the EPG is visible and a different channel
                  // was chosen; the same channel or a hidden EPG closes it.
                  if (!this$0.isEpgVisible || sameChannel) {
                     this$0.hideOverlay2();
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 13: {
            ChannelEntity entity = (ChannelEntity)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(entity, "ch");
            // Focus moves record the channel and clear the stale day label and side info right
            // away.
            this$0.lastChannel2 = entity;
            View dayLabel = this$0.epgDayLabel;
            if (dayLabel != null) {
               dayLabel.setVisibility(8);
            }

            if (this$0.epgSideInfo != null) {
               this$0.hideEpgSideInfo();
            }

            // On that EPG day index the follow-up work is debounced: the pending task is removed
            // and a new one posted 200 ms later, so quickly moving focus only runs it for the last
            // channel.
            if (this$0.epgDayIndex == 1) {
               androidx.media3.exoplayer.video.E_2 pending = this$0.videoFrameListener;
               Handler handler = this$0.mainHandler;
               if (pending != null) {
                  handler.removeCallbacks(pending);
               }

               androidx.media3.exoplayer.video.E_2 task = new androidx.media3.exoplayer.video.E_2(this$0, 19, entity);
               this$0.videoFrameListener = task;
               handler.postDelayed(task, 200L);
            }

            return Unit.INSTANCE;
         }
         case 14: {
            ChannelEntity entity = (ChannelEntity)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(entity, "ch");
            int flags = PlayerActivity.DEFAULT_FLAGS;
            this$0.showChannelActions(entity, true);
            return Unit.INSTANCE;
         }
         case 15: {
            ChannelGroup group = (ChannelGroup)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(group, "it");
            boolean matches = false;
            // Predicate: true only for a group that is neither private nor hidden and whose name
            // equals that string resource.
            if (!group.isPrivate && !group.isHidden) {
               String name = this$0.getString(2131886404);
               if (Intrinsics.areEqual(group.name, name)) {
                  matches = true;
               }
            }

            return matches;
         }
         case 16: {
            float value = ((Number)lastChannelSwitch).floatValue();
            // Clamped to 0.05..1.0. Example: 1.4 becomes 1.0 and 0.0 becomes 0.05; the clamped
            // value, not the raw one, is handed to the coroutine.
            this$0.epgFormatter.targetLevel = RangesKt.coerceIn(value, 0.05F, 1.0F);
            float threshold = this$0.epgFormatter.targetLevel;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new PlayerWarmupTask(this$0, threshold).invoke(cont));
            return Unit.INSTANCE;
         }
         case 17: {
            ViewGroup content = (LinearLayout)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(content, "content");
            // Builds the equalizer into the given container at full width (-1) and 260 dp high,
            // loaded with the current gains, limiter state, preset name and threshold.
            EqualizerView equalizer = new EqualizerView(this$0);
            equalizer.setFreqs(this$0.epgFormatter.BAND_FREQUENCIES);
            equalizer.setLayoutParams(
               new LinearLayout.LayoutParams(-1, this$0.dpToPx(260))
            );
            equalizer.setGains(this$0.selectedPresetValues);
            equalizer.setLimiter(this$0.darkFrameDetected);
            equalizer.setPresetName(this$0.getSelectedPresetName());
            equalizer.setThreshold(this$0.epgFormatter.targetLevel);
            equalizer.setOnGainChanged(new L2.y_2(2, this$0));
            equalizer.setOnPresetOpen((Function0) new ActionCallback(this$0, 16));
            equalizer.setOnLimiterToggle((Function0) new ActionCallback(this$0, 17));
            // Threshold changes come back through case 16, which clamps and applies them.
            equalizer.setOnThresholdChanged(new PlayerLambda(this$0, 16));
            // Kept on the activity, and the formatter's level listener is set, so later level
            // updates can reach this view.
            this$0.bufferManager = equalizer;
            content.addView(equalizer);
            this$0.epgFormatter.levelListener = new PlayerBridge(this$0);
            // Focus is requested in a post so the view is already attached when it runs.
            equalizer.post(new ViewFocusRunnable(equalizer, 1));
            return Unit.INSTANCE;
         }
         case 18: {
            ChannelGroup group = (ChannelGroup)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(group, "g");
            int flags = PlayerActivity.DEFAULT_FLAGS;
            this$0.selectGroup(group, false);
            return Unit.INSTANCE;
         }
         case 19: {
            ChannelGroup group = (ChannelGroup)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(group, "g");
            int flags = PlayerActivity.DEFAULT_FLAGS;
            this$0.getClass();
            // Group click: a playlist header toggles its id in pendingRequests, saves the set,
            // then reloads the channel list.
            boolean isHeader = group.isPlaylistHeader;
            String name = group.name;
            if (isHeader) {
               Long playlistId = group.headerPlaylistId;
               if (playlistId != null) {
                  Set requests = this$0.pendingRequests;
                  // remove returns false when the id was absent, and then it is added, so each
                  // click flips the membership.
                  if (!requests.remove(playlistId)) {
                     requests.add(playlistId);
                  }

                  BuildersKt.launch(
                     LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PersistFavoritesCoroutine(this$0, null));
                  this$0.reloadChannels(name, null);
               }
            } else if (group.isPrivate) {
               // Private group: if favourites are expanded it collapses them and reloads;
               // otherwise it starts the load job instead.
               if (this$0.favoritesExpanded) {
                  this$0.favoritesExpanded = false;
                  this$0.reloadChannels(this$0.getString(2131886412), null);
               } else {
                  BuildersKt.launch(
                     LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerStreamLoadJob(this$0, null));
               }
            } else {
               Long folderId;
               if (group.isFavorite && (folderId = group.favFolderId) != null && group.favHasChildren) {
                  // Favourite folder with children: clicking the open folder again clears
                  // pendingChannelId; clicking another folder sets it to that folder.
                  this$0.pendingChannelId = Intrinsics.areEqual(this$0.pendingChannelId, folderId) ? null : folderId;
                  this$0.selectGroup(group, true);
                  this$0.reloadChannels(name, null);
               } else {
                  this$0.selectGroup(group, true);
                  List channels = group.channels;
                  // An empty group stops after selection.
                  if (channels instanceof Collection && channels.isEmpty()) {
                     return Unit.INSTANCE;
                  }

                  Iterator iterator = channels.iterator();

                  // Skips channels whose trimmed name starts with "#"; if every channel does,
                  // nothing is posted, and the first other channel triggers the post.
                  do {
                     if (!iterator.hasNext()) {
                        return Unit.INSTANCE;
                     }
                  } while (StringsKt.startsWith(StringsKt.trim(((ChannelEntity)iterator.next()).getName()).toString(), "#", false));

                  View channelsView = this$0.channelsView;
                  if (channelsView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                     throw null;
                  }

                  channelsView.post(new PlayerActionRunnable2(this$0, 14));
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            // Any id not handled above treats the argument as a group and opens its actions.
            ChannelGroup group = (ChannelGroup)lastChannelSwitch;
            Intrinsics.checkNotNullParameter(group, "g");
            int flags = PlayerActivity.DEFAULT_FLAGS;
            this$0.showGroupActions(group);
            return Unit.INSTANCE;
         }
      }
   }
}
