package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.local.FavFolderEntity;
import de.melsaren.data.local.SeriesItemEntity;
import de.melsaren.data.local.VodStreamEntity;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppEnv;

/**
 * Dispatches one of three click handlers chosen by kind. The types that owner, payload and entity
 * must have depend on kind; a mismatch fails with ClassCastException in onClick.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object entity;

    /**
     * Argument order is (owner, payload, entity, kind). This differs from ItemLongClickListener,
     * which takes (owner, kind, payload).
     */
    public ItemClickListener(Object owner, Object payload, Object entity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // EPG favourite folder: the popover closes before the gate check, so it stays hidden
            // even when the feature is refused.
            case 0: {
                EpgOverlay epgOverlay = (EpgOverlay) owner;
                Intrinsics.checkNotNullParameter(epgOverlay, "this$0");
                FavFolderEntity favFolderEntity = (FavFolderEntity) payload;
                Intrinsics.checkNotNullParameter(favFolderEntity, "$f");
                ChannelEntity channelEntity = (ChannelEntity) entity;
                Intrinsics.checkNotNullParameter(channelEntity, "$ch");
                epgOverlay.host.activity.getPopover().hide();
                long folderId = favFolderEntity.getId();
                long streamId = channelEntity.getStreamId();
                // PRO-Gate: Favoriten bearbeiten
                FeatureGate.INSTANCE.getClass();
                // The job is only started when the gate grants FAVORITES_EDIT. Otherwise the click
                // does nothing beyond hiding the popover.
                if (FeatureGate.requireFeature(epgOverlay.activity, ProFeature.FAVORITES_EDIT)) {
                    // Job im Lifecycle-Scope der Activity starten
                    H2.A_2.r(LifecycleOwnerKt.getLifecycleScope(epgOverlay.activity), null, null,
                            new OpenFavoriteFolderJob(epgOverlay, folderId, streamId, null), 3);
                }
                return;
            }
            case 1: {
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) owner;
                SeriesItemAdapter seriesItemAdapter = (SeriesItemAdapter) payload;
                SeriesItemEntity seriesItemEntity = (SeriesItemEntity) entity;
                Intrinsics.checkNotNullParameter(channelViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(seriesItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(seriesItemEntity, "$s");
                Context context = channelViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The touch-only flag is computed once and cached in AppEnv. Later clicks skip the
                // PackageManager queries.
                Boolean cached = AppEnv.touchOnlyCache;
                boolean touchOnly;
                if (cached != null) {
                    touchOnly = cached;
                } else {
                    PackageManager packageManager = context.getApplicationContext().getPackageManager();
                    // A device counts as touch-only when it has a touchscreen and is not a
                    // leanback device.
                    touchOnly = packageManager.hasSystemFeature("android.hardware.touchscreen") && !packageManager.hasSystemFeature("android.software.leanback");
                    AppEnv.touchOnlyCache = touchOnly;
                }
                if (touchOnly) {
                    // Touch: erster Tipp fokussiert, zweiter Tipp öffnet
                    if (seriesItemAdapter.selectedId == seriesItemEntity.getSeriesId()) {
                        seriesItemAdapter.onItemSelected.invoke(seriesItemEntity);
                    } else {
                        // First tap only stores the id and moves focus. The same item must be
                        // tapped again to open it.
                        seriesItemAdapter.selectedId = seriesItemEntity.getSeriesId();
                        channelViewHolder.itemView.requestFocus();
                    }
                } else {
                    // Without touch-only, a click opens the item at once, with no focus step.
                    seriesItemAdapter.onItemSelected.invoke(seriesItemEntity);
                }
                return;
            }
            // Any kind other than 0 and 1 lands here, with the holder, adapter and stream entity
            // types.
            default: {
                MovieViewHolder movieViewHolder = (MovieViewHolder) owner;
                VodStreamAdapter vodStreamAdapter = (VodStreamAdapter) payload;
                VodStreamEntity vodStreamEntity = (VodStreamEntity) entity;
                Intrinsics.checkNotNullParameter(movieViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(vodStreamAdapter, "this$0");
                Intrinsics.checkNotNullParameter(vodStreamEntity, "$m");
                Context context = movieViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Boolean cached = AppEnv.touchOnlyCache;
                boolean touchOnly;
                if (cached != null) {
                    touchOnly = cached;
                } else {
                    PackageManager packageManager = context.getApplicationContext().getPackageManager();
                    touchOnly = packageManager.hasSystemFeature("android.hardware.touchscreen") && !packageManager.hasSystemFeature("android.software.leanback");
                    AppEnv.touchOnlyCache = touchOnly;
                }
                if (touchOnly) {
                    // Touch: erster Tipp fokussiert, zweiter Tipp öffnet
                    if (vodStreamAdapter.lastFocusedId == vodStreamEntity.getStreamId()) {
                        vodStreamAdapter.onItemLongClick.invoke(vodStreamEntity);
                    } else {
                        vodStreamAdapter.lastFocusedId = vodStreamEntity.getStreamId();
                        movieViewHolder.itemView.requestFocus();
                    }
                } else {
                    vodStreamAdapter.onItemLongClick.invoke(vodStreamEntity);
                }
                return;
            }
        }
    }
}
