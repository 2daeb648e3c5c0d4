/*
 * Zero-argument action bound to a player activity and a channel group, with classId choosing what
 * it does. Code 0 launches OpenGroupJob and any value above 3 launches LoadGroupJob, both on the
 * activity's lifecycle scope with the group's name. Codes 1 and 3 open the group options. Code 2
 * checks the favourites-edit feature and then runs FavoriteFolderLoader in a coroutine. Every
 * branch returns Unit.
 */
package app.tasks;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PlayerActivityAction extends Lambda implements Function0 {
    public final int classId;
    public final PlayerActivity activity;
    public final ChannelGroup group;

    public PlayerActivityAction(PlayerActivity activity, ChannelGroup group, int classId) {
        super(0);
        this.classId = classId;
        this.activity = activity;
        this.group = group;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChannelEntity firstOrNull;
        Unit unit;
        int i = this.classId;
        unit = Unit.INSTANCE;
        PlayerActivity playerActivity = this.activity;
        ChannelGroup channelGroup = this.group;
        switch (i) {
            case 0:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenGroupJob(playerActivity, channelGroup.name, null));
                break;
            case 1:
                PlayerActivity.showGroupOptions(playerActivity, channelGroup);
                break;
            case 2:
                FeatureGate featureGate = FeatureGate.INSTANCE;
                ProFeature proFeature = ProFeature.FAVORITES_EDIT;
                featureGate.getClass();
                // requireFeature gates the edit: when it returns false, nothing is launched and
                // the action just returns Unit.
                if (FeatureGate.requireFeature(playerActivity, proFeature)) {
                    firstOrNull = (ChannelEntity) CollectionsKt.firstOrNull(channelGroup.playListsINCategories);
                    // The folder name comes from the first channel's category id, with the group's
                    // categoryId as the fallback. An empty group with no categoryId does nothing.
                    String categoryName = firstOrNull != null ? firstOrNull.getCategoryId() : null;
                    if (categoryName == null) {
                        categoryName = channelGroup.categoryId;
                    }
                    if (categoryName != null) {
                        final String folderName = categoryName;
                        // The loader gets the activity, the resolved folder name and the whole
                        // group, and runs inside the launched coroutine.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new FavoriteFolderLoader(playerActivity, folderName, channelGroup).execute(cont));
                        break;
                    } else {
                        return unit;
                    }
                }
                break;
            case 3:
                PlayerActivity.showGroupOptions(playerActivity, channelGroup);
                break;
            default:
                // Any classId other than 0 to 3 ends up here.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadGroupJob(playerActivity, channelGroup.name, null));
                break;
        }
        return unit;
    }
}
