/*
 * RecyclerView adapter that binds RecordingEntity rows into item_epg cards held by
 * EpgItemViewHolder. Rows whose source type is "live" show a padded, fit-centred logo, or the
 * channel name as text when there is no logo. All other rows show a centre-cropped poster. Every
 * bind also sets the row's opacity from FeatureGate, renders status and progress through
 * bindStatus, and attaches focus, click and long-click handlers tied to the activity.
 */
package app.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ImageListener;
import de.melsaren.R;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.RecordingEntity;
import de.melsaren.ui.RecordingsActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingsAdapter extends RecyclerView.Adapter {

    public final RecordingsActivity activity;
    /**
     * Held by reference, not copied, so getItemCount always reflects the list's current size.
     */
    public final List items;

    public RecordingsAdapter(RecordingsActivity activity, List<RecordingEntity> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.activity = activity;
        this.items = data;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new EpgItemViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordingEntity recording = (RecordingEntity) this.items.get(position);
        EpgItemViewHolder vh = (EpgItemViewHolder) holder;
        // Only a source type of exactly "live" counts as a TV channel.
        boolean isTvChannel = Intrinsics.areEqual(recording.getSourceType(), "live");
        View view = vh.itemView;
        
        // 1. SMART-RAND BERECHNEN: Verhindert, dass das Logo randlos am Kachelrand klebt
        int padding = 0;
        if (isTvChannel) {
            float density = view.getResources().getDisplayMetrics().density;
            // 14dp of padding around logos; at density 2.0 this is 28 px. Non-live rows get 0,
            // which also resets padding left over on a reused view.
            padding = (int) (14 * density); 
        }

        ImageView.ScaleType scaleType = isTvChannel 
                ? ImageView.ScaleType.FIT_CENTER 
                : ImageView.ScaleType.CENTER_CROP;

        // The scale type and padding are set on every bind because a view can be reused across
        // live and non-live rows.
        vh.thumbnailView.setScaleType(scaleType);
        
        // 2. PADDING APPLIZIEREN
        vh.thumbnailView.setPadding(padding, padding, padding, padding);

        // 3. NAME-EVALUATION: Untertitel, sonst Titel
        String channelName = recording.getSubtitle();
        // A null or blank subtitle falls back to the title.
        if (channelName == null || kotlin.text.StringsKt.isBlank(channelName)) {
            channelName = recording.getTitle();
        }

        // 4. KONTROLLEN-FLUSS (Bild oder Name)
        
        // CASE A: Keine TV-Quelle -> Bild laden (Center-Crop)
        if (!isTvChannel) {
            // The text view is hidden in this branch so text from an earlier live bind does not
            // stay visible.
            vh.endView.setVisibility(View.GONE);

            ImageView t = vh.thumbnailView;
            String p = recording.getPoster();
            Context ctx = t.getContext();
            coil.ImageLoader imgLoader = coil.Coil.imageLoader(ctx);
            coil.request.ImageRequest.Builder reqBuilder = new coil.request.ImageRequest.Builder(ctx);
            reqBuilder.data(p);
            reqBuilder.target(t);
            imgLoader.enqueue(reqBuilder.build());
        } else {
            // CASE B: Kein Logo vorhanden -> Name als Text anzeigen
            String poster = recording.getPoster();
            // Prüfen, ob die URL fehlt oder der String leer ist
            boolean hasNoPoster = (poster == null) || kotlin.text.StringsKt.isBlank(poster);

            if (hasNoPoster) {
                // Clearing the drawable keeps a previously loaded logo from showing next to the
                // name text.
                vh.thumbnailView.setImageDrawable(null);
                vh.endView.setText(channelName);
                vh.endView.setVisibility(View.VISIBLE);
            } 
            // CASE C: Es gibt ein Logo -> Textfeld ausblenden und Logo laden
            else {
                vh.endView.setVisibility(View.GONE);
                
                ImageView t = vh.thumbnailView;
                String p = recording.getPoster();
                Context ctx = t.getContext();
                coil.ImageLoader imgLoader = coil.Coil.imageLoader(ctx);
                coil.request.ImageRequest.Builder reqBuilder = new coil.request.ImageRequest.Builder(ctx);
                reqBuilder.data(p);
                reqBuilder.target(t);
                // Only the logo request gets a listener; it is built from the holder and the
                // channel name.
                reqBuilder.listener(new ImageListener(vh, channelName, vh, 13));
                
                imgLoader.enqueue(reqBuilder.build());
            }
        }

        // startView is hidden on every bind, whatever the row type.
        vh.startView.setVisibility(View.GONE);

        // Completed recordings are gated by RECORDING_PLAYBACK, all others by DOWNLOADS. A
        // disallowed row is dimmed to 45% opacity but keeps its click handlers.
        ProFeature feature = Intrinsics.areEqual(recording.getStatus(), "completed") ? ProFeature.RECORDING_PLAYBACK : ProFeature.DOWNLOADS;
        view.setAlpha(FeatureGate.isAllowed(feature) ? 1.0f : 0.45f);
        bindStatus(vh, recording, recording.getStatus(), recording.getProgress());
        view.setOnFocusChangeListener(new FocusChangeListener(vh, this.activity, recording, 3)::onFocusChange);
        view.setOnClickListener(new ClickHandler(this.activity, 15, recording));
        view.setOnLongClickListener(new ItemLongClickListener(this.activity, 6, recording));
    }

    /**
     * Takes status and progress as arguments rather than reading them from recording. status must
     * be non-null, because a string switch on null throws NullPointerException.
     */
    public static void bindStatus(EpgItemViewHolder vh, RecordingEntity recording, String status, int progress) {
        View view = vh.itemView;
        Context ctx = view.getContext();
        boolean z = false;
        // Negative progress is clamped to 0 before it reaches the bar or the text.
        if (progress < 0) {
            progress = 0;
        }
        vh.subtitleView.setVisibility(View.GONE);
        ProgressBar progressBar = vh.progressBar;
        TextView title = vh.titleView;
        switch (status) {
            case "queued":
            case "downloading":
                progressBar.setVisibility(View.VISIBLE);
                // The bar is indeterminate for kind "recording" or for progress 0. For example, a
                // download at 0 spins, while a download at 37 shows 37 and "downloading" text with
                // 37.
                if (Intrinsics.areEqual(recording.getKind(), "recording") || progress <= 0) {
                    z = true;
                }
                progressBar.setIndeterminate(z);
                // The progress value is set only when the bar is determinate.
                if (!progressBar.isIndeterminate()) {
                    progressBar.setProgress(progress);
                }
                
                title.setText(kotlin.jvm.internal.Intrinsics.areEqual(recording.getKind(), "recording") 
                        ? ctx.getString(R.string.recordings_status_recording) 
                        : ctx.getString(R.string.recordings_status_downloading_pct, progress));
                
                title.setTextSize(12.0f);
                // Active and paused rows use 12sp text in one color. Default rows use 13sp in
                // another color, so a reused view is always reset.
                title.setTextColor(-0xe1771b);
                break;
            case "paused":
                progressBar.setVisibility(View.VISIBLE);
                // Paused rows always show a determinate bar, even at 0.
                progressBar.setIndeterminate(false);
                progressBar.setProgress(progress);
                
                title.setText(ctx.getString(R.string.recordings_status_paused_pct, progress));
                
                title.setTextSize(12.0f);
                title.setTextColor(-0xe1771b);
                break;
            // Any other status, including "completed", hides the bar and shows the plain title.
            default:
                progressBar.setVisibility(View.GONE);
                title.setText(recording.getTitle());
                title.setTextSize(13.0f);
                title.setTextColor(-0x1f1913);
                break;
        }
    }
}
