/*
 * Serves two kinds of text field as one editor-action listener, chosen by the `actionId` field
 * given at construction. Mode 0 runs a confirm callback on the Done action. Any other mode hides
 * the keyboard in a SearchActivity and moves focus to the first result, but only when the search
 * feature gate passes.
 */
package app.tasks;

import android.view.KeyEvent;
import android.widget.TextView;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.SearchActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Mode selector, not an IME action; onEditorAction's parameter of the same name shadows it.
     */
    public final int actionId;

    /**
     * A Function0 in mode 0, a SearchActivity otherwise; a mismatch fails at the cast.
     */
    public final Object target;

    public EditorActionListener(int action, Object target) {
        this.actionId = action;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        boolean handled = true;
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                Function0 function0 = (Function0) obj;
                Intrinsics.checkNotNullParameter(function0, "$confirm");
                // 6 is EditorInfo.IME_ACTION_DONE. Returning false for other actions lets the
                // system handle them.
                if (actionId == 6) {
                    function0.invoke();
                } else {
                    handled = false;
                }
                return handled;
            default:
                int initialState = SearchActivity.INITIAL_STATE;
                SearchActivity searchActivity = (SearchActivity) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Accepts Go, Search, Next and Done (2, 3, 5, 6). The event is reported handled
                // even when the feature gate then refuses.
                if (actionId != 2 && actionId != 3 && actionId != 5 && actionId != 6) {
                    handled = false;
                } else {
                    searchActivity.hideKeyboard();
                    FeatureGate featureGate = FeatureGate.INSTANCE;
                    ProFeature proFeature = ProFeature.SEARCH;
                    featureGate.getClass();
                    boolean requireFeature = FeatureGate.requireFeature(searchActivity, proFeature);
                    if (requireFeature) {
                        searchActivity.focusFirstRow();
                    }
                }
                return handled;
        }
    }
}
