/*
 * Item click handler for a ListPopupWindow whose meaning depends on mode. Mode 0 treats anchor as
 * a callback and passes it the clicked position; any other mode treats anchor as a
 * SeriesDetailActivity and selects the season at that position. In both paths the popup is
 * dismissed after the action.
 */
package app.tasks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import de.melsaren.ui.SeriesDetailActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object anchor;
    public final ListPopupWindow popup;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                // anchor is cast to match the mode, so a mode 0 listener must be built with a
                // Function1 and the others with a SeriesDetailActivity, or the cast throws
                // ClassCastException.
                Function1 onPick = (Function1)this.anchor;
                Intrinsics.checkNotNullParameter(onPick, "$onPick");
                ListPopupWindow pickPopup = this.popup;
                Intrinsics.checkNotNullParameter(pickPopup, "$this_apply");
                onPick.invoke(position);
                pickPopup.dismiss();
                break;
            default:
                SeriesDetailActivity activity = (SeriesDetailActivity)this.anchor;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ListPopupWindow seasonPopup = this.popup;
                Intrinsics.checkNotNullParameter(seasonPopup, "$this_apply");
                // position indexes the activity's season list, so the popup's rows must list
                // seasons in the same order as getSeasons().
                activity.selectSeason((String)activity.getSeasons().get(position));
                seasonPopup.dismiss();
                break;
        }

    }

    public PopupItemClickListener(Object anchor, ListPopupWindow listPopupWindow, int i) {

        this.mode = i;
        this.anchor = anchor;
        this.popup = listPopupWindow;
    }
}
