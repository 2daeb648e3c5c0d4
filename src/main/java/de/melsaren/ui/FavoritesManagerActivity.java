/*
 * Screen that lists favorite folders and lets them be reordered. onCreate sets up a vertical list,
 * attaches a click handler to one button and calls loadFolders, which runs a lifecycle-scoped
 * loader task. moveFolder works out a new order from folders and hands the reordered copy to a
 * background job instead of changing folders itself.
 */
package de.melsaren.ui;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.backend.DialogClickListener;
import de.melsaren.data.local.FavFolderEntity;

import app.tasks.FavFolderIdsJob;
import app.tasks.FavoritesLoaderKt;
import app.tasks.AppLocale;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesManagerActivity extends HostActivity {

    public static final int STABILITY;

    public List folders;
    public RecyclerView foldersView;
    public View emptyView;

    static {
        STABILITY = 0;
    }

    public FavoritesManagerActivity() {
        // Starts as an empty read-only list; moveFolder never mutates it and works on a copy
        // instead.
        this.folders = (List) CollectionsKt.emptyList();
    }

    @Override
    public final void attachBaseContext(final Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        super.attachBaseContext(AppLocale.applyLanguage(context));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131623964);
        final View viewById = this.findViewById(2131427617);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.foldersView = (RecyclerView) viewById;
        final View viewById2 = this.findViewById(2131427616);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.emptyView = viewById2;
        final RecyclerView recyclerView = this.foldersView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foldersView");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.findViewById(2131427438).setOnClickListener(new DialogClickListener(7, this));
        this.loadFolders();
    }

    /**
     * Each call launches a new loader coroutine in the lifecycle scope, which is cancelled along
     * with the activity.
     */
    public final void loadFolders() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> FavoritesLoaderKt.favoritesLoader(this, cont));
    }

    public final void moveFolder(final FavFolderEntity favFolderEntity, final int offset) {
        final Iterator iterator = this.folders.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            // Folders are matched by id, so the passed entity need not be the same object held in
            // the list.
            if (((FavFolderEntity) iterator.next()).getId() == favFolderEntity.getId()) {
                break;
            }
            ++index;
        }
        final int target = offset + index;
        // index >= 0 matters: a folder that is not found gives -1, and -1 + 1 = 0 would otherwise
        // be a valid target. Moves past either end are ignored rather than wrapped; with 3
        // folders, moving index 2 by +1 gives 3 and does nothing.
        if (index >= 0 && target >= 0 && target < this.folders.size()) {
            final ArrayList list = (ArrayList) CollectionsKt.toMutableList(this.folders);
            list.remove(index);
            // The passed entity, not the list's own element, is inserted at the target.
            list.add(target, favFolderEntity);
            // Only the copy carries the new order; this method leaves folders unchanged.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new FavFolderIdsJob(this, list).run(cont));
        }
    }
    // Members the j2 partition's callers use
    // The helpers' class-init read (FolderMenuListener, InputDialogListener) names STABILITY so.
    public static final int INITIAL_INDEX = STABILITY;
    public static final int DEFAULT_INDEX = STABILITY;
}
