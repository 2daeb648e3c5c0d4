/*
 * Dialog button handler shared by several screens: kind picks the action and fixes how the two
 * captured objects are cast. Kinds 0, 2 and the default read a text input and do nothing when its
 * trimmed text is empty. Kinds 0 and the default save a named set of gains: they drop any entry
 * with the same name, append the new one with a copy of the current gains, store the list, launch
 * a coroutine to persist it and show a message with the name. Kind 1 launches removal of a
 * favourite channel, kind 2 a favourites refresh with the entered text, and kind 3 a file import.
 */
package app.tasks;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.FavoriteFolderChannelsActivity;
import de.melsaren.ui.FavoritesManagerActivity;
import de.melsaren.ui.LoginActivity;
import de.melsaren.ui.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class InputDialogListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 3 pick a branch and any other value runs the default; $input and $owner must
     * hold the types that branch casts to, or a ClassCastException follows.
     */
    public final int kind;
    public final KeyEvent.Callback $input;
    public final Object $owner;

    public InputDialogListener(KeyEvent.Callback callback, Object obj, int i) {
        this.kind = i;
        this.$input = callback;
        this.$owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        KeyEvent.Callback callback = this.$input;
        Object obj = this.$owner;
        switch (this.kind) {
            case 0:
                EditText editText = (EditText) callback;
                Intrinsics.checkNotNullParameter(editText, "$input");
                EqualizerPresenter equalizerPresenter = (EqualizerPresenter) obj;
                Intrinsics.checkNotNullParameter(equalizerPresenter, "this$0");
                // Trimming means "  Rock  " is saved as "Rock" and input made only of spaces is
                // ignored.
                String presetName = StringsKt.trim(editText.getText().toString()).toString();
                if (presetName.length() > 0) {
                    Iterable presets = equalizerPresenter.items;
                    ArrayList remaining = new ArrayList();
                    for (Object obj2 : presets) {
                        // Dropping same-named entries makes a save replace: with
                        // [("Rock",a),("Pop",b)] and the name "Rock", the list becomes
                        // [("Pop",b),("Rock",new gains)], so a replaced entry moves to the end.
                        if (!Intrinsics.areEqual(((Pair) obj2).getFirst(), presetName)) {
                            remaining.add(obj2);
                        }
                    }
                    float[] levels = equalizerPresenter.getCurrentGains();
                    // A copy, so later changes to the live gains array leave the saved entry
                    // unchanged.
                    float[] levelsCopy = Arrays.copyOf(levels, levels.length);
                    Intrinsics.checkNotNullExpressionValue(levelsCopy, "copyOf(...)");
                    ArrayList updated = (ArrayList) CollectionsKt.plus(remaining, new Pair(presetName, levelsCopy));
                    // The new list is stored before the save job starts, so the presenter already
                    // holds it while persisting runs.
                    equalizerPresenter.items = updated;
                    PresetSaveJob presetSaveJob = new PresetSaveJob(equalizerPresenter, updated);
                    BuildersKt.launch(equalizerPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, presetSaveJob);
                    EqualizerView presetView = equalizerPresenter.listener;
                    if (presetView != null) {
                        presetView.setPresetName(presetName);
                    }
                    // The resource is a format string taking the name as its one argument.
                    String message = String.format(equalizerPresenter.loadString(2131886288), Arrays.copyOf(new Object[]{presetName}, 1));
                    Toast.makeText(equalizerPresenter.context, message, 0).show();
                }
                break;
            case 1:
                int i1 = FavoriteFolderChannelsActivity.DEFAULT_INDEX;
                FavoriteFolderChannelsActivity favoriteFolderChannelsActivity = (FavoriteFolderChannelsActivity) callback;
                Intrinsics.checkNotNullParameter(favoriteFolderChannelsActivity, "this$0");
                ChannelEntity channelEntity = (ChannelEntity) obj;
                Intrinsics.checkNotNullParameter(channelEntity, "$ch");
                // Launched on the activity's lifecycle scope, so the removal is cancelled if the
                // activity is destroyed first.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(favoriteFolderChannelsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> FavChannelsRemoverKt.removeFavChannel(favoriteFolderChannelsActivity, channelEntity, cont));
                break;
            case 2:
                int i4 = FavoritesManagerActivity.DEFAULT_INDEX;
                EditText editText2 = (EditText) callback;
                Intrinsics.checkNotNullParameter(editText2, "$input");
                FavoritesManagerActivity favoritesManagerActivity = (FavoritesManagerActivity) obj;
                Intrinsics.checkNotNullParameter(favoritesManagerActivity, "this$0");
                String trim = StringsKt.trim(editText2.getText().toString()).toString();
                if (trim.length() > 0) {
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(favoritesManagerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new FavoritesRefresher(favoritesManagerActivity, trim).invoke(cont));
                    break;
                }
                break;
            case 3:
                int i2 = LoginActivity.INITIAL_STATE;
                LoginActivity loginActivity = (LoginActivity) callback;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // The pressed button index from onClick goes on to the import job, and $owner must
                // be a List here.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportFileJob(loginActivity, (List) obj, i, null));
                break;
            default:
                int i3 = PlayerActivity.DEFAULT_FLAGS;
                EditText editText3 = (EditText) callback;
                Intrinsics.checkNotNullParameter(editText3, "$input");
                PlayerActivity playerActivity = (PlayerActivity) obj;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                String trim2 = StringsKt.trim(editText3.getText().toString()).toString();
                if (trim2.length() > 0) {
                    Iterable iterable = playerActivity.channelHistory;
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : iterable) {
                        if (!Intrinsics.areEqual(((Pair) obj2).getFirst(), trim2)) {
                            arrayList.add(obj2);
                        }
                    }
                    // Same save steps as kind 0, but on PlayerActivity's list and its
                    // selectedPresetValues array.
                    float[] fArr = playerActivity.selectedPresetValues;
                    float[] copyOf = Arrays.copyOf(fArr, fArr.length);
                    Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
                    ArrayList s0 = (ArrayList) CollectionsKt.plus(arrayList, new Pair(trim2, copyOf));
                    playerActivity.channelHistory = s0;
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistSaveTask(playerActivity, s0, null));
                    EqualizerView equalizerView = playerActivity.bufferManager;
                    if (equalizerView != null) {
                        equalizerView.setPresetName(trim2);
                    }
                    // Formats the same resource as kind 0 with the name, then hands the text to
                    // setSortOrder.
                    String string = playerActivity.getString(2131886288, trim2);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    playerActivity.setSortOrder(string);
                    break;
                }
                break;
        }
    }
}
