/*
 * Text watcher for SearchActivity's input that stores the trimmed query as lastQuery and debounces
 * the search. Each change cancels the pending focusRunnable on the input view and posts it again
 * 200 ms later. For example, three keystrokes 100 ms apart trigger one run, 200 ms after the last.
 */
package app.tasks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kotlin.text.StringsKt;
import de.melsaren.ui.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text;
        String query;
        // A null editable gives an empty query, and surrounding whitespace is removed; for
        // example, "  news " becomes "news".
        if (editable == null || (text = editable.toString()) == null || (query = StringsKt.trim(text).toString()) == null) {
            query = "";
        }
        SearchActivity searchActivity = this.activity;
        searchActivity.lastQuery = query;
        View view = searchActivity.searchInput;
        // searchInput must be initialised before any text change arrives; otherwise an
        // uninitialised-property exception is thrown.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("input");
            throw null;
        }
        // Debounce: restart the pending search on every change.
        Runnable searchRunnable = searchActivity.focusRunnable;
        view.removeCallbacks(searchRunnable);
        View view2 = searchActivity.searchInput;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("input");
            throw null;
        }
        view2.postDelayed(searchRunnable, 200L);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
