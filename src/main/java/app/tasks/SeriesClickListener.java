/*
 * Handles clicks on three series-screen controls, chosen by kind. Kind 0 cycles the sort mode,
 * kind 1 opens the filter dialog for the selected category, and any other value opens
 * SearchActivity. Kinds 0 and 1 act only when FeatureGate grants the VOD extras feature. Each
 * branch reads and writes the SeriesActivity's fields and views directly, so it must run on that
 * activity's UI thread.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwnerKt;
import app.diag.LruCache;
import app.dispatch.TaskRunnable;
import app.util.DispatchLambda;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.SearchActivity;
import de.melsaren.ui.SeriesActivity;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SeriesClickListener implements View.OnClickListener {

    public final int kind;

    public final SeriesActivity activity;

    public SeriesClickListener(int i, SeriesActivity seriesActivity) {
        this.kind = i;
        this.activity = seriesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LruCache lruCache = SeriesActivity.categoryCache;
                SeriesActivity seriesActivity = this.activity;
                Intrinsics.checkNotNullParameter(seriesActivity, "this$0");
                if (FeatureGate.INSTANCE.requireFeature(seriesActivity, ProFeature.VOD_EXTRAS)) {
                    // The sort mode wraps modulo the number of label resources. For example, with
                    // 3 labels mode 2 becomes (2 + 1) % 3 = 0. An empty label array would cause a
                    // division by zero.
                    seriesActivity.sortMode = (seriesActivity.sortMode + 1) % seriesActivity.sortLabelRes.length;
                    ImageView imageView = seriesActivity.sortBtn;
                    // sortBtn is initialised late. A click before it is set throws here instead of
                    // continuing.
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sortBtn");
                        throw null;
                    }
                    // Mode 0 tints the button -1 and every other mode tints it -14776091, so the
                    // first sort mode looks different from the rest.
                    imageView.setImageTintList(ColorStateList.valueOf(seriesActivity.sortMode == 0 ? -1 : -14776091));
                    String string = seriesActivity.getString(seriesActivity.sortLabelRes[seriesActivity.sortMode]);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    seriesActivity.showToast(string);
                    // Posting TaskRunnable kind 11 to the grid queues that work on the grid's
                    // message queue instead of running it inside this click.
                    seriesActivity.getGridView().post(new TaskRunnable(11, seriesActivity));
                }
                break;
            case 1:
                SeriesActivity seriesActivity2 = this.activity;
                LruCache lruCache2 = SeriesActivity.categoryCache;
                Intrinsics.checkNotNullParameter(seriesActivity2, "this$0");
                if (FeatureGate.INSTANCE.requireFeature(seriesActivity2, ProFeature.VOD_EXTRAS)) {
                    CatItem categoryItem = seriesActivity2.selectedCategory;
                    // Without a selected category, the click does nothing.
                    if (categoryItem != null) {
                        View currentFocus = seriesActivity2.getCurrentFocus();
                        // Saves the current focus, or filterBtn when nothing has focus, in
                        // lastFocus before the dialog opens. A missing filterBtn throws.
                        if (currentFocus == null) {
                            currentFocus = seriesActivity2.filterBtn;
                            if (currentFocus == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("filterBtn");
                                throw null;
                            }
                        }
                        seriesActivity2.lastFocus = currentFocus;
                        // The same ListCache instance goes to the dialog and to SeriesLoader3, so
                        // both work on shared contents.
                        ListCache listCache = new ListCache();
                        kotlin.text.Regex pipeCodePattern = MediaTitleUtils.PIPE_CODE_PATTERN;
                        MediaTitleUtils.showFilterDialog(seriesActivity2, seriesActivity2.getPopover(), seriesActivity2.filterState, listCache, new DispatchLambda(seriesActivity2, 10, categoryItem));
                        // Stored recent items for this playlist and category, if any, are placed
                        // in the cache. The cache's loader, if set, is invoked right away, before
                        // SeriesLoader3 is launched.
                        ArrayList recentList = app.util.AppEnv.loadRecentItems(seriesActivity2, "series", seriesActivity2.getPlaylistId(), categoryItem.cat.getCategoryId());
                        if (recentList != null) {
                            listCache.recentCache = recentList;
                            Function0 function0 = listCache.loader;
                            if (function0 != null) {
                                function0.invoke();
                            }
                        }
                        List list = seriesActivity2.filteredCategories;
                        // SeriesLoader3 receives the cache, the selected category and the current
                        // filteredCategories list, and runs on the activity's lifecycle scope.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(seriesActivity2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SeriesLoader3(listCache, seriesActivity2, categoryItem, list, null));
                    }
                }
                break;
            default:
                LruCache lruCache3 = SeriesActivity.categoryCache;
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // Search opens without any feature check.
                context.startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }
}
