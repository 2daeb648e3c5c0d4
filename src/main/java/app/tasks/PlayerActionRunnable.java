/*
 * Runs one of three player-screen jobs, chosen by the action code. Action 0 recreates the activity
 * unless it is finishing or destroyed. Action 1 and any other code act only when the host has a
 * cacheFile: they clear pending playback and refresh the thumbnail. Action 1 also passes a string
 * resource to setSortOrder.
 */
package app.tasks;

import android.app.Activity;

import de.melsaren.ui.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerActionRunnable implements Runnable {

   public final int action;

   public final PlayerActivity host;

   public PlayerActionRunnable(PlayerActivity activity, int action) {
      this.action = action;
      this.host = activity;
   }

   @Override
   public final void run() {
      switch(this.action) {
         case 0:
            {
               Activity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               // Skips recreate for a screen that is already going away, since the runnable may
               // run after the activity starts closing.
               if (!activity.isFinishing() && !activity.isDestroyed()) {
                  activity.recreate();
               }
               return;
            }
         case 1:
            {
               PlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               // A null cacheFile means there is nothing to clear, so the whole step is skipped.
               if (activity.cacheFile != null) {
                  activity.clearPendingPlayback();
                  activity.refreshThumbnail();
                  String message = activity.getString(2131886621);
                  Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                  activity.setSortOrder(message);
               }
               return;
            }
         default:
            {
               PlayerActivity activity = this.host;
               // Same steps as action 1 but without the setSortOrder message.
               if (activity.cacheFile != null) {
                  activity.clearPendingPlayback();
                  activity.refreshThumbnail();
               }
               return;
            }
      }

   }
}
