package app.tasks;

import android.view.View;
import android.widget.Toast;

import app.actions.ButtonAction;
import app.util.DispatchLambda;

import de.melsaren.ui.StreamPlayerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Action 0 builds the list for track type 3, with a leading extra entry; any other value builds
 * the list for track type 1.
 */
public final class CellClickListener implements View.OnClickListener {

   public final int action;

   public final StreamPlayerActivity host;

   /** Zelle, an der die Auswahlliste verankert wird. */
   public final View cell;

   public CellClickListener(StreamPlayerActivity host, View cell, int action) {
      this.action = action;
      this.host = host;
      this.cell = cell;
   }

   @Override
   public final void onClick(View view) {
      // Stays -1 when no track is marked as selected; with the leading entry, that checks row 0.
      int selectedIndex = -1;
      int position = 0;
      switch(this.action) {
         case 0:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               View cell = this.cell;
               Intrinsics.checkNotNullParameter(cell, "$cell");
               ExoPlayer player = activity.player;
               // Without a player, or with at most one track, the click falls back to
               // toggleSubtitleTrack.
               if (player == null) {
                  activity.toggleSubtitleTrack();
               } else {
                  List tracks = activity.collectTracks(3);
                  if (tracks.size() > 1) {
                     int index = 0;
                     for (Pair pair : (List<Pair>) tracks) {
                        Tracks.Group group = (Tracks.Group) pair.getFirst();
                        int trackIndex = ((Number) pair.getSecond()).intValue();
                        // The first pair whose group.isTrackSelected flag is set counts as selected.
                        if (group.isTrackSelected(trackIndex)) {
                           selectedIndex = index;
                           break;
                        }
                        index++;
                     }
                     // Position 0 belegt der vorangestellte Zusatzeintrag.
                     int checkedIndex = selectedIndex + 1;
                     List header = CollectionsKt.listOf(activity.getString(2131886590));
                     ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tracks, 10));
                     for (Object entry : tracks) {
                        int next = position + 1;
                        // position counts up from 0, so this branch is only reached after an int
                        // overflow.
                        if (position < 0) {
                           CollectionsKt.throwIndexOverflow();
                           throw null;
                        }
                        Pair pair = (Pair) entry;
                        Tracks.Group group = (Tracks.Group) pair.getFirst();
                        int trackIndex = ((Number) pair.getSecond()).intValue();
                        Format format = group.getMediaTrackGroup().getFormat(trackIndex);
                        Intrinsics.checkNotNullExpressionValue(format, "getFormat(...)");
                        labels.add(activity.getTrackLabel(format, position));
                        position = next;
                     }
                     // The extra entry comes first, so each label sits one row below its track
                     // index, matching checkedIndex.
                     List options = CollectionsKt.plus(header, labels);
                     String title = activity.getString(2131886762);
                     Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                     activity.showEpisodeList(title, options, checkedIndex, cell, new ButtonAction(player, activity, tracks, 9));
                     return;
                  }
                  activity.toggleSubtitleTrack();
               }
               return;
            }
         default:
            {
               int defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;
               StreamPlayerActivity activity = this.host;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               View cell = this.cell;
               Intrinsics.checkNotNullParameter(cell, "$cell");
               ExoPlayer player = activity.player;
               if (player != null) {
                  List tracks = activity.collectTracks(1);
                  // With no tracks only a toast is shown.
                  if (tracks.isEmpty()) {
                     Toast.makeText(activity, activity.getString(2131886514), 0).show();
                  } else {
                     // With exactly one track a different toast is shown instead of a list.
                     if (tracks.size() != 1) {
                        Iterator iterator = tracks.iterator();
                        int checkedIndex = 0;
                        while (true) {
                           if (!iterator.hasNext()) {
                              // If no track is selected, -1 is passed; this list has no extra
                              // entry, so no row is checked.
                              checkedIndex = -1;
                              break;
                           }
                           Pair pair = (Pair) iterator.next();
                           Tracks.Group group = (Tracks.Group) pair.getFirst();
                           int trackIndex = ((Number) pair.getSecond()).intValue();
                           if (group.isTrackSelected(trackIndex)) {
                              break;
                           }
                           checkedIndex++;
                        }
                        // Labels are built in track order, so row i belongs to track i.
                        ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tracks, 10));
                        for (Object entry : tracks) {
                           int next = position + 1;
                           if (position < 0) {
                              CollectionsKt.throwIndexOverflow();
                              throw null;
                           }
                           Pair pair = (Pair) entry;
                           Tracks.Group group = (Tracks.Group) pair.getFirst();
                           int trackIndex = ((Number) pair.getSecond()).intValue();
                           Format format = group.getMediaTrackGroup().getFormat(trackIndex);
                           Intrinsics.checkNotNullExpressionValue(format, "getFormat(...)");
                           labels.add(activity.getTrackLabel(format, position));
                           position = next;
                        }
                        String title = activity.getString(2131886759);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                        activity.showEpisodeList(title, labels, checkedIndex, cell, new DispatchLambda(tracks, 11, player));
                        return;
                     }
                     Toast.makeText(activity, activity.getString(2131886758), 0).show();
                  }
               }
               return;
            }
      }
   }
}
