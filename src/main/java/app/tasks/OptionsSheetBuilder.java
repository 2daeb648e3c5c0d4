/*
 * Fills a popover's content layout with two checkable options and an OK item for the remote
 * screen. The two Ref.BooleanRef holders are shared: each option starts checked or not from its
 * holder's value, and the OK item's RemoteRefreshAction gets the same holders along with the item
 * id, position and duration, so it sees any change made to them. Items are added in order: start
 * option, end option, then OK.
 */
package app.tasks;

import android.content.res.TypedArray;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import de.melsaren.R;
import de.melsaren.ui.RemoteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class OptionsSheetBuilder extends Lambda implements Function1 {
    public final RemoteActivity activity;
    /**
     * Mutable holders passed by reference to the option callbacks and to the OK action, not
     * copied.
     */
    public final Ref.BooleanRef startAction;
    public final Ref.BooleanRef endAction;
    public final String itemId;
    public final long position;
    public final long duration;

    /**
     * The first long becomes position and the second duration.
     */
    public OptionsSheetBuilder(long startDragOffsetMs, long startClampMs, RemoteActivity remoteActivity, String str, Ref.BooleanRef flag, Ref.BooleanRef flag2) {
        super(1);
        this.activity = remoteActivity;
        this.startAction = flag;
        this.endAction = flag2;
        this.itemId = str;
        this.position = startDragOffsetMs;
        this.duration = startClampMs;
    }

    public static final CheckedTextView createOption(RemoteActivity remoteActivity, String str, boolean z, Function1 function1) {
        CheckedTextView checkedTextView = new CheckedTextView(remoteActivity);
        checkedTextView.setText(str);
        checkedTextView.setChecked(z);
        checkedTextView.setTextColor(-2038035);
        checkedTextView.setTextSize(16.0f);
        checkedTextView.setFocusable(true);
        int index = RemoteActivity.DEFAULT_INDEX;
        // Padding is 10 dp left and right and 12 dp top and bottom, converted by the activity.
        checkedTextView.setPadding(remoteActivity.dpToPx(10), remoteActivity.dpToPx(12), remoteActivity.dpToPx(10), remoteActivity.dpToPx(12));
        TypedArray typedArray = remoteActivity.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        checkedTextView.setCheckMarkDrawable(typedArray.getDrawable(0));
        // The attribute array is recycled only after the check-mark drawable has been read from
        // it.
        typedArray.recycle();
        checkedTextView.setBackgroundResource(R.drawable.tv_chip_selector);
        // Clicks go to a ToggleClickListener holding this view and the given callback.
        checkedTextView.setOnClickListener(new ToggleClickListener(checkedTextView, function1, 1));
        return checkedTextView;
    }

    @Override
    public Object invoke(Object obj) {
        LinearLayout dropdown = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(dropdown, "content");

        // Start action
        String startLabel = this.activity.getString(R.string.remote_option_start);
        Intrinsics.checkNotNullExpressionValue(startLabel, "getString(...)");
        dropdown.addView(createOption(this.activity, startLabel, this.startAction.element, new BooleanSetterLambda(this.startAction, 2)));

        // End action
        String endLabel = this.activity.getString(R.string.remote_option_end);
        Intrinsics.checkNotNullExpressionValue(endLabel, "getString(...)");
        dropdown.addView(createOption(this.activity, endLabel, this.endAction.element, new BooleanSetterLambda(this.endAction, 3)));

        PopoverMenu popover = this.activity.popover;
        // The popover is read only after both options are added, so if it was never set the layout
        // keeps them, no OK item is added, and UninitializedPropertyAccessException is thrown.
        if (popover == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popover");
            throw null;
        }

        // OK button
        String okLabel = this.activity.getString(android.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(okLabel, "getString(...)");
        dropdown.addView(popover.createItem(okLabel, new RemoteRefreshAction(this.position, this.duration, this.activity, this.itemId, this.startAction, this.endAction)));

        return Unit.INSTANCE;
    }
}
