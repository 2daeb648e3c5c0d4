/*
 * Runs one search-screen action on the activity, picked by mode, and is meant to be posted or
 * scheduled as a Runnable. Mode 2 cancels any running search job first. It then clears the screen
 * when the feature gate refuses or the query is blank. Otherwise it launches a SearchCoroutine in
 * the activity's lifecycle scope and stores its job, so the next mode-2 run can cancel it.
 */
package app.tasks

import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.ui.SearchActivity
import kotlinx.coroutines.launch

class SearchActivityRunnable(
    val activity: SearchActivity,
    val mode: Int,
) : Runnable {
    // mode 0: focus the input and show the keyboard, 1: focus the input,
    // 2: run the search for the current query, otherwise: focus the first row
    override fun run() {
        val searchActivity = activity
        when (mode) {
            0 -> {
                // Focus is requested only when not already held, but the keyboard is asked to show
                // in both cases.
                if (!searchActivity.searchInput.isFocused()) {
                    searchActivity.searchInput.requestFocus()
                }
                val imm = searchActivity.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(searchActivity.searchInput, 2)
                return
            }
            1 -> {
                searchActivity.searchInput.requestFocus()
                return
            }
            2 -> {
                val query = searchActivity.lastQuery
                // The previous search is cancelled before any branch below returns, so a refused
                // or blank query also stops an older search.
                searchActivity.searchJob?.cancel()
                if (!FeatureGate.isAllowed(ProFeature.SEARCH)) {
                    searchActivity.hideAllRows()
                    searchActivity.statusLabel.setVisibility(8)
                    searchActivity.loading.setVisibility(8)
                    return
                }
                // Blank covers empty and whitespace-only queries; unlike the gate branch, the
                // loading view is left as it is here.
                if (query.isBlank()) {
                    searchActivity.hideAllRows()
                    searchActivity.statusLabel.setVisibility(8)
                    return
                }
                searchActivity.statusLabel.setVisibility(8)
                val job = searchActivity.lifecycleScope.launch { SearchCoroutine(searchActivity, query)() }
                // The job is kept on the activity so that a later run can cancel this search.
                searchActivity.searchJob = job
                return
            }
            else -> {
                searchActivity.focusFirstRow()
                return
            }
        }
    }
}
