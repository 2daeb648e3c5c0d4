/*
 * A zero-argument Kotlin function that refreshes a detail block from the cached recent list.
 * Nothing happens while recentCache is null. An empty list clears the filter's lang and hides
 * emptyView. A non-empty list shows emptyView and fills the title, genre and year labels through
 * ItemInfoBuilder.bindItemLabels. The function always returns Unit, so it fits wherever a
 * Function0 is expected.
 */
package app.tasks;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

public final class RefreshViewsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ListCache model;
    public final FilterState owner;
    public final TextView emptyView;
    public final Activity activity;
    public final TextView titleView;
    public final TextView genreView;
    public final TextView yearView;

    public RefreshViewsAction(ListCache listCache, FilterState filterState, TextView textView, Activity activity, TextView textView2, TextView textView3, TextView textView4) {
        // super(0) declares arity zero to the Kotlin Lambda base class.
        super(0);
        this.model = listCache;
        this.owner = filterState;
        this.emptyView = textView;
        this.activity = activity;
        this.titleView = textView2;
        this.genreView = textView3;
        this.yearView = textView4;
    }

    @Override
    public final Object invoke() {
        TextView textView = this.genreView;
        TextView textView2 = this.yearView;
        ListCache listCache = this.model;
        FilterState filterState = this.owner;
        TextView textView3 = this.emptyView;
        Activity activity = this.activity;
        TextView textView4 = this.titleView;
        List list = listCache.recentCache;
        if (list != null) {
            if (list.isEmpty()) {
                filterState.lang = null;
                textView3.setVisibility(8);
            } else {
                textView3.setVisibility(0);
                ItemInfoBuilder.bindItemLabels(activity, textView4, filterState, textView, textView2, textView3);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
