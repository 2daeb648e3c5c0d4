/*
 * Click listener for three VodActivity buttons, chosen by kind. Kinds 0 and 1 first pass
 * FeatureGate.requireFeature for VOD_EXTRAS and do nothing when it returns false. Kind 0 steps the
 * sort mode and shows its label. Kind 1 opens the filter dialog for the current category, fills
 * its ListCache from stored recent items and launches LoadVodJob in the activity's lifecycle
 * scope. Any other kind opens SearchActivity.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import app.dispatch.TaskRunnable;
import app.util.DispatchLambda;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.SearchActivity;
import de.melsaren.ui.VodActivity;

import java.util.ArrayList;

public final class VodClickListener implements View.OnClickListener {
    public final int kind;
    public final VodActivity activity;

    public VodClickListener(int kind, VodActivity vodActivity) {
        super();
        this.kind = kind;
        this.activity = vodActivity;
    }

    @Override
    public final void onClick(View view) {
        VodActivity vodActivity = this.activity;
        switch (kind) {
            case 0: {
                if (FeatureGate.requireFeature(vodActivity, ProFeature.VOD_EXTRAS)) {
                    // Cycles through the sort labels: with 3 labels, mode 2 becomes (2 + 1) % 3 =
                    // 0.
                    vodActivity.setSortMode((vodActivity.getSortMode() + 1) % vodActivity.getSortLabels().length);
                    ImageView sortBtn = vodActivity.sortBtn;
                    if (sortBtn == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sortBtn");
                        throw null;
                    }

                    // Mode 0 gets one tint and every other mode another, so the button shows
                    // whether a non-default sort is active.
                    sortBtn.setImageTintList(ColorStateList.valueOf((vodActivity.getSortMode() == 0 ? -1 : -14776091)));
                    int resId = vodActivity.getSortLabels()[vodActivity.getSortMode()];
                    String s = vodActivity.getString(resId);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
                    vodActivity.showMessage(s);
                    // The grid update runs as TaskRunnable 13 posted to the grid view, so it
                    // happens after this click handler returns.
                    vodActivity.getGridView().post(new TaskRunnable(13, vodActivity));
                }

                return;
            }
            case 1: {
                if (FeatureGate.requireFeature(vodActivity, ProFeature.VOD_EXTRAS)) {
                    CategoryItem item = vodActivity.getCurrentCategory();
                    // Without a current category the click does nothing.
                    if (item != null) {
                        View focus = vodActivity.getCurrentFocus();
                        if (focus == null) {
                            focus = vodActivity.filterBtn;
                            if (focus == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterBtn");
                                throw null;
                            }
                        }

                        // The focused view, or filterBtn when nothing has focus, is remembered in
                        // lastFocus before the dialog opens.
                        vodActivity.lastFocus = focus;
                        ListCache listCache = new ListCache();
                        kotlin.text.Regex pattern = MediaTitleUtils.PIPE_CODE_PATTERN;
                        MediaTitleUtils.showFilterDialog(vodActivity, vodActivity.getPopover(), vodActivity.getFilterState(), listCache, new DispatchLambda(vodActivity, 12, item));
                        ArrayList recent = app.util.AppEnv.loadRecentItems(vodActivity, "vod", vodActivity.getPlaylistId(), item.cat.getCategoryId());
                        // A null result leaves the cache's recent list unset; otherwise the loader
                        // is called only if one has been set on the cache.
                        if (recent != null) {
                            listCache.recentCache = recent;
                            kotlin.jvm.functions.Function0 loader = listCache.loader;
                            if (loader != null) {
                                loader.invoke();
                            }
                        }

                        // The job runs in the activity's lifecycleScope, so it is cancelled when
                        // the activity is destroyed; it gets the same ListCache that was passed to
                        // the dialog.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(vodActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadVodJob(vodActivity, item, listCache, null));
                    }
                }

                return;
            }
            default: {
                vodActivity.startActivity(new Intent(((Context) vodActivity), SearchActivity.class));
                return;
            }
        }
    }
}
