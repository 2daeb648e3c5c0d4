package app.tasks

import android.view.View
import android.view.inputmethod.InputMethodManager
import de.melsaren.ui.SearchActivity

/**
 * Shared focus-change listener:
 *   - kind 0: target is an InputMethodManager; the keyboard is shown for the focused view
 *   - kind 1: target is the search screen; its input gets the keyboard on focus, otherwise the keyboard is hidden
 *   - any other kind: target is an ItemViewHolder whose title follows the focus as selected state
 */
class FocusChangeHandler2(
    private val kind: Int,
    private val target: Any,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> { // login input
                // The cast throws if target is not of the type its kind expects.
                val imm = target as InputMethodManager
                // Posted so the request runs after the focus change has finished.
                if (hasFocus) v.post { imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT) }
            }
            1 -> { // search input
                val activity = target as SearchActivity
                if (hasFocus) {
                    // "input_method" is Context.INPUT_METHOD_SERVICE, and the flag 1 below is
                    // SHOW_IMPLICIT.
                    val imm = activity.getSystemService("input_method") as InputMethodManager
                    imm.showSoftInput(activity.searchInput, 1)
                } else {
                    activity.hideKeyboard()
                }
            }
            else -> (target as ItemViewHolder).titleView.isSelected = hasFocus // row marquee
        }
    }
}
