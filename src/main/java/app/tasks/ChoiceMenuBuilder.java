/*
 * Fills a popover's content layout with the menu for one item: first a leading action entry, then
 * one checkable row per folder marked with whether the item is already in it, then the activity's
 * remaining actions for that item. It is a one-argument function, so the caller supplies the
 * content view when the popover is shown. The activity's popover must already be set, because the
 * leading entry and every action entry are built through it. Folder toggles go to
 * CheckedToggleClickListener with the item id, and each extra action is wrapped in ActionLambda
 * before it is added.
 */
package app.tasks;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import app.settings.ActionLambda;
import de.melsaren.remote.RemoteFolderDto;
import de.melsaren.ui.RemoteActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ChoiceMenuBuilder extends Lambda implements Function1 {

    public final RemoteActivity activity;

    /**
     * Elements are read as RemoteFolderDto, and the list order is the order of the folder rows.
     */
    public final List folders;

    /**
     * Passed both to each folder row's toggle listener and to buildMenuItems, so every row and
     * entry acts on the same item.
     */
    public final long itemId;

    public final String itemName;

    public ChoiceMenuBuilder(RemoteActivity remoteActivity, List list, long j, String str) {
        super(1);
        this.activity = remoteActivity;
        this.folders = list;
        this.itemId = j;
        this.itemName = str;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // The content view must be non-null and a LinearLayout; entries are appended in order
        // after whatever it already holds.
        Intrinsics.checkNotNullParameter(view, "content");
        LinearLayout linearLayout = (LinearLayout) view;
        RemoteActivity remoteActivity = this.activity;
        PopoverMenu popoverMenu = remoteActivity.popover;
        if (popoverMenu != null) {
            View createItem = popoverMenu.createItem(remoteActivity.getString(2131886640), new RemoteActionHandler(remoteActivity, 3));
            linearLayout.addView(createItem);
            List<RemoteFolderDto> list = this.folders;
            long j = this.itemId;
            for (RemoteFolderDto remoteFolderDto : list) {
                CheckedTextView checkedTextView = new CheckedTextView(remoteActivity);
                checkedTextView.setText(remoteFolderDto.getName());
                checkedTextView.setChecked(remoteFolderDto.getContains());
                checkedTextView.setTextColor(-2038035);
                checkedTextView.setTextSize(16.0f);
                checkedTextView.setFocusable(true);
                // 10 dp left and right, 12 dp top and bottom, converted to pixels by the activity.
                checkedTextView.setPadding(remoteActivity.dpToPx(10), remoteActivity.dpToPx(12), remoteActivity.dpToPx(10), remoteActivity.dpToPx(12));
                // The theme's multi-choice check mark is looked up for each row, and the
                // TypedArray is recycled right after reading, as the platform requires.
                TypedArray obtainStyledAttributes = remoteActivity.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
                Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
                checkedTextView.setCheckMarkDrawable(obtainStyledAttributes.getDrawable(0));
                obtainStyledAttributes.recycle();
                checkedTextView.setBackgroundResource(2131230810);
                checkedTextView.setOnClickListener(new CheckedToggleClickListener(checkedTextView, remoteActivity, remoteFolderDto, j));
                // A long press asks whether to delete the folder on the TV.
                checkedTextView.setOnLongClickListener(v -> {
                    new RemoteDialogAction(remoteActivity, remoteFolderDto, 1).invoke();
                    return true;
                });
                linearLayout.addView(checkedTextView);
            }
            // Each pair is a label and a no-argument action; the list order is the order of these
            // entries below the folder rows.
            ArrayList<Pair> menuItems = (ArrayList<Pair>) remoteActivity.buildMenuItems(this.itemId, this.itemName);
            for (Pair pair : menuItems) {
                String str2 = (String) pair.getFirst();
                Function0 action = (Function0) pair.getSecond();
                PopoverMenu popoverMenu2 = remoteActivity.popover;
                if (popoverMenu2 != null) {
                    linearLayout.addView(popoverMenu2.createItem(str2, new ActionLambda(remoteActivity, 4, action)));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("popover");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        }
        // Reached only when the popover was never set: the helper throws
        // UninitializedPropertyAccessException, so no entry is added.
        Intrinsics.throwUninitializedPropertyAccessException("popover");
        throw null;
    }
}
