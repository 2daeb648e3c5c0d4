/*
 * Handles two small UI jobs selected by `mode`, fixed by which constructor built the object. Mode
 * 0 redraws a masked text field from a shared StringBuilder: it leaves only the newest character
 * readable until a deadline and can append a trailing marker. Mode 1 applies a channel filter
 * choice to a PlayerActivity. It stores the two flags and the selected channel, shows a lazily
 * created corner overlay, and refocuses the channel's row when the list is visible. Both
 * constructors share the four untyped fields, so each branch casts them back to the types its
 * constructor took.
 */
package app.tasks;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import app.util.LogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ChannelOverlayAction extends Lambda implements Function0 {
    /**
     * Branch selector for invoke: 0 from the TextView constructor, 1 from the PlayerActivity
     * constructor; any other value takes the mode-1 branch.
     */
    public final int mode;
    /**
     * Mode 0 keeps the TextView here, payload the text and tracker the reveal deadline. Mode 1
     * keeps the second flag here, the activity in payload and the channel in tracker.
     */
    public final Object target;
    public final Object payload;
    public final Object tracker;
    public final Ref.BooleanRef flag;

    /**
     * The LongRef and BooleanRef are shared references, so changes the caller makes later are seen
     * on each invoke.
     */
    public ChannelOverlayAction(TextView target, StringBuilder payload, Ref.LongRef visibleTicks, Ref.BooleanRef dirty) {
        super(0);
        this.mode = 0;
        this.target = target;
        this.payload = payload;
        this.tracker = visibleTicks;
        this.flag = dirty;
    }

    public ChannelOverlayAction(Ref.BooleanRef flag, Ref.BooleanRef modifier, PlayerActivity ctx, ChannelEntity intent) {
        super(0);
        this.mode = 1;
        this.flag = flag;
        this.target = modifier;
        this.payload = ctx;
        this.tracker = intent;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                StringBuilder builtString = new StringBuilder();
                StringBuilder label = (StringBuilder) payload;
                int length = label.length();
                // Mask every digit; the last one stays readable until the reveal deadline passes.
                for (int i = 0; i < length; i++) {
                    // The deadline is compared with System.currentTimeMillis(). With payload "123"
                    // and a deadline still ahead, this yields two mask characters then '3'; after
                    // the deadline, all three are masks.
                    builtString.append((i == label.length() - 1 && System.currentTimeMillis() < ((Ref.LongRef) tracker).element) ? label.charAt(i) : (char) 8226);
                }
                // The extra character is added only while the text is shorter than 4 and the flag
                // is set, so "12" with the flag set shows three characters.
                if (label.length() < 4 && flag.element) {
                    builtString.append((char) 9615);
                }
                String labelString = builtString.toString();
                Intrinsics.checkNotNullExpressionValue(labelString, "toString(...)");
                ((TextView) target).setText(labelString);
                return Unit.INSTANCE;
            }
            default: {
                Ref.BooleanRef favorites = flag;
                Ref.BooleanRef allChannels = (Ref.BooleanRef) target;
                PlayerActivity activity = (PlayerActivity) payload;
                // With neither option chosen, only a toast is shown and nothing on the activity
                // changes.
                if (!favorites.element && !allChannels.element) {
                    LogBuilder.toastRes(activity, 2131886774, "getString(...)");
                    return Unit.INSTANCE;
                }
                // The popover is hidden before the activity fields change, and only on this
                // accepted path.
                activity.getPopover().hide();
                boolean favOnly = favorites.element;
                boolean allCh = allChannels.element;
                activity.isNetworkAvailable = true;
                activity.favoriteOnly = favOnly;
                activity.allChannelsShown = allCh;
                ChannelEntity selected = (ChannelEntity) tracker;
                activity.lastChannel3 = selected;
                TextView inChannel = activity.emptyView;
                // The overlay is built once, added to the content FrameLayout and cached in
                // emptyView, so later calls reuse it instead of stacking new views.
                if (inChannel == null) {
                    TextView textView = new TextView(activity);
                    textView.setTextColor(-1);
                    textView.setTextSize(13.0f);
                    textView.setPadding(activity.dpToPx(14), activity.dpToPx(10), activity.dpToPx(14), activity.dpToPx(10));
                    // Width is capped at 42% of the screen, e.g. 1920 px wide gives 806 px after
                    // the int cast.
                    textView.setMaxWidth((int) (textView.getResources().getDisplayMetrics().widthPixels * 0.42f));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(-435021791);
                    gradientDrawable.setCornerRadius(activity.dpToPx(12));
                    int i = activity.dpToPx(2);
                    gradientDrawable.setStroke(i, -14776091);
                    textView.setBackground(gradientDrawable);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 8388693);
                    int dp = activity.dpToPx(20);
                    layoutParams.setMargins(dp, dp, dp, dp);
                    ((FrameLayout) activity.findViewById(android.R.id.content)).addView(textView, layoutParams);
                    activity.emptyView = textView;
                    inChannel = textView;
                }
                // Made visible on every call, because an earlier state may have hidden the reused
                // view.
                inChannel.setVisibility(0);
                activity.updateStatusText();
                View column = activity.channelsView;
                if (column == null) {
                    // Throws when the lateinit channelsView has not been set yet; the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                    throw null;
                }
                // Focus is moved only when the channel list is on screen and the adapter knows the
                // stream id; a negative row means it is absent.
                if (column.isShown()) {
                    ChannelListAdapter adapter = activity.channelAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                        throw null;
                    }
                    int row = adapter.indexOfChannel(selected.getStreamId());
                    if (row >= 0) {
                        View channelsView = activity.channelsView;
                        if (channelsView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                            throw null;
                        }
                        // Posting runs the focus task after the view's pending work, when the row
                        // can be focused.
                        channelsView.post(new PlayerFocusTask(row, 6, activity));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Members the j1 partition's callers use
    /** {@link #invoke()} under the name the PIN pad builder (DispatchLambda) calls. */
    public final void update() {
        invoke();
    }
}
