/*
 * Builds dialog content, or checks an entered value, depending on kind. The four Object fields are
 * cast differently in each branch, so the caller must pass types that match the kind, or a
 * ClassCastException follows. Kinds 0, 1 and 2 add views to the LinearLayout passed to invoke and
 * return Unit. Any other kind compares a string and returns Boolean.TRUE. The static factories
 * build the check rows and text buttons that kinds 1 and 2 add; kind 0 builds its rows inline.
 */
package app.tasks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.local.FavFolderEntity;
import de.melsaren.ui.PlayerActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Fills a dialog's content; [kind] picks what is built: 0 the folder picker for a channel,
 * 1 a message with cancel/confirm buttons, 2 two check options with cancel/ok, otherwise the
 * entered value is compared with the expected one.
 */
public final class ChannelFolderSheet extends Lambda implements Function1 {
    /**
     * Values 0, 1 and 2 select the view-building branches; any other value selects the string
     * comparison.
     */
    public final int kind;
    /**
     * ChannelManager for kind 0, PlayerActivity for kinds 1 and 2, and the expected String for any
     * other kind.
     */
    public final Object owner;
    /**
     * List of FavFolderEntity for kind 0, confirm label for kind 1, first BooleanRef for kind 2,
     * and the Function1 run on a match otherwise.
     */
    public final Object payload;
    /**
     * Set of folder ids for kind 0, message text for kind 1, second BooleanRef for kind 2, and the
     * Function1 that receives the mismatch message otherwise.
     */
    public final Object selection;
    /**
     * ChannelEntity for kinds 0 and 2, confirm Function0 for kind 1, and the PopoverMenu
     * otherwise.
     */
    public final Object extra;

    public ChannelFolderSheet(Object owner, Object payload, Object selection, Object extra, int kind) {
        // Arity 1: invoke takes one argument, either the content layout or the entered string.
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.selection = selection;
        this.extra = extra;
    }

    /**
     * Each row gets its own mutated copy of the drawable, made from its ConstantState, so rows
     * never share drawable state. A null drawable, or one without a constant state, leaves the row
     * with no check mark. Clicks go to ToggleClickListener, which receives the row and onToggle.
     */
    public static final CheckedTextView createCheckItem(PlayerActivity playerActivity, Drawable drawable, String str, boolean checked, Function1 onToggle) {
        Drawable mutate;
        CheckedTextView checkedTextView = new CheckedTextView(playerActivity);
        checkedTextView.setText(str);
        checkedTextView.setChecked(checked);
        checkedTextView.setTextColor(-2038035);
        checkedTextView.setTextSize(16.0f);
        checkedTextView.setFocusable(true);
        checkedTextView.setPadding(playerActivity.dpToPx(10), playerActivity.dpToPx(12), playerActivity.dpToPx(10), playerActivity.dpToPx(12));
        android.graphics.drawable.Drawable.ConstantState constantState = drawable != null ? drawable.getConstantState() : null;
        checkedTextView.setCheckMarkDrawable((constantState == null || (drawable = constantState.newDrawable()) == null || (mutate = drawable.mutate()) == null) ? null : mutate);
        checkedTextView.setBackgroundResource(2131230810);
        checkedTextView.setOnClickListener(new ToggleClickListener(checkedTextView, onToggle, 0));
        return checkedTextView;
    }

    /**
     * The caller picks the text color. Kind 1 uses this for both cancel and confirm, with
     * different colors. A click runs action through ClickAction variant 2.
     */
    public static final TextView createTextItem(int textColor, PlayerActivity playerActivity, String str, Function0 action) {
        TextView textView = new TextView(playerActivity);
        textView.setText(str);
        textView.setTextColor(textColor);
        textView.setTextSize(15.0f);
        textView.setFocusable(true);
        textView.setPadding(playerActivity.dpToPx(18), playerActivity.dpToPx(10), playerActivity.dpToPx(18), playerActivity.dpToPx(10));
        textView.setBackgroundResource(2131230811);
        textView.setOnClickListener(new ClickAction(action, 2));
        return textView;
    }

