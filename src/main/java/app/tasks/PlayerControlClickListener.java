/*
 * Routes clicks on the stream player's control buttons to the host activity, with one action code
 * per button. The branches toggle play/pause, pass the current stream and position to a remote
 * dialog, cycle the video resize mode, build an equalizer overlay, toggle mute, step back or
 * forward through episodes, close a menu, or move to another screen. Most branches read and write
 * shared host fields such as player, playbackState, sessionId, muted and eqController. Some
 * branches read lateinit host fields that throw if they are unset.
 */
package app.tasks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.common.EqualizerCallback;
import app.diag.StreamDiagnostics;
import app.events.EqGainAction;
import app.handlers.ThresholdAction;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.remote.RemoteDialogs;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.SeriesActivity;
import de.melsaren.ui.StreamPlayerActivity;
import de.melsaren.ui.VodActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlClickListener implements View.OnClickListener {

   /** Wählt die Aktion, die beim Klick ausgeführt wird. */
   public final int action;
   /**
    * Activity whose player and state fields every branch reads or updates.
    */
   public final StreamPlayerActivity host;

   public PlayerControlClickListener(StreamPlayerActivity host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
         case 0:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               ExoPlayer player = activity.player;
               if (player != null) {
                  // Flips playWhenReady, so a paused player resumes and a playing one pauses.
                  player.setPlayWhenReady(!player.getPlayWhenReady());
               }
               // The icon is refreshed even when there is no player.
               activity.updatePlayPauseIcon();
               return;
            }
         case 1:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               String url = activity.castKind;
               // Only a non-null castKind opens the dialog; without one the click does nothing.
               if (url != null) {
                  ExoPlayer player = activity.player;
                  long position;
                  if (player != null) {
                     position = player.getCurrentPosition();
                  } else {
                     // Without a player the dialog is given position 0 ms.
                     position = 0L;
                  }
                  StreamDiagnostics.info("WURF GESENDET (" + activity.streamTitle + ") pos=" + position + "ms");
                  StreamDiagnostics.debug("vor Freigabe");
                  long streamId = activity.castStreamId;
                  Long boxedStreamId = streamId;
                  // Stream ids that are not positive are sent as null: 0 or -1 become null, while
                  // 42 stays 42.
                  Long castStreamId = streamId <= 0L ? null : boxedStreamId;
                  String castName = activity.castEpisodeId;
                  String castExt = activity.castExt;
                  String titleText = activity.streamTitle;
                  // The dialog gets two callbacks: one built on the host, and one that carries the
                  // captured position.
                  StreamPlayerSupplier onSent = new StreamPlayerSupplier(activity, 0);
                  ResumePlaybackTask onResume = new ResumePlaybackTask(activity, position, 0);
                  RemoteDialogs.showAlertDialog(activity, url, castStreamId, castName, castExt, titleText, true, position, onSent, onResume);
               }
               return;
            }
         case 2:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               activity.startActivity(new Intent(activity, SeriesActivity.class));
               // Finishing after the start removes this player screen from the back stack.
               activity.finish();
               return;
            }
         case 3:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               ProFeature feature = ProFeature.PICTURE_FORMAT;
               // When requireFeature returns false, nothing changes.
               if (FeatureGate.requireFeature(activity, feature)) {
                  int next = activity.playbackState + 1;
                  int[] resizeModes = activity.RESIZE_MODES;
                  // Moves playbackState through RESIZE_MODES in a cycle; with, say, 4 modes, state
                  // 3 wraps to 0.
                  int modeIndex = activity.playbackState = next % resizeModes.length;
                  PlayerView playerView = activity.playerView;
                  if (playerView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("playerView");
                     throw null;
                  }
                  playerView.setResizeMode(resizeModes[modeIndex]);
                  int state = activity.playbackState;
                  // States 1 and 2 start a frame capture if the feature is allowed. Every other
                  // state bumps sessionId, and if currentSpeed is not 1.0 it resets it and
                  // animates the scale back to 1.0.
                  if (state != 1 && state != 2) {
                     activity.sessionId++;
                     if (activity.currentSpeed != 1.0F) {
                        activity.currentSpeed = 1.0F;
                        activity.animateVideoScale(1.0F, 1.0F);
                     }
                  } else {
                     if (FeatureGate.isAllowed(feature)) {
                        // The new session id goes to captureFrameForCheck together with the host
                        // and code 4, after pendingSpeed is set to -1.0.
                        int newSession = ++activity.sessionId;
                        activity.pendingSpeed = -1.0F;
                        StreamPlayerActivity.captureFrameForCheck(newSession, activity, 4);
                     }
                  }
                  // RESIZE_NAMES is indexed by the new state, so it must have at least as many
                  // entries as RESIZE_MODES.
                  Toast.makeText(activity, activity.RESIZE_NAMES[activity.playbackState], 0).show();
               }
               return;
            }
         case 4:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               Activity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               activity.finish();
               return;
            }
         case 5:
            {
               StreamPlayerActivity activity = this.host;
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               ProFeature feature = ProFeature.EQ_NIGHT;
               if (FeatureGate.requireFeature(activity, feature)) {
                  EqualizerPresenter eqVar = activity.eqController;
                  if (eqVar == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("eqController");
                     throw null;
                  }
                  // A non-null listener means the overlay was already built, and the click then
                  // does nothing. This keeps the overlay to one instance while listener stays set.
                  if (eqVar.listener == null) {
                     // The root is clickable, so it consumes taps and they do not reach views
                     // beneath it.
                     FrameLayout root = new FrameLayout(activity);
                     root.setBackgroundColor(-1291845632);
                     root.setClickable(true);
                     root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                     LinearLayout card = new LinearLayout(activity);
                     card.setOrientation(1);
                     card.setBackgroundColor(-233959146);
                     // Padding and card width are given in dp and converted to pixels with dpToPx.
                     card.setPadding(activity.dpToPx(16.0F), activity.dpToPx(12.0F), activity.dpToPx(16.0F), activity.dpToPx(14.0F));
                     FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(activity.dpToPx(520.0F), -2);
                     cardParams.gravity = 17;
                     card.setLayoutParams(cardParams);
                     TextView title = new TextView(activity);
                     title.setText(activity.getString(2131886290));
                     title.setTextColor(-1);
                     title.setTextSize(17.0F);
                     title.setPadding(0, 0, 0, activity.dpToPx(8.0F));
                     card.addView(title);
                     root.addView(card);
                     // Added on top of the existing content; the root is also kept in
                     // eqOverlayView.
                     activity.addContentView(root, root.getLayoutParams());
                     activity.eqOverlayView = root;
                     // Read again after building the views; it throws the same way if unset.
                     EqualizerPresenter controller = activity.eqController;
                     if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eqController");
                        throw null;
                     }
                     int height = activity.dpToPx(260.0F);
                     // The view is filled from the controller: band frequencies, current gains,
                     // the limiter flag, the preset name and the processor's target level.
                     EqualizerView eqView = new EqualizerView(controller.context);
                     eqView.setFreqs(controller.processor.BAND_FREQUENCIES);
                     eqView.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
                     eqView.setGains(controller.getCurrentGains());
                     eqView.setLimiter(controller.enabled);
                     eqView.setPresetName(controller.presetName());
                     eqView.setThreshold(controller.processor.targetLevel);
                     // Each view callback wraps the controller, with its own code.
                     eqView.setOnGainChanged(new EqGainAction(1, controller));
                     eqView.setOnPresetOpen(new GroupPopupAction(controller, 0));
                     eqView.setOnLimiterToggle(new GroupPopupAction(controller, 1));
                     eqView.setOnThresholdChanged(new ThresholdAction(3, controller));
                     // Assigning the view here is what the listener check above uses to skip a
                     // second build.
                     controller.listener = eqView;
                     card.addView(eqView);
                     // The processor's levelListener gets a callback that holds both the view and
                     // the controller.
                     controller.processor.levelListener = new EqualizerCallback(eqView, 18, controller);
                     // Runs ViewFocusRunnable through the view's message queue, after this click
                     // handler returns.
                     eqView.post(new ViewFocusRunnable(eqView, 0));
                  }
               }
               return;
            }
         case 6:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               // Flips muted and keeps the new value: true gives volume 0, false gives volume 1.
               boolean muted = activity.muted ^= true;
               ExoPlayer player = activity.player;
               if (player != null) {
                  float volume = muted ? 0.0F : 1.0F;
                  player.setVolume(volume);
               }
               View playerView = activity.playerView;
               if (playerView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("playerView");
                  throw null;
               }
               // Looks up the mute icon inside playerView; if it is not found, the icon step is
               // skipped.
               ImageView muteIcon = (ImageView) playerView.findViewById(2131427922);
               if (muteIcon != null) {
                  muteIcon.setImageResource(activity.muted ? 2131230926 : 2131230911);
               }
               return;
            }
         case 7:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               ExoPlayer player = activity.player;
               // Nach mehr als 5 s an den Anfang springen, sonst zur vorherigen Folge.
               if (player != null && player.getCurrentPosition() > 5000L) {
                  player.seekTo(0L);
               } else {
                  // Before 5000 ms, or with no player, plays episodeIndex - 1; for example, index
                  // 3 requests episode 2.
                  activity.playEpisode(activity.episodeIndex - 1, false);
               }
               return;
            }
         case 8:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               // Same call as the default branch.
               activity.playNextEpisode();
               return;
            }
         case 9:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               // Opens PlayerActivity with fixed intent flags, then finishes this screen.
               activity.startActivity(new Intent(activity, PlayerActivity.class).addFlags(335544320));
               activity.finish();
               return;
            }
         case 10:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               activity.startActivity(new Intent(activity, VodActivity.class));
               activity.finish();
               return;
            }
         case 11:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               // Calls closeMenu with true.
               activity.closeMenu(true);
               return;
            }
         default:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               // Any code not listed above plays the next episode.
               activity.playNextEpisode();
               return;
            }
      }
   }
}
