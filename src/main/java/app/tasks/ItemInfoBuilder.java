/*
 * Fills a filter dialog when invoked with its content LinearLayout. It creates four styled text
 * rows (genre, year from, year to, language), labels them from a FilterState, gives each row its
 * own click listener, and appends a bar of two PopoverMenu buttons. The shared ListCache gets a
 * RefreshViewsAction bound to the same rows through its loader field. Its recentCache decides
 * whether the language row is shown. The static helpers create a row, rewrite all four labels, and
 * show a modal list popup anchored to a view.
 */
package app.tasks;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import app.licensing.ExpiryActionHandler;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

/** Füllt den Filter-Dialog: vier anklickbare Filterzeilen und eine Button-Leiste. */
public final class ItemInfoBuilder extends Lambda implements Function1 {
    public final Activity activity;
    public final float density;
    public final FilterState item;
    public final Function1 onSelected;
    public final PopoverMenu presenter;
    public final ListCache state;

    public ItemInfoBuilder(ListCache listCache, Activity activity, PopoverMenu popover, float density, FilterState filterState, Function1 onSelected) {
        super(1);
        this.state = listCache;
        this.activity = activity;
        this.presenter = popover;
        this.density = density;
        this.item = filterState;
        this.onSelected = onSelected;
    }

    /**
     * Shows a modal popup 220 dp wide; with more than five items its height is capped at five rows
     * of 46 dp, e.g. 460 px at density 2, otherwise the popup keeps its default height; clicks go
     * to PopupItemClickListener with onSelected.
     */
    public static final void showListPopup(Activity activity, float density, View anchor, ArrayList items, Function1 onSelected) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setModal(true);
        listPopupWindow.setWidth((int) (220 * density));
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(-15855338));
        listPopupWindow.setAdapter(new ArrayAdapter(activity, 2131623995, items));
        if (items.size() > 5) {
            listPopupWindow.setHeight((int) (46.0f * density * 5));
        }
        listPopupWindow.setOnItemClickListener(new PopupItemClickListener(onSelected, listPopupWindow, 0));
        listPopupWindow.show();
    }

    /**
     * Writes "label:  value" into each row, using the filter value or a fallback string when it is
     * null; years are printed with toString, and all four rows are rewritten, so it can be called
     * again after any change.
     */
    public static final void bindItemLabels(Activity activity, TextView genreView, FilterState filterState, TextView yearFromView, TextView yearToView, TextView langView) {
        String genreFallback = activity.getString(2131886379);
        Intrinsics.checkNotNullExpressionValue(genreFallback, "getString(...)");
        String yearFallback = activity.getString(2131886381);
        Intrinsics.checkNotNullExpressionValue(yearFallback, "getString(...)");
        genreView.setText(activity.getString(2131886383) + ":  " + (filterState.genre != null ? filterState.genre : genreFallback));
        yearFromView.setText(activity.getString(2131886390) + ":  " + (filterState.yearFrom != null ? filterState.yearFrom.toString() : yearFallback));
        yearToView.setText(activity.getString(2131886391) + ":  " + (filterState.yearTo != null ? filterState.yearTo.toString() : yearFallback));
        String langLabel = activity.getString(2131886385);
        String langText;
        if (filterState.lang != null) {
            langText = filterState.lang;
        } else {
            langText = activity.getString(2131886380);
            Intrinsics.checkNotNullExpressionValue(langText, "getString(...)");
        }
        langView.setText(langLabel + ":  " + langText);
    }

    /**
     * Builds one focusable row of 16sp text whose 12 dp padding and 4 dp top margin are scaled by
     * density, e.g. 18 px and 6 px at density 1.5.
     */
    public static final TextView createInfoRow(Activity activity, float density) {
        TextView textView = new TextView(activity);
        textView.setTextSize(16.0f);
        textView.setTextColor(-2038035);
        int padding = (int) (12 * density);
        Regex pattern = MediaTitleUtils.PIPE_CODE_PATTERN;
        textView.setPadding(padding, padding, padding, padding);
        textView.setFocusable(true);
        textView.setBackgroundResource(2131230810);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = (int) (4 * density);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout content = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(content, "content");
        TextView genreRow = createInfoRow(this.activity, this.density);
        TextView yearFromRow = createInfoRow(this.activity, this.density);
        TextView yearToRow = createInfoRow(this.activity, this.density);
        TextView langRow = createInfoRow(this.activity, this.density);
        // Labels are bound before the rows are added, so the rows appear already filled.
        bindItemLabels(this.activity, genreRow, this.item, yearFromRow, yearToRow, langRow);
        content.addView(genreRow);
        content.addView(yearFromRow);
        content.addView(yearToRow);
        // The language row starts hidden and becomes visible below only when recentCache holds a
        // non-empty list.
        langRow.setVisibility(8);
        content.addView(langRow);
        // Stores a refresh action on the shared cache that holds these exact rows and this filter
        // state, so later updates reach the views built here.
        this.state.loader = new RefreshViewsAction(this.state, this.item, langRow, this.activity, genreRow, yearFromRow, yearToRow);
        List list = this.state.recentCache;
        // A null recentCache leaves the row hidden and lang untouched; an empty list also sets
        // lang to null, so no hidden language stays in the filter.
        if (list != null) {
            if (list.isEmpty()) {
                this.item.lang = null;
                langRow.setVisibility(8);
            } else {
                langRow.setVisibility(0);
                bindItemLabels(this.activity, genreRow, this.item, yearFromRow, yearToRow, langRow);
            }
        }
        // Each listener receives its own row first, then the other three rows, plus an index 0 to
        // 3 that follows the row order.
        genreRow.setOnClickListener(new FilterRowClickListener(this.state, this.activity, genreRow, this.item, yearFromRow, yearToRow, langRow, this.density, 0));
        yearFromRow.setOnClickListener(new FilterRowClickListener(this.state, this.activity, yearFromRow, this.item, genreRow, yearToRow, langRow, this.density, 1));
        yearToRow.setOnClickListener(new FilterRowClickListener(this.state, this.activity, yearToRow, this.item, genreRow, yearFromRow, langRow, this.density, 2));
        langRow.setOnClickListener(new FilterRowClickListener(this.state, this.activity, langRow, this.item, genreRow, yearFromRow, yearToRow, this.density, 3));
        LinearLayout buttonBar = new LinearLayout(this.activity);
        buttonBar.setOrientation(0);
        buttonBar.setGravity(8388613);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = (int) (12 * this.density);
        buttonBar.setLayoutParams(layoutParams);
        String firstButtonText = this.activity.getString(2131886116);
        Intrinsics.checkNotNullExpressionValue(firstButtonText, "getString(...)");
        PopoverMenu popover = this.presenter;
        // The ActionLambda button is added first, then the one built from onSelected, the filter
        // state and the popover, so it appears second in the bar.
        buttonBar.addView(popover.createItem(firstButtonText, new ActionLambda(popover, 0)));
        String secondButtonText = this.activity.getString(2131886121);
        Intrinsics.checkNotNullExpressionValue(secondButtonText, "getString(...)");
        buttonBar.addView(this.presenter.createItem(secondButtonText, new ExpiryActionHandler(this.onSelected, this.item, this.presenter, 3)));
        content.addView(buttonBar);
        return Unit.INSTANCE;
    }
}