    /**
     * Same layout as createTextItem, but the color is fixed and ClickAction variant 3 is used.
     * Both kind-2 buttons come from here.
     */
    public static final TextView createSecondaryItem(PlayerActivity playerActivity, String str, Function0 action) {
        TextView textView = new TextView(playerActivity);
        textView.setText(str);
        textView.setTextColor(-5195580);
        textView.setTextSize(15.0f);
        textView.setFocusable(true);
        textView.setPadding(playerActivity.dpToPx(18), playerActivity.dpToPx(10), playerActivity.dpToPx(18), playerActivity.dpToPx(10));
        textView.setBackgroundResource(2131230811);
        textView.setOnClickListener(new ClickAction(action, 3));
        return textView;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object selection = this.selection;
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            case 0: {
                ViewGroup content = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(content, "content");
                // Only this branch clears the layout first, so invoking it again rebuilds the
                // folder list instead of adding a second copy.
                content.removeAllViews();
                ChannelManager epgOverlay = (ChannelManager) owner;
                // Reads the theme's single-choice indicator. The TypedArray is recycled right
                // after reading, and the drawable may come back null.
                TypedArray typedArray = epgOverlay.context.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorSingle});
                Drawable drawable = typedArray.getDrawable(0);
                typedArray.recycle();
                Iterator iterator = ((List) payload).iterator();
                Context context = epgOverlay.context;
                ChannelEntity channelEntity = (ChannelEntity) extra;
                while (iterator.hasNext()) {
                    FavFolderEntity folder = (FavFolderEntity) iterator.next();
                    CheckedTextView checkedTextView = new CheckedTextView(context);
                    checkedTextView.setText(folder.getName());
                    Long folderId = folder.getId();
                    // The id is boxed as a Long, so the set must hold Long values for any row to
                    // start checked.
                    checkedTextView.setChecked(((Set) selection).contains(folderId));
                    checkedTextView.setTextColor(-2038035);
                    checkedTextView.setTextSize(16.0f);
                    checkedTextView.setFocusable(true);
                    checkedTextView.setPadding(epgOverlay.dpToPx(10), epgOverlay.dpToPx(12), epgOverlay.dpToPx(10), epgOverlay.dpToPx(12));
                    Drawable.ConstantState constantState;
                    Drawable copy;
                    Drawable checkMark;
                    // Same per-row copy as in createCheckItem, so checking one row does not change
                    // the mark on the others.
                    if (drawable != null && (constantState = drawable.getConstantState()) != null
                            && (copy = constantState.newDrawable()) != null) {
                        checkMark = copy.mutate();
                    } else {
                        checkMark = null;
                    }
                    checkedTextView.setCheckMarkDrawable(checkMark);
                    checkedTextView.setBackgroundResource(2131230810);
                    // The listener gets the folder and channel of this row, so each click acts on
                    // its own folder.
                    checkedTextView.setOnClickListener(new ItemClickListener(epgOverlay, folder, channelEntity, 0));
                    content.addView(checkedTextView);
                }
                // This row is always appended after the folders, so even an empty folder list
                // leaves one focusable row.
                TextView textView = new TextView(context);
                textView.setText(context.getString(2131886367));
                textView.setTextColor(-1);
                textView.setTextSize(16.0f);
                textView.setFocusable(true);
                textView.setPadding(epgOverlay.dpToPx(10), epgOverlay.dpToPx(12), epgOverlay.dpToPx(10), epgOverlay.dpToPx(12));
                textView.setBackgroundResource(2131230810);
                textView.setOnClickListener(new ClickHandler(epgOverlay, 5, channelEntity));
                content.addView(textView);
                // Focuses the first folder row. With no folders, focus goes to the trailing row
                // instead.
                View firstChild = content.getChildAt(0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                }
                return unit;
            }
            case 1: {
                LinearLayout content = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(content, "content");
                PlayerActivity playerActivity = (PlayerActivity) owner;
                TextView message = new TextView(playerActivity);
                message.setText((String) selection);
                message.setTextColor(-2038035);
                message.setTextSize(15.0f);
                message.setPadding(playerActivity.dpToPx(4), playerActivity.dpToPx(2), playerActivity.dpToPx(4), playerActivity.dpToPx(12));
                content.addView(message);
                LinearLayout buttons = new LinearLayout(playerActivity);
                // 0 is LinearLayout.HORIZONTAL, so the buttons sit side by side.
                buttons.setOrientation(0);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the button row spans the full
                // width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = playerActivity.dpToPx(4);
                buttons.setLayoutParams(params);
                String cancel = playerActivity.getString(android.R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(cancel, "getString(...)");
                TextView cancelView = createTextItem(-5195580, playerActivity, cancel, new ActionCallback(playerActivity, 2));
                buttons.addView(cancelView);
                // A zero-width spacer with weight 1 takes all free space, pushing cancel to the
                // start and confirm to the end.
                buttons.addView(new View(playerActivity), new LinearLayout.LayoutParams(0, 1, 1.0f));
                // Wraps the caller's confirm callback from extra, together with the activity.
                O.b_2 confirm = new O.b_2(playerActivity, 2, (Function0) extra);
                buttons.addView(createTextItem(-1754827, playerActivity, (String) payload, confirm));
                content.addView(buttons);
                // Posted so that focus lands on cancel after the views are attached and laid out,
                // not during this call.
                content.post(new FocusRunnable4(cancelView, 6));
                return unit;
            }
            case 2: {
                ViewGroup content = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(content, "content");
                // Uses the multiple-choice indicator here, unlike the single-choice one used by
                // kind 0.
                int[] attrs = {android.R.attr.listChoiceIndicatorMultiple};
                PlayerActivity playerActivity = (PlayerActivity) owner;
                TypedArray typedArray = playerActivity.obtainStyledAttributes(attrs);
                Drawable drawable = typedArray.getDrawable(0);
                typedArray.recycle();
                String firstLabel = playerActivity.getString(2131886769);
                Intrinsics.checkNotNullExpressionValue(firstLabel, "getString(...)");
                Ref.BooleanRef firstFlag = (Ref.BooleanRef) payload;
                // Each toggle writes into its BooleanRef. The OK action holds the same refs, so it
                // reads the values as last toggled, not the values the rows started with.
                content.addView(createCheckItem(playerActivity, drawable, firstLabel, firstFlag.element, new BooleanSetterLambda(firstFlag, 0)));
                String secondLabel = playerActivity.getString(2131886772);
                Intrinsics.checkNotNullExpressionValue(secondLabel, "getString(...)");
                Ref.BooleanRef secondFlag = (Ref.BooleanRef) selection;
                content.addView(createCheckItem(playerActivity, drawable, secondLabel, secondFlag.element, new BooleanSetterLambda(secondFlag, 1)));
                LinearLayout buttons = new LinearLayout(playerActivity);
                buttons.setOrientation(0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = playerActivity.dpToPx(10);
                buttons.setLayoutParams(params);
                String cancel = playerActivity.getString(android.R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(cancel, "getString(...)");
                buttons.addView(createSecondaryItem(playerActivity, cancel, new ActionCallback(playerActivity, 23)));
                buttons.addView(new View(playerActivity), new LinearLayout.LayoutParams(0, 1, 1.0f));
                String ok = playerActivity.getString(android.R.string.ok);
                Intrinsics.checkNotNullExpressionValue(ok, "getString(...)");
                // OK receives both refs, the activity and the channel. Cancel gets only the
                // activity.
                buttons.addView(createSecondaryItem(playerActivity, ok, new ChannelOverlayAction(firstFlag, secondFlag, playerActivity, (ChannelEntity) extra)));
                content.addView(buttons);
                return unit;
            }
            default: {
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(value, "second");
                // An exact, case-sensitive match against the expected string held in owner.
                boolean matches = value.equals((String) owner);
                Function1 onMatch = (Function1) payload;
                if (matches) {
                    onMatch.invoke(value);
                } else {
                    // On a mismatch, the message is sent to onMessage first, then a retry holding
                    // both callbacks is posted to the prompt's handler.
                    PopoverMenu prompt = (PopoverMenu) extra;
                    String message = prompt.activity.getString(2131886536);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    Function1 onMessage = (Function1) selection;
                    onMessage.invoke(message);
                    Q.n_2 retry = new Q.n_2(prompt, onMessage, onMatch, 7);
                    prompt.handler.post(retry);
                }
                // Returns TRUE whether or not the value matched.
                return Boolean.TRUE;
            }
        }
    }
}
