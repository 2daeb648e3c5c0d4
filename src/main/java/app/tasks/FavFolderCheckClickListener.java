/*
 * Click handler for one favourite-folder checkbox shown for a channel in the player. It toggles
 * the box and mirrors the choice into the shared set of selected folder ids. It then launches a
 * FavoriteUpdater with the folder, the channel and the new checked state.
 */
package app.tasks;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.lifecycle.LifecycleOwnerKt;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.local.FavFolderEntity;
import de.melsaren.ui.PlayerActivity;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FavFolderCheckClickListener implements View.OnClickListener {

    public final PlayerActivity activity;
    public final CheckedTextView checkBox;
    public final Set selectedIds;
    public final FavFolderEntity folder;
    public final ChannelEntity channel;

    public FavFolderCheckClickListener(PlayerActivity playerActivity, CheckedTextView checkedTextView, Set set, FavFolderEntity favFolderEntity, ChannelEntity channelEntity) {
        this.activity = playerActivity;
        this.checkBox = checkedTextView;
        this.selectedIds = set;
        this.folder = favFolderEntity;
        this.channel = channelEntity;
    }

    @Override
    public final void onClick(View view) {
        // When FeatureGate denies FAVORITES_EDIT, nothing changes, not even the checkbox.
        if (FeatureGate.requireFeature(this.activity, ProFeature.FAVORITES_EDIT)) {
            CheckedTextView checkBox = this.checkBox;
            // The new state is the inverse of the current one; for example, an unchecked box
            // becomes checked and the folder's id is added to the set.
            boolean z = !checkBox.isChecked();
            checkBox.setChecked(z);
            Set set = this.selectedIds;
            Long id = this.folder.getId();
            if (z) {
                set.add(id);
            } else {
                set.remove(id);
            }
            // The updater runs on the activity's lifecycle scope and receives the new state z, not
            // the set.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteUpdater(this.activity, this.folder, this.channel, z, null));
        }
    }
}
