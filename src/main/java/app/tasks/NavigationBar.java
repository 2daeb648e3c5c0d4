/*
 * Fills a given LinearLayout with navigation items, either as a narrow vertical column of icon and
 * hidden label rows or as a horizontal strip of icons. Each build clears the bar and rebuilds
 * items, which pairs every row view with its target activity class. That class is null for the EPG
 * entry and the final entry. focusItem searches items by class. navigateTo handles the EPG entry
 * first, then the pro gate for the remote screen, then the optional interceptor, and only then
 * goes home or starts the target activity. expand and collapse show or hide the labels, animate
 * the bar width and report the width change through onExpandShift.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.AppEnv;
import app.view.ViewAnimationListener;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.RecordingsActivity;
import de.melsaren.ui.RemoteActivity;
import de.melsaren.ui.SearchActivity;
import de.melsaren.ui.SeriesActivity;
import de.melsaren.ui.VodActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationBar {
    /**
     * Serves as context for every created view, supplies the display metrics for dp, and starts
     * the target activities.
     */
    public final Activity activity;
    /**
     * Container that each build method empties and refills.
     */
    public final LinearLayout bar;
    /**
     * Called by navigateTo when the target is null and no interceptor claimed the navigation.
     */
    public final Function0<Unit> onHome;
    /**
     * Optional. Returning true cancels the navigation, and null means no navigation is
     * intercepted. It receives the target, which may be null.
     */
    public final Function1<? super Class<?>, Boolean> shouldInterceptNav;
    /**
     * Optional, and consulted only for the EPG entry. A true result makes that entry do nothing.
     */
    public final Function0<Boolean> isPlayerOpen;
    /**
     * Receives the extra width in pixels when the bar expands, and 0 when it collapses.
     */
    public final Function1<? super Float, Unit> onExpandShift;
    /**
     * Holds only the vertical menu's labels. The horizontal build clears this list and adds
     * nothing, so expand and collapse then only animate the width.
     */
    public final ArrayList<TextView> itemViews;
    /**
     * Guards expand and collapse so each one acts only on a real change of state.
     */
    public boolean expanded;
    /**
     * Set only by buildVerticalMenu, to the row of the EPG entry.
     */
    public LinearLayout activeItemView;
    /**
     * Row view and target class in display order. Duplicate classes are allowed, and focusItem
     * takes the first match.
     */
    public final ArrayList<Pair<View, Class<?>>> items;

    public NavigationBar(Activity activity, LinearLayout linearLayout, Function0<Unit> function0, Function1<? super Class<?>, Boolean> function1, Function0<Boolean> function02, Function1<? super Float, Unit> onExpandShift) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(linearLayout, "bar");
        Intrinsics.checkNotNullParameter(onExpandShift, "onExpandShift");
        this.activity = activity;
        this.bar = linearLayout;
        this.onHome = function0;
        this.shouldInterceptNav = function1;
        this.isPlayerOpen = function02;
        this.onExpandShift = onExpandShift;
        this.itemViews = new ArrayList<>();
        this.items = new ArrayList<>();
    }

    public NavigationBar(Activity activity, LinearLayout linearLayout, Function0 function0, ExpandShiftListener onExpandShift, int i) {
        // Bit 0x20 of i marks the sixth parameter as omitted, in which case
        // EmptyCallbacks.NO_EXPAND_SHIFT is used. This constructor always leaves
        // shouldInterceptNav and isPlayerOpen null.
        this(activity, linearLayout, function0, null, null, (i & 0x20) != 0 ? EmptyCallbacks.NO_EXPAND_SHIFT : onExpandShift);
    }

    public final void buildVerticalMenu() {
        // Order: search, player, VOD, series, the EPG entry (no target, EPG flag set) and
        // recordings. Remote and a targetless entry are appended below.
        List<NavEntry> entries = CollectionsKt.mutableListOf(new NavEntry(2131230929, 2131886508, SearchActivity.class, false), new NavEntry(2131230924, 2131886506, PlayerActivity.class, false), new NavEntry(2131230925, 2131886507, VodActivity.class, false), new NavEntry(2131230930, 2131886509, SeriesActivity.class, false), new NavEntry(2131230921, 2131886505, null, true), new NavEntry(2131230927, 2131886584, RecordingsActivity.class, false));
        Context ctx = this.activity;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Touch device: has a touchscreen and is not a leanback (TV) device; the result is cached
        Boolean cached = AppEnv.touchDevice;
        boolean touchDevice;
        if (cached != null) {
            touchDevice = cached;
        } else {
            PackageManager packageManager = ctx.getApplicationContext().getPackageManager();
            touchDevice = packageManager.hasSystemFeature("android.hardware.touchscreen")
                    && !packageManager.hasSystemFeature("android.software.leanback");
            AppEnv.touchDevice = touchDevice;
        }
        if (touchDevice) {
            // The remote entry goes after recordings, and only on touch devices, so leanback
            // devices never show it.
            entries.add(new NavEntry(2131230928, 2131886585, RemoteActivity.class, false));
        }
        // A null target makes navigateTo call onHome, unless the interceptor claims it.
        entries.add(new NavEntry(2131230931, 2131886510, null, false));
        // Clearing all three keeps a rebuild from duplicating rows or leaving stale pairs in items
        // and itemViews.
        this.bar.removeAllViews();
        this.itemViews.clear();
        this.items.clear();
        LinearLayout column = new LinearLayout(this.activity);
        // Orientation 1 is vertical, and gravity 16 centres the rows vertically.
        column.setOrientation(1);
        column.setGravity(16);
        column.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        ScrollView sv = new ScrollView(this.activity);
        sv.setFillViewport(true);
        sv.setVerticalScrollBarEnabled(false);
        sv.setFocusable(false);
        sv.setFocusableInTouchMode(false);
        // Mode 2 is OVER_SCROLL_NEVER.
        sv.setOverScrollMode(2);
        sv.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        for (NavEntry entry : entries) {
            TextView tv = new TextView(this.activity);
            tv.setText(entry.label);
            tv.setTextColor(-2038035);
            tv.setTextSize(15.0f);
            // Labels start GONE (8), so the collapsed 58 dp bar shows icons only until expand
            // makes them visible.
            tv.setVisibility(8);
            tv.setMaxLines(1);
            tv.setPadding(dp(14), 0, 0, 0);
            ImageView iconView = new ImageView(this.activity);
            iconView.setImageResource(entry.icon);
            iconView.setImageTintList(ColorStateList.valueOf(-4011306));
            iconView.setLayoutParams(new LinearLayout.LayoutParams(dp(26), dp(26)));
            LinearLayout rl = new LinearLayout(this.activity);
            rl.setOrientation(0);
            rl.setGravity(16);
            rl.setFocusable(true);
            rl.setPadding(dp(14), dp(12), dp(18), dp(12));
            rl.addView(iconView);
            rl.addView(tv);
            rl.setOnClickListener(new ClickHandler(this, 10, entry));
            rl.setOnFocusChangeListener(new NavFocusListener(iconView, tv, rl, this));
            if (Intrinsics.areEqual(entry.target, RemoteActivity.class)) {
                // Without the feature the row is only dimmed to 45 % and stays clickable.
                // navigateTo enforces the gate through requireFeature.
                if (!FeatureGate.isAllowed(ProFeature.REMOTE)) {
                    rl.setAlpha(0.45f);
                }
            }
            this.itemViews.add(tv);
            this.items.add(new Pair<>(rl, entry.target));
            // Only the entry flagged as EPG is remembered. With more than one such entry, the last
            // would win.
            if (entry.isEpg) {
                this.activeItemView = rl;
            }
            column.addView(rl);
        }
        sv.addView(column);
        this.bar.addView(sv);
        // The bar is forced to the collapsed 58 dp, the same start value expand animates from.
        // This needs the bar to have layout params already, otherwise getLayoutParams returns
        // null.
        View barView = this.bar;
        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        layoutParams.width = dp(58);
        barView.setLayoutParams(layoutParams);
        this.bar.requestLayout();
    }

    public final void buildHorizontalMenu() {
        // Same screens as the vertical menu minus the EPG entry, and no labels.
        List<PlainEntry> entries = CollectionsKt.mutableListOf(new PlainEntry(2131230929, SearchActivity.class), new PlainEntry(2131230924, PlayerActivity.class), new PlainEntry(2131230925, VodActivity.class), new PlainEntry(2131230930, SeriesActivity.class), new PlainEntry(2131230927, RecordingsActivity.class));
        Context ctx = this.activity;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Touch device: has a touchscreen and is not a leanback (TV) device; the result is cached
        Boolean cached = AppEnv.touchDevice;
        boolean touchDevice;
        if (cached != null) {
            touchDevice = cached;
        } else {
            PackageManager packageManager = ctx.getApplicationContext().getPackageManager();
            touchDevice = packageManager.hasSystemFeature("android.hardware.touchscreen")
                    && !packageManager.hasSystemFeature("android.software.leanback");
            AppEnv.touchDevice = touchDevice;
        }
        if (touchDevice) {
            entries.add(new PlainEntry(2131230928, RemoteActivity.class));
        }
        entries.add(new PlainEntry(2131230931, null));
        this.bar.removeAllViews();
        this.itemViews.clear();
        this.items.clear();
        LinearLayout row = new LinearLayout(this.activity);
        row.setOrientation(0);
        // Orientation 0 is horizontal, and gravity 17 centres the icons on both axes.
        row.setGravity(17);
        row.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
        HorizontalScrollView hsv = new HorizontalScrollView(this.activity);
        hsv.setFillViewport(true);
        hsv.setHorizontalScrollBarEnabled(false);
        hsv.setFocusable(false);
        hsv.setFocusableInTouchMode(false);
        hsv.setOverScrollMode(2);
        hsv.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        for (PlainEntry entry : entries) {
            // The entry of the current screen gets the highlight tint
            boolean current = entry.target != null && this.activity.getClass().equals(entry.target);
            ImageView iv = new ImageView(this.activity);
            iv.setImageResource(entry.icon);
            iv.setImageTintList(ColorStateList.valueOf(current ? -14776091 : -4011306));
            FrameLayout rl = new FrameLayout(this.activity);
            rl.setFocusable(true);
            rl.setFocusableInTouchMode(false);
            rl.setPadding(dp(20), dp(11), dp(20), dp(11));
            rl.addView(iv, new FrameLayout.LayoutParams(dp(26), dp(26)));
            rl.setOnClickListener(new ClickHandler(this, 9, entry));
            if (Intrinsics.areEqual(entry.target, RemoteActivity.class)) {
                if (!FeatureGate.isAllowed(ProFeature.REMOTE)) {
                    rl.setAlpha(0.45f);
                }
            }
            // Only items is filled here, so focusItem works but expand has no labels to fade.
            this.items.add(new Pair<>(rl, entry.target));
            row.addView(rl);
        }
        hsv.addView(row);
        // Unlike the vertical build, this leaves the bar's own width untouched.
        this.bar.addView(hsv);
    }

    public final int dp(int dp) {
        // The fraction is truncated. At density 2.75, dp(58) is 159.5 truncated to 159, and
        // dp(220) is 605.
        return (int) (dp * this.activity.getResources().getDisplayMetrics().density);
    }

    public final void expand() {
        if (this.expanded) {
            return;
        }
        this.expanded = true;
        Iterator<TextView> it = this.itemViews.iterator();
        while (it.hasNext()) {
            TextView tv = it.next();
            tv.setVisibility(0);
            // The alpha is reset to 0 first, so every label fades in from transparent over 180 ms,
            // even if a collapse fade was still running.
            tv.setAlpha(0.0f);
            tv.animate().alpha(1.0f).setDuration(180L).start();
        }
        animateWidth(dp(58), dp(220));
        // Both terms are truncated separately. At density 2.0 the shift is 440 − 116 = 324 px, and
        // at 2.75 it is 605 − 159 = 446 px.
        this.onExpandShift.invoke(Float.valueOf(dp(220) - dp(58)));
    }

    public final void collapse() {
        if (!this.expanded) {
            return;
        }
        this.expanded = false;
        for (final TextView tv : this.itemViews) {
            // The label is set GONE only in the end action, after the 120 ms fade. Hiding it at
            // once would cut the fade short.
            tv.animate().alpha(0.0f).setDuration(120L).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    tv.setVisibility(8);
                }
            }).start();
        }
        animateWidth(dp(220), dp(58));
        // 0 is reported at the start of the shrink animation, not when it finishes.
        this.onExpandShift.invoke(Float.valueOf(0.0f));
    }

    public final void animateWidth(int fromW, int toW) {
        // A 220 ms decelerating int animation from fromW to toW. Each frame goes to a
        // ViewAnimationListener built with 2 and this bar.
        ValueAnimator va = ValueAnimator.ofInt(fromW, toW);
        va.setDuration(220L);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new ViewAnimationListener(2, this));
        va.start();
    }

    public final void navigateTo(Class<?> target, boolean epg) {
        final Activity activity = this.activity;
        // The EPG branch ignores target and never reaches the remote gate or the interceptor.
        if (epg) {
            Function0<Boolean> function0 = this.isPlayerOpen;
            // Nothing happens if the player is reported open or this already is a PlayerActivity,
            // so the player is not started a second time.
            if ((function0 != null && function0.invoke().booleanValue()) || (activity instanceof PlayerActivity)) {
                return;
            }
            // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing PlayerActivity is brought
            // forward instead of stacking a new one. Here open_epg asks it to show the guide.
            activity.startActivity(new Intent(activity, (Class<?>) PlayerActivity.class).putExtra("open_epg", true).putExtra("from_nav", true).addFlags(131072));
            // Passing 0 and 0 turns off the switch animation. The same is done for ordinary
            // targets below.
            activity.overridePendingTransition(0, 0);
            return;
        }
        if (target != null && Intrinsics.areEqual(target, RemoteActivity.class)) {
            // The gate runs before the interceptor, so a blocked remote navigation never reaches
            // shouldInterceptNav.
            if (!FeatureGate.requireFeature(activity, ProFeature.REMOTE)) {
                return;
            }
        }
        Function1<? super Class<?>, Boolean> function1 = this.shouldInterceptNav;
        if (function1 != null && function1.invoke(target).booleanValue()) {
            return;
        }
        if (target == null) {
            this.onHome.invoke();
        } else {
            // Choosing the current screen's own entry does nothing.
            if (activity.getClass().equals(target)) {
                return;
            }
            // Focus moves to the current screen's row before the new activity starts. If the
            // current screen has no row, the last row gets it.
            focusItem(activity.getClass());
            activity.startActivity(new Intent(activity, target).putExtra("from_nav", true).addFlags(131072));
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * A linear search for the first pair whose class equals target. areEqual accepts null, so a
     * null target matches the first targetless row. Without a match the last row gets focus, and
     * an empty list does nothing.
     */
    public final void focusItem(Class<?> target) {
        Object obj;
        View view;
        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object element = it.next();
            Pair pair = (Pair) element;
            if (Intrinsics.areEqual(pair.getSecond(), target)) {
                obj = element;
                break;
            }
        }
        Pair match = (Pair) obj;
        if (match != null && (view = (View) match.getFirst()) != null) {
            view.requestFocus();
            return;
        }
        ArrayList<Pair<View, Class<?>>> arrayList = this.items;
        Pair lastPair = (Pair) CollectionsKt.lastOrNull(arrayList);
        View last = lastPair != null ? (View) lastPair.getFirst() : null;
        if (last != null) {
            last.requestFocus();
        }
    }

    // Members the r1a partition's callers use (ComponentFactory default mode: the guide's side bar)
    /** Builds the bar: the guide's side bar is the vertical menu. */
    public final void build() {
        buildVerticalMenu();
    }
}
