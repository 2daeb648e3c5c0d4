/*
 * Handles callbacks from the series screen for both category rows and series items, with `kind`
 * choosing the job and the type of the argument. Kind 0 debounces category selection through the
 * activity's handler and its pending runnable. Kind 1 handles category clicks, where parental
 * categories toggle through coroutines and others open in the grid. Kind 2 opens a category's menu
 * and kind 3 builds a series context menu in a coroutine. Any other kind opens the series detail
 * screen, gated by a feature check for one special category.
 */
package app.tasks;

import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.SeriesCategoryEntity;
import de.melsaren.data.local.SeriesItemEntity;
import de.melsaren.ui.SeriesActivity;
import de.melsaren.ui.SeriesDetailActivity;

public final class SeriesItemHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * 0 to 3 pick the cases below and any other value opens details. Cases 0 to 2 expect a CatItem
     * and the rest a SeriesItemEntity.
     */
    public final int kind;
    public final SeriesActivity activity;

    public SeriesItemHandler(int room, SeriesActivity seriesActivity) {
        super(1);
        this.kind = room;
        this.activity = seriesActivity;
    }

    @Override
    public final Object invoke(Object data) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SeriesActivity seriesActivity = this.activity;
        switch (this.kind) {
            case 0: {
                CatItem catItem = (CatItem) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(catItem, "item");
                // Selection is ignored while the activity is busy or an index is pending
                // (pendingIndex 0 or more).
                if (!seriesActivity.busy && seriesActivity.pendingIndex < 0) {
                    seriesActivity.setSliderVisible(true);
                    String categoryId = catItem.cat.getCategoryId();
                    String selectedId = null;
                    CatItem catItem2 = seriesActivity.selectedCategory;
                    if (catItem2 != null) {
                        SeriesCategoryEntity seriesCategoryEntity = catItem2.cat;
                        if (seriesCategoryEntity != null) {
                            selectedId = seriesCategoryEntity.getCategoryId();
                        }
                    }
                    // Debounce category switches so quick scrolling doesn't load every category.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(categoryId, selectedId)) {
                        androidx.media3.exoplayer.video.E_2 pending = seriesActivity.getPendingDispatch();
                        Handler handler = seriesActivity.handler;
                        if (pending != null) {
                            // Removing the older runnable first means that, within any 180 ms
                            // window, only the last highlighted category is dispatched.
                            handler.removeCallbacks(pending);
                        }
                        androidx.media3.exoplayer.video.E_2 dispatchRunnable = new androidx.media3.exoplayer.video.E_2(seriesActivity, 26, catItem);
                        // Stored on the activity so the next selection can find and cancel it.
                        seriesActivity.setPendingDispatch(dispatchRunnable);
                        handler.postDelayed(dispatchRunnable, 180L);
                    }
                }
                return unit;
            }

            case 1: {
                CatItem catItem = (CatItem) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(catItem, "item");
                app.diag.LruCache cache = SeriesActivity.categoryCache;
                if (catItem.isParental) {
                    // While expanded, a click clears the flag and FirstParentalCategoryTask
                    // collapses the list. While locked, ParentalCategoryTask asks for the PIN.
                    boolean expanded = seriesActivity.getParentalExpanded();
                    if (expanded) {
                        seriesActivity.setParentalExpanded(false);
                        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(seriesActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FirstParentalCategoryTask(seriesActivity, null));
                    } else {
                        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(seriesActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ParentalCategoryTask(seriesActivity, null));
                    }
                } else {
                    // Focus moves to the grid after the category is shown, so the remote lands on
                    // its items.
                    seriesActivity.showCategory(catItem);
                    seriesActivity.getGridView().requestFocus();
                }
                return unit;
            }

            case 2: {
                CatItem catItem = (CatItem) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(catItem, "item");
                app.diag.LruCache cache2 = SeriesActivity.categoryCache;
                seriesActivity.showCategoryMenu(catItem);
                return unit;
            }

            case 3: {
                SeriesItemEntity seriesItemEntity = (SeriesItemEntity) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seriesItemEntity, "s");
                app.diag.LruCache cache3 = SeriesActivity.categoryCache;
                seriesActivity.getClass();
                // Runs in the lifecycle scope, so the menu work is cancelled if the activity is
                // destroyed.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(seriesActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SeriesContextMenuBuilder(seriesActivity, seriesItemEntity).invoke(cont));
                return unit;
            }

            default: {
                SeriesItemEntity seriesItemEntity2 = (SeriesItemEntity) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seriesItemEntity2, "s");
                CatItem selected = seriesActivity.selectedCategory;
                String categoryId2 = null;
                if (selected != null) {
                    SeriesCategoryEntity seriesCategoryEntity3 = selected.cat;
                    if (seriesCategoryEntity3 != null) {
                        categoryId2 = seriesCategoryEntity3.getCategoryId();
                    }
                }
                // The id is compared exactly, leading space included. Only this category needs the
                // VOD_EXTRAS feature, and if the gate refuses, nothing opens.
                if (kotlin.jvm.internal.Intrinsics.areEqual(categoryId2, " __verlauf")) {
                    FeatureGate featureGate = FeatureGate.INSTANCE;
                    ProFeature feature = ProFeature.VOD_EXTRAS;
                    featureGate.getClass();
                    boolean isAllowed = FeatureGate.requireFeature(seriesActivity, feature);
                    if (!isAllowed) {
                        return unit;
                    }
                }
                // The detail screen gets the series id, title, the activity's playlist id and the
                // cover through these four extras.
                Intent intent2 = new Intent(seriesActivity, SeriesDetailActivity.class);
                intent2.putExtra("series_id", seriesItemEntity2.getSeriesId());
                intent2.putExtra("title", seriesItemEntity2.getName());
                intent2.putExtra("playlist_id", seriesActivity.getPlaylistId());
                intent2.putExtra("cover", seriesItemEntity2.getCover());
                seriesActivity.startActivity(intent2);
                return unit;
            }
        }
    }
}
