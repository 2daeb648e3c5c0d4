/*
 * Decides which way a favourite-folder toggle goes and hands the work to a FavFolderToggle
 * coroutine on the activity's lifecycle scope. invoke only computes whether the folder entity's id
 * is already in favoriteIds, then launches without awaiting. The coroutine receives the activity,
 * entity, folder name, stream id, that flag and the view model.
 */
package app.tasks;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.data.local.FavFolderEntity;
import de.melsaren.ui.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Lambda für einen Favoriten-Toggle: fügt den Stream dem Ordner hinzu, wenn er noch
 * nicht enthalten ist, sonst wird er entfernt.
 */
public final class FavoriteToggle extends Lambda implements Function0 {
    public final Set favoriteIds;
    public final FavFolderEntity entity;
    public final PlayerActivity activity;
    public final String folderName;
    public final long streamId;
    public final ChannelGroup viewModel;

    public FavoriteToggle(Set favoriteIds, FavFolderEntity entity, PlayerActivity playerActivity,
                          String folderName, long streamId, ChannelGroup viewModel) {
        super(0);
        this.favoriteIds = favoriteIds;
        this.entity = entity;
        this.activity = playerActivity;
        this.folderName = folderName;
        this.streamId = streamId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Long id = this.entity.getId();
        // adding is true when the folder id is absent from favoriteIds. The set is read once here,
        // so later changes to it do not alter this launch.
        boolean adding = !this.favoriteIds.contains(id);
        PlayerActivity playerActivity = this.activity;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                 new FavFolderToggle(playerActivity, this.entity,
                         this.folderName, this.streamId, adding,
                         this.viewModel, null));
        return Unit.INSTANCE;
    }
}
