package app.tasks;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


/**
 * mode picks the tapped row: targetRow is the popup anchor, and secondRow to fourthRow are the
 * other rows. Each mode reorders them so that SettingsPickerLambda always receives genre, from,
 * to, lang in that order.
 */
public final class FilterRowClickListener implements View.OnClickListener {

    public final int mode;

    public final ListCache cache;

    public final Activity activity;

    public final TextView targetRow;

    public final FilterState state;

    public final TextView secondRow;

    public final TextView thirdRow;

    public final TextView fourthRow;

    public final float scale;

    public FilterRowClickListener(ListCache listCache, Activity activity, TextView textView, FilterState filterState, TextView textView2, TextView textView3, TextView textView4, float f, int i) {
        this.mode = i;
        this.cache = listCache;
        this.activity = activity;
        this.targetRow = textView;
        this.state = filterState;
        this.secondRow = textView2;
        this.thirdRow = textView3;
        this.fourthRow = textView4;
        this.scale = f;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ListCache listCache = this.cache;
                Activity activity = this.activity;
                TextView textView = this.targetRow;
                FilterState filterState = this.state;
                TextView textView2 = this.secondRow;
                TextView textView3 = this.thirdRow;
                TextView textView4 = this.fourthRow;
                float f = this.scale;
                Intrinsics.checkNotNullParameter(listCache, "$listen");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(textView, "$genreRow");
                Intrinsics.checkNotNullParameter(filterState, "$work");
                Intrinsics.checkNotNullParameter(textView2, "$fromRow");
                Intrinsics.checkNotNullParameter(textView3, "$toRow");
                Intrinsics.checkNotNullParameter(textView4, "$langRow");
                // A null seriesCache shows toast 2131886386 and an empty one shows 2131886387.
                // Neither case opens the popup.
                if (listCache.seriesCache != null) {
                    List originalList = listCache.seriesCache;
                    if (originalList == null) {
                        originalList = CollectionsKt.emptyList();
                    }
                    if (originalList.isEmpty()) {
                        Toast.makeText(activity, 2131886387, 0).show();
                        return;
                    }
                    // The picker is given the original list, not the option list that has the
                    // header string added.
                    ItemInfoBuilder.showListPopup(activity, f, textView, (ArrayList) CollectionsKt.plus(CollectionsKt.listOf(activity.getString(2131886379)), originalList), new SettingsPickerLambda(filterState, originalList, activity, textView, textView2, textView3, textView4, 0));
                    return;
                }
                Toast.makeText(activity, 2131886386, 0).show();
                return;
            case 1:
                ListCache listCache2 = this.cache;
                Activity activity2 = this.activity;
                TextView textView5 = this.targetRow;
                FilterState filterState2 = this.state;
                TextView textView6 = this.secondRow;
                TextView textView7 = this.thirdRow;
                TextView textView8 = this.fourthRow;
                float f2 = this.scale;
                Intrinsics.checkNotNullParameter(listCache2, "$listen");
                Intrinsics.checkNotNullParameter(activity2, "$activity");
                Intrinsics.checkNotNullParameter(textView5, "$fromRow");
                Intrinsics.checkNotNullParameter(filterState2, "$work");
                Intrinsics.checkNotNullParameter(textView6, "$genreRow");
                Intrinsics.checkNotNullParameter(textView7, "$toRow");
                Intrinsics.checkNotNullParameter(textView8, "$langRow");
                // The year rows are gated on seriesCache, not on favoriteCache. A null
                // favoriteCache is replaced by an empty list, and no emptiness check is made before the
                // popup.
                if (listCache2.seriesCache != null) {
                    List list = listCache2.favoriteCache;
                    if (list == null) {
                        list = CollectionsKt.emptyList();
                    }
                    List favList = list;
                    List headerList = CollectionsKt.listOf(activity2.getString(2131886381));
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(favList, 10));
                    Iterator it = favList.iterator();
                    while (it.hasNext()) {
                        // Each entry must be a Number; anything else throws ClassCastException.
                        // intValue truncates, so a Double 7.9 is shown as "7".
                        arrayList.add(String.valueOf(((Number) it.next()).intValue()));
                    }
                    ArrayList options = (ArrayList) CollectionsKt.plus(headerList, arrayList);
                    ItemInfoBuilder.showListPopup(activity2, f2, textView5, options, new SettingsPickerLambda(filterState2, favList, activity2, textView6, textView5, textView7, textView8, 1));
                    return;
                }
                Toast.makeText(activity2, 2131886386, 0).show();
                return;
            case 2:
                ListCache listCache3 = this.cache;
                Activity activity3 = this.activity;
                TextView textView9 = this.targetRow;
                FilterState filterState3 = this.state;
                TextView textView10 = this.secondRow;
                TextView textView11 = this.thirdRow;
                TextView textView12 = this.fourthRow;
                float f3 = this.scale;
                Intrinsics.checkNotNullParameter(listCache3, "$listen");
                Intrinsics.checkNotNullParameter(activity3, "$activity");
                Intrinsics.checkNotNullParameter(textView9, "$toRow");
                Intrinsics.checkNotNullParameter(filterState3, "$work");
                Intrinsics.checkNotNullParameter(textView10, "$genreRow");
                Intrinsics.checkNotNullParameter(textView11, "$fromRow");
                Intrinsics.checkNotNullParameter(textView12, "$langRow");
                if (listCache3.seriesCache != null) {
                    List list2 = listCache3.favoriteCache;
                    if (list2 == null) {
                        list2 = CollectionsKt.emptyList();
                    }
                    List years = list2;
                    List headerList2 = CollectionsKt.listOf(activity3.getString(2131886381));
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(years, 10));
                    Iterator it2 = years.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(String.valueOf(((Number) it2.next()).intValue()));
                    }
                    ArrayList options2 = (ArrayList) CollectionsKt.plus(headerList2, arrayList2);
                    // In this mode the tapped row is passed third, in the "to" position, keeping
                    // the fixed order.
                    ItemInfoBuilder.showListPopup(activity3, f3, textView9, options2, new SettingsPickerLambda(filterState3, years, activity3, textView10, textView11, textView9, textView12, 2));
                    return;
                }
                Toast.makeText(activity3, 2131886386, 0).show();
                return;
            default:
                ListCache listCache4 = this.cache;
                Activity activity4 = this.activity;
                TextView textView13 = this.targetRow;
                FilterState filterState4 = this.state;
                TextView textView14 = this.secondRow;
                TextView textView15 = this.thirdRow;
                TextView textView16 = this.fourthRow;
                float f4 = this.scale;
                Intrinsics.checkNotNullParameter(listCache4, "$listen");
                Intrinsics.checkNotNullParameter(activity4, "$activity");
                Intrinsics.checkNotNullParameter(textView13, "$langRow");
                Intrinsics.checkNotNullParameter(filterState4, "$work");
                Intrinsics.checkNotNullParameter(textView14, "$genreRow");
                Intrinsics.checkNotNullParameter(textView15, "$fromRow");
                Intrinsics.checkNotNullParameter(textView16, "$toRow");
                // Unlike the other modes, this one does not check seriesCache. A null or empty
                // recentCache returns quietly, without a toast.
                List list3 = listCache4.recentCache;
                if (list3 == null) {
                    list3 = CollectionsKt.emptyList();
                }
                List langs = list3;
                if (!langs.isEmpty()) {
                    ItemInfoBuilder.showListPopup(activity4, f4, textView13, (ArrayList) CollectionsKt.plus(CollectionsKt.listOf(activity4.getString(2131886380)), langs), new SettingsPickerLambda(filterState4, langs, activity4, textView14, textView15, textView16, textView13, 3));
                    return;
                }
                return;
        }
    }
}
