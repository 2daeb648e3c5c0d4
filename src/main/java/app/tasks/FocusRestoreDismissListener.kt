/*
 * Returns focus to the equalizer listener when the popup closes; with no listener nothing happens,
 * and kind is unused.
 */
package app.tasks

import android.widget.PopupWindow

/** Closing the preset popup (kind 0) gives focus back to the equalizer view. */
class FocusRestoreDismissListener(private val kind: Int, private val presenter: EqualizerPresenter) :
    PopupWindow.OnDismissListener {

    override fun onDismiss() {
        presenter.listener?.requestFocus()
    }
}
