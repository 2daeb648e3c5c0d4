/*
 * Drives a search screen: onCreate binds the input, the status views and four horizontal result
 * rows, wires the input's text watcher, editor-action and focus listeners, and starts
 * SearchQueryJob with the optional "actor" extra. The listener and runnable classes are handed the
 * activity itself and work through its public fields, so lastQuery, searchJob, requestId and
 * results are state they share with it. Rows are switched on and off in label-and-row pairs by
 * showRow, cleared together by hideAllRows, and focusFirstRow moves focus from the input to the
 * first visible row.
 */
package de.melsaren.ui

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.video.E_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.EditorActionListener
import app.tasks.FocusChangeHandler2
import app.tasks.SearchActivityRunnable
import app.tasks.SearchQueryJob
import app.tasks.SearchTextWatcher
import de.melsaren.R
import de.melsaren.data.local.ChannelEntity
import java.text.DateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Search over the active playlist's films, series, programmes and channels. The query comes from
 * the "actor" extra or is typed; each result kind fills its own row.
 */
class SearchActivity : HostActivity() {

    companion object {
        const val INITIAL_STATE = 0

        /** Shows or hides a result row together with its label. */
        @JvmStatic
        fun showRow(label: View, row: RecyclerView, visible: Boolean) {
            // One computed value is applied to both views, so a label can never show over a hidden
            // row; GONE also frees the space the pair took.
            val visibility = if (visible) View.VISIBLE else View.GONE
            label.visibility = visibility
            row.visibility = visibility
        }

        /** Focuses the item at [index] of [row], or the row itself while the item is not laid out. */
        @JvmStatic
        fun focusRow(index: Int, row: RecyclerView, activity: SearchActivity) {
            // The keyboard is closed before focus leaves the text field.
            activity.hideKeyboard()
            // findViewHolderForAdapterPosition gives null while the item at index is not laid out,
            // for example right after new results arrive, so the row itself takes focus instead.
            val item = row.findViewHolderForAdapterPosition(index)?.itemView
            if (item != null) item.requestFocus() else row.requestFocus()
        }
    }

    lateinit var searchInput: EditText
    lateinit var statusLabel: View
    lateinit var loading: View
    lateinit var empty: TextView
    lateinit var rowFilms: RecyclerView
    lateinit var rowSeries: RecyclerView
    lateinit var rowPrograms: RecyclerView
    lateinit var rowChannels: RecyclerView
    lateinit var lblFilms: View
    lateinit var lblSeries: View
    lateinit var lblPrograms: View
    lateinit var lblChannels: View

    /** The trimmed text of the field, as the search runnable reads it. */
    @JvmField var lastQuery: String = ""
    var searchJob: Job? = null
    /** Runs the search for [lastQuery]; the text watcher posts it 200 ms after the last edit. */
    @JvmField val focusRunnable: Runnable = SearchActivityRunnable(this, 2)
    /** The active playlist, whose films and series are searched. */
    var requestId: Long = 0L
    /** The playlist's enabled channels, filtered by name in memory. */
    var results: List<ChannelEntity> = emptyList()
    /**
     * Built once in the activity from the default locale's short time style; a locale change after
     * creation is not seen by this instance.
     */
    @JvmField val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        searchInput = findViewById(R.id.searchInput)
        statusLabel = findViewById(R.id.searchStatus)
        loading = findViewById(R.id.searchLoading)
        empty = findViewById(R.id.searchEmpty)
        rowFilms = findViewById(R.id.rowFilms)
        rowSeries = findViewById(R.id.rowSeries)
        rowPrograms = findViewById(R.id.rowPrograms)
        rowChannels = findViewById(R.id.rowChannels)
        lblFilms = findViewById(R.id.lblFilms)
        lblSeries = findViewById(R.id.lblSeries)
        lblPrograms = findViewById(R.id.lblPrograms)
        lblChannels = findViewById(R.id.lblChannels)
        // All four rows scroll sideways; each needs a layout manager before it can lay out any
        // adapter items.
        for (row in listOf(rowFilms, rowSeries, rowPrograms, rowChannels)) {
            row.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
        // The listeners are attached before the query job starts, so typing from the first frame
        // is already handled.
        searchInput.addTextChangedListener(SearchTextWatcher(this))
        searchInput.setOnEditorActionListener(EditorActionListener(1, this))
        searchInput.onFocusChangeListener = FocusChangeHandler2(1, this)
        // Null when the screen was opened without a prefilled query.
        val actor = intent.getStringExtra("actor")
        // Without a prefilled query the field takes focus and the keyboard opens.
        if (actor == null) searchInput.post(SearchActivityRunnable(this, 0))
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed; it gets actor
        // even when that is null.
        lifecycleScope.launch { SearchQueryJob(this@SearchActivity, actor).run() }
    }

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is closed through the search field's window token, whichever view has
        // focus.
        imm.hideSoftInputFromWindow(searchInput.windowToken, 0)
    }

    /**
     * Resets to a blank state: every row and label is GONE and the empty message is hidden too.
     */
    fun hideAllRows() {
        showRow(lblFilms, rowFilms, false)
        showRow(lblSeries, rowSeries, false)
        showRow(lblPrograms, rowPrograms, false)
        showRow(lblChannels, rowChannels, false)
        empty.visibility = View.GONE
    }

    /** Moves focus to the first row that has results, once its items are laid out. */
    fun focusFirstRow() {
        // The list order decides which row wins, films before series, programmes and channels;
        // with no visible row nothing happens.
        val row = listOf(rowFilms, rowSeries, rowPrograms, rowChannels).firstOrNull { it.visibility == View.VISIBLE } ?: return
        // Scrolling to the start brings item 0 into range so a holder can be bound for it before
        // the posted E_2 runs.
        row.scrollToPosition(0)
        row.post(E_2(this, 25, row))
    }
}
