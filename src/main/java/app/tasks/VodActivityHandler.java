/*
 * Runs the VOD screen's callbacks, chosen by kind. Kind 0 schedules a debounced category switch, 1
 * handles a category click, 2 opens a category item, 3 launches the movie menu, and any other
 * value opens a movie's detail screen. Kinds 0 to 2 expect a CategoryItem and the others a
 * VodStreamEntity; a different type fails the cast. Each returns Unit, and slower work runs in
 * coroutines on the activity's lifecycle scope.
 */
package app.tasks;

import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwnerKt;
import app.diag.LruCache;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.VodCategoryEntity;
import de.melsaren.data.local.VodStreamEntity;
import de.melsaren.ui.VodActivity;
import de.melsaren.ui.VodDetailActivity;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VodActivityHandler extends Lambda implements Function1 {

    public final int kind;

    public final VodActivity activity;

    public VodActivityHandler(int i, VodActivity vodActivity) {
        super(1);
        this.kind = i;
        this.activity = vodActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CategoryItem item = (CategoryItem) obj;
                Intrinsics.checkNotNullParameter(item, "item");
                VodActivity videoActivity = this.activity;
                // Ignored while loading or while pendingIndex is 0 or more. Only when neither
                // holds is the slider shown and a switch considered.
                if (!videoActivity.isLoading && videoActivity.pendingIndex < 0) {
                    videoActivity.setSliderVisible(true);
                    String itemCategoryId = item.category.getCategoryId();
                    String selectedCategoryId = null;
                    CategoryItem selectedItem = videoActivity.getCurrentCategory();
                    if (selectedItem != null) {
                        VodCategoryEntity selectedEntity = selectedItem.category;
                        if (selectedEntity != null) {
                            selectedCategoryId = selectedEntity.getCategoryId();
                        }
                    }
                    // Only a different category schedules a switch. Picking the current one again
                    // does nothing, and so does a pair of null ids.
                    if (!Intrinsics.areEqual(itemCategoryId, selectedCategoryId)) {
                        // Debounce: the previous pending runnable is removed before a new one is
                        // posted 180 ms later, so only the last item in a fast run is applied. For
                        // example, items at 0, 100 and 250 ms give a single switch at 430 ms.
                        Runnable runnable = videoActivity.pendingRunnable;
                        Handler handler = videoActivity.handler;
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        videoActivity.pendingRunnable = new androidx.media3.exoplayer.video.E_2(videoActivity, 29, item);
                        handler.postDelayed(videoActivity.pendingRunnable, 180L);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                CategoryItem item2 = (CategoryItem) obj;
                Intrinsics.checkNotNullParameter(item2, "item");
                LruCache cache = VodActivity.DEFAULT_CONFIG;
                VodActivity videoActivity2 = this.activity;
                videoActivity2.getClass();
                // Parental categories never show items here. A pending reload is run first;
                // otherwise ParentalCategoryCoroutine runs.
                if (item2.isParental) {
                    if (videoActivity2.getPendingReload()) {
                        // The flag is cleared before the launch, so the next click runs
                        // ParentalCategoryCoroutine instead of another reload.
                        videoActivity2.setPendingReload(false);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videoActivity2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReloadVodCoroutine(videoActivity2, null));
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videoActivity2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ParentalCategoryCoroutine(videoActivity2, null));
                    }
                } else {
                    // Non-parental categories show their items at once, and focus moves to the
                    // grid.
                    videoActivity2.showItems(item2);
                    videoActivity2.getGridView().requestFocus();
                }
                return Unit.INSTANCE;
            case 2:
                CategoryItem item3 = (CategoryItem) obj;
                Intrinsics.checkNotNullParameter(item3, "item");
                LruCache cache2 = VodActivity.DEFAULT_CONFIG;
                this.activity.openItem(item3);
                return Unit.INSTANCE;
            case 3:
                VodStreamEntity m = (VodStreamEntity) obj;
                Intrinsics.checkNotNullParameter(m, "m");
                LruCache cache3 = VodActivity.DEFAULT_CONFIG;
                VodActivity videoActivity3 = this.activity;
                videoActivity3.getClass();
                // The movie menu coroutine receives the stream and is cancelled together with the
                // activity's lifecycle scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videoActivity3), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MovieMenuTask(videoActivity3, m, null));
                return Unit.INSTANCE;
            default:
                VodStreamEntity entity = (VodStreamEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "m");
                VodActivity videoActivity4 = this.activity;
                CategoryItem selectedCategory = videoActivity4.getCurrentCategory();
                VodCategoryEntity selectedEntity = selectedCategory != null ? selectedCategory.category : null;
                // The gate applies only when the selected category id equals " __verlauf", leading
                // space included. Streams from any other category, or with no category selected,
                // open without a check.
                if (!Intrinsics.areEqual(selectedEntity != null ? selectedEntity.getCategoryId() : null, " __verlauf") || FeatureGate.INSTANCE.requireFeature(videoActivity4, ProFeature.VOD_EXTRAS)) {
                    Intent intent = new Intent(videoActivity4, VodDetailActivity.class);
                    // The detail screen receives the stream id, the name as title, the extension
                    // and the playlist id as intent extras.
                    intent.putExtra("stream_id", entity.getStreamId());
                    intent.putExtra("title", entity.getName());
                    intent.putExtra("ext", entity.getExt());
                    intent.putExtra("playlist_id", videoActivity4.getPlaylistId());
                    videoActivity4.startActivity(intent);
                }
                return Unit.INSTANCE;
        }
    }
}
