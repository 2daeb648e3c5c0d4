/*
 * Drives one popover inside the host activity's window. show saves the focused view from outside
 * the popover, clears itemContainer, lets the caller's fill function add items, and tints the
 * background. It then puts a full-size dim view beneath the popover in the popover's parent. hide
 * removes that dim view, runs onHide, hands focus back and hides the popover. showList, showInput,
 * showConfirm and showDefault each call show with their own fill builder, and the remaining
 * methods forward to those. visible and dismissOnBack, both set by show, decide whether handleKey
 * consumes keys.
 */
package app.tasks;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import actions.ButtonAction;
import de.melsaren.ui.HostActivity;
import app.dispatch.TaskRunnable;
import kotlin.ranges.RangesKt;
import app.util.DispatchLambda;
import de.melsaren.R;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PopoverMenu {
    @Nullable
    public View lastFocused;
    @Nullable
    public View overlay;
    @Nullable
    public ViewGroup lastFocusedParent;

    @NonNull
    public final HostActivity activity;
    @NonNull
    public final LinearLayout popoverView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final Handler handler;
    /**
     * Supplies a Number percentage of background transparency; show caps it at 25.
     */
    @NonNull
    public final Function0 alphaSource;

    public boolean visible;
    /**
     * Copied from show's allowBack; while false, handleKey never consumes a key.
     */
    public boolean dismissOnBack = true;
    @NonNull
    public Function0 onHide = DefaultCallbacks.DEFAULT_ACTION;

    public PopoverMenu(
            @NonNull HostActivity activity,
            @NonNull LinearLayout popover,
            @NonNull TextView title,
            @NonNull LinearLayout itemContainer,
            @NonNull Handler handler,
            @NonNull Function0 alphaSource) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(popover, "popover");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.activity = activity;
        this.popoverView = popover;
        this.titleView = title;
        this.itemContainer = itemContainer;
        this.handler = handler;
        this.alphaSource = alphaSource;
    }

    /**
     * Removes the dim view from whichever parent now holds it. Calling this while hidden still
     * runs onHide and sets the popover to GONE.
     */
    public void hide() {
        var current = this.overlay;
        if (current != null) {
            View child = current;
            var parent = child.getParent();
            var group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (group != null) {
                group.removeView(child);
            }
        }
        this.overlay = null;
        this.visible = false;
        this.onHide.invoke();
        // Give focus back to the view that had it before the popover opened, else to its parent.
        var target = this.lastFocused;
        // Visibility 0 is View.VISIBLE. A target that is detached, unfocusable or hidden falls
        // back to its saved parent.
        boolean targetUsable = target != null
                && target.isAttachedToWindow()
                && target.isFocusable()
                && target.getVisibility() == 0;
        // requestFocus can also refuse and return false, and that takes the same parent fallback.
        boolean first = targetUsable && target.requestFocus();
        if (!first) {
            var parentTarget = this.lastFocusedParent;
            if (parentTarget != null) {
                var parentAlive = parentTarget.isAttachedToWindow() && parentTarget.getVisibility() == 0
                        ? parentTarget : null;
                if (parentAlive != null) {
                    parentAlive.requestFocus();
                }
            }
        }
        // Both are cleared so the next show records focus afresh and no views from the closed
        // popover stay referenced here.
        this.lastFocused = null;
        this.lastFocusedParent = null;
        this.popoverView.setVisibility(8);
    }

    /**
     * Returns true only when the popover is visible, dismissOnBack is set and dispatchListKey
     * consumes the event; dispatchListKey is not called otherwise.
     */
    public boolean handleKey(@NonNull KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.visible && this.dismissOnBack && app.util.AppEnv.dispatchListKey(this.itemContainer, event)) {
            return true;
        }
        return false;
    }

    /**
     * Truncates toward zero: for example 10 dp at density 1.33 gives 13 px, and 18 dp at 1.5 gives
     * 27 px.
     */
    public int dp(final int p) {
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) (p * density);
    }

    @NonNull
    public TextView createItem(@NonNull String label, @NonNull Function0 action) {
        Intrinsics.checkNotNullParameter(label, "label");
        var btn = new TextView(activity);
        btn.setText(label);
        btn.setTextColor(-1);
        btn.setTextSize(15.0F);
        btn.setFocusable(true);
        btn.setPadding(dp(18), dp(10), dp(18), dp(10));
        btn.setBackgroundResource(R.drawable.btn_bg);
        btn.setOnClickListener(new ClickAction(action, 4));
        var lp = new LinearLayout.LayoutParams(-2, -2);
        lp.rightMargin = dp(10);
        btn.setLayoutParams(lp);
        return btn;
    }

    public void show(@NonNull String title, boolean allowBack, @NonNull Function1 fill) {
        Intrinsics.checkNotNullParameter(title, "title");
        View focused = activity.getCurrentFocus();
        // Remember the focused view unless it lies inside the popover itself.
        if (focused != null) {
            var node = focused.getParent();
            // Walks up the ancestors. If the walk reaches popoverView, node is non-null and
            // nothing is saved, so reopening from inside the popover keeps the focus saved
            // earlier.
            while (node != null) {
                if (node == this.popoverView) {
                    break;
                }
                node = node.getParent();
            }
            if (node == null) {
                this.lastFocused = focused;
                var parent = focused.getParent();
                this.lastFocusedParent = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            }
        }
        this.titleView.setText(title);
        // Clearing before fill keeps items from building up over repeated shows.
        this.itemContainer.removeAllViews();
        fill.invoke(this.itemContainer);
        float radius = activity.getResources().getDisplayMetrics().density * 14.0F;
        var bg = new GradientDrawable();
        int pct = ((Number) this.alphaSource.invoke()).intValue();
        if (pct > 25) pct = 25;
        // The percentage is capped at 25 and clamped to 0..100, then turned into alpha over a
        // fixed RGB part. For example, 25 gives 75*255/100 = 191, and 0 or less gives a fully
        // opaque 255.
        bg.setColor((100 - RangesKt.coerceIn(pct, 0, 100)) * 255 / 100 << 24 | 0xa0d13);
        bg.setCornerRadius(radius);
        this.popoverView.setBackground(bg);
        this.popoverView.setVisibility(0);
        this.visible = true;
        this.dismissOnBack = allowBack;
        var popoverParent = this.popoverView.getParent();
        var rootGroup = popoverParent instanceof ViewGroup ? (ViewGroup) popoverParent : null;
        if (rootGroup != null) {
            var existing = this.overlay;
            // A dim view left by an earlier show without hide is removed first, so there is only
            // one at a time.
            if (existing != null) {
                View view2 = existing;
                var rootParent = view2.getParent();
                var rootViewGroup = rootParent instanceof ViewGroup ? (ViewGroup) rootParent : null;
                if (rootViewGroup != null) {
                    rootViewGroup.removeView(view2);
                }
            }
            this.overlay = null;
            // A clickable popover takes touches on itself, so they do not reach the dim view
            // beneath it.
            this.popoverView.setClickable(true);
            var dim = new View(activity);
            // The dim view cannot take focus, so D-pad navigation never lands on it.
            dim.setFocusable(false);
            dim.setFocusableInTouchMode(false);
            dim.setOnTouchListener(new PlayerTouchListener(1, this));
            int popoverIndex = rootGroup.indexOfChild(this.popoverView);
            // Inserting at the popover's index pushes the popover up one place, so the dim view
            // draws under it and over earlier siblings at MATCH_PARENT size. If the popover is not
            // found, index 0 is used.
            rootGroup.addView(dim, popoverIndex >= 0 ? popoverIndex : 0, new ViewGroup.LayoutParams(-1, -1));
            this.overlay = dim;
        }
        this.itemContainer.post(new TaskRunnable(10, this));
    }

    public void showList(@NonNull String title, @NonNull List items) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        show(title, true, new DispatchLambda(items, 8, this));
    }

    public void showInput(@NonNull String title, @NonNull String initial, @NonNull Function1 onSubmit) {
        Intrinsics.checkNotNullParameter(initial, "initial");
        show(title, true, new ButtonAction(this, initial, onSubmit, 4));
    }

    public void showConfirm(@NonNull String title, @NonNull Function1 onConfirm) {
        show(title, true, new DispatchLambda(this, 9, onConfirm));
    }

    /**
     * onYes and onNo go to ButtonAction in the order (onNo, onYes), under the title from
     * rec_confirm.
     */
    public void showDefault(@NonNull Function1 onYes, @NonNull Function1 onNo) {
        String c = this.activity.getString(R.string.rec_confirm);
        Intrinsics.checkNotNullExpressionValue(c, "getString(...)");
        showConfirm(c, new ButtonAction(this, onNo, onYes, 5));
    }

    // Other names callers use for the methods above. items holds (label, action) pairs.
    public void dismiss() {
        hide();
    }

    /**
     * Overloads of show are resolved by argument type: a List goes to showList, and a Function1
     * second argument goes to showConfirm.
     */
    public void show(@NonNull String title, @NonNull List items) {
        showList(title, items);
    }

    public void showActions(@NonNull String title, @NonNull List items) {
        showList(title, items);
    }

    public void showPrompt(@NonNull String title, boolean allowBack, @NonNull Function1 fill) {
        show(title, allowBack, fill);
    }

    @NonNull
    public TextView createButton(@NonNull String label, @NonNull Function0 action) {
        return createItem(label, action);
    }

    // Members the k1 partition's callers use
    // The PIN prompt of showDefault: onMessage gets the toast text, onDone the entered PIN.
    public void showActionPrompt(@NonNull Function1 onMessage, @NonNull Function1 onDone) {
        // This passes onMessage as onYes and onDone as onNo, so ButtonAction receives (onDone,
        // onMessage).
        showDefault(onMessage, onDone);
    }

    public void onDone(@NonNull Function1 onMessage, @NonNull Function1 onDone) {
        showDefault(onMessage, onDone);
    }

    public void show(@NonNull Function1 onMessage, @NonNull Function1 onDone) {
        showDefault(onMessage, onDone);
    }

    // The PIN keypad of showConfirm.
    public void show(@NonNull String title, @NonNull Function1 onPin) {
        showConfirm(title, onPin);
    }

    // Members the j1 partition's callers use
    /** {@link #showInput} as the remote screen's new-folder prompt calls it (title, initial text, onSubmit). */
    public void showMenu(@NonNull String title, @NonNull String subtitle, @NonNull Function1 fill) {
        showInput(title, subtitle, fill);
    }
}
