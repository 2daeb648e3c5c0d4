/*
 * Handles a click in the equalizer's preset popup, closing the popup first. A row inside the
 * preset list loads those gains into the processor, saves them and updates the view. Any later row
 * opens a dialog that saves the current gains under a new name. kind is stored but unused.
 */
package app.tasks

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListPopupWindow
import kotlinx.coroutines.launch

/**
 * Row click in the preset popup of the VOD equalizer (kind 0). A preset row applies its gains;
 * the last row (after the presets) asks for a name and saves the current gains under it.
 */
class EqualizerPresetClickListener(
    private val popup: ListPopupWindow,
    private val presets: List<Pair<String, FloatArray>>,
    private val presenter: EqualizerPresenter,
    private val kind: Int,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        popup.dismiss()
        if (position < presets.size) {
            val gains = presenter.currentGains
            // Copies into the shared currentGains array in place, so a preset must have no more
            // bands than that array; copyOf then gives the save coroutine values that later edits
            // cannot change.
            presets[position].second.copyInto(gains)
            presenter.processor.setGains(gains)
            val values = gains.copyOf()
            presenter.scope.launch { SaveFloatsCoroutine(presenter, values)() }
            presenter.listener?.setGains(gains)
            presenter.listener?.setPresetName(presenter.currentPresetName())
        } else {
            val input = EditText(presenter.activity)
            AlertDialog.Builder(presenter.activity)
                .setTitle(presenter.loadString(2131886287))
                .setView(input)
                .setPositiveButton(android.R.string.ok, InputDialogListener(input, presenter, 0))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
