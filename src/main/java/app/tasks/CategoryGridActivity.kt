/*
 * Subclasses must assign categoriesView and gridView and call setupPopovers before any key
 * arrives, since dispatchKeyEvent reads popover first. setupSideMenu and setupFavPopover then
 * attach the listeners. Focus moves go through pendingIndex and posted runnables because
 * RecyclerView rows only exist after layout: a target is stored, the view scrolls, and focus is
 * applied when the row appears. keyRepeating links key handling to the subclass's deferred detail
 * loading.
 */
package app.tasks

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import de.melsaren.ui.HostActivity

/**
 * The two-pane browse screen shared by films and series: the category list on the left, the
 * cover grid on the right, and the slider that holds both and moves the list out of view while
 * the grid has focus. Subclasses fill the list and the grid; this class owns the focus moves
 * between them, the key handling, the options popover and the locked-option dimming.
 */
abstract class CategoryGridActivity : HostActivity() {

    /**
     * Reading either list before the subclass assigns it throws, which is why onResume checks
     * isInitialized on gridView.
     */
    lateinit var categoriesView: RecyclerView
    lateinit var gridView: RecyclerView
    lateinit var slider: View
    lateinit var popover: PopoverMenu

    /** The left menu whose width the slider is moved by when the top band has no position. */
    val menuView: View get() = categoriesView

    /** How far the slider moves left to hide the category list, set by SliderLayoutListener. */
    @JvmField var sliderWidth = 0
    @JvmField var lastFocus: View? = null
    /**
     * The grid position the menu and play keys act on. The left-edge test uses currentIndex %
     * columnCount, e.g. index 10 with 5 columns is in column 0.
     */
    @JvmField var currentIndex = 0
    /** True while a D-pad key repeats; detail lookups wait until the burst ends. */
    @JvmField var keyRepeating = false
    /** Grid position that takes focus once its row is laid out, or -1. */
    @JvmField var pendingIndex = -1
    @JvmField var pendingScroll = false
    @JvmField var restoreFocusPending = false
    /** Posts the debounced category loads of the list's focus callbacks. */
    @JvmField val handler = Handler(Looper.getMainLooper())
    val columnCount = 5
    /** Category move mode; the callback is MultiDelegate with the subclass as target. */
    @JvmField var focusController: FocusController? = null
    @JvmField val overlayHint: Lazy<OverlayHintHelper> = lazy { OverlayHintHelper(this) }
    /** The category to focus when move mode ends, if the focused row cannot tell. */
    @JvmField var pendingCategoryId: String? = null
    /**
     * Labels to dim. Reset whenever a new options menu opens, so dimming from an earlier menu does
     * not carry over.
     */
    private var lockedOptions: List<String> = emptyList()

    abstract val categoryCount: Int
    /**
     * While true, pressing right in the category list is consumed without moving focus.
     */
    abstract val isLoadingGrid: Boolean
    /**
     * The selected category position. A negative value means none, and focusCategories then
     * focuses the list as a whole.
     */
    abstract val savedIndex: Int
    abstract fun showCategoryMenu(index: Int)
    /** The grid item's details are due: called when a key burst ends. */
    abstract fun onGridBlur()
    abstract fun onCategoriesEntered()
    abstract fun showItemMenu(index: Int)
    open fun onStreamSelected(position: Int) {}

    /** Grid scroll and focus watchers, and the cover rebind of the grid. */
    fun setupSideMenu() {
        gridView.addOnScrollListener(ScrollListener(0, this))
        // Both focus listeners sit on the view tree observer, so they see focus changes anywhere
        // in the window, not only in the grid.
        gridView.viewTreeObserver.addOnGlobalFocusChangeListener(FocusChangeListener(this, 0))
        gridView.viewTreeObserver.addOnGlobalFocusChangeListener(FocusChangeListener(this, 1))
    }

    /** The category list: focus entering it brings the slider back. */
    fun setupFavPopover() {
        // Only gaining focus acts; losing focus leaves the slider where it is.
        categoriesView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) setSliderVisible(true)
        }
    }

    /** Builds the popover panel on top of the content view. */
    fun setupPopovers() {
        // The panel is added to the content root above the subclass's layout, centred and sized to
        // its content (-2 is WRAP_CONTENT).
        val root = findViewById<ViewGroup>(android.R.id.content)
        val density = resources.displayMetrics.density
        val panel = LinearLayout(this)
        panel.orientation = LinearLayout.VERTICAL
        panel.visibility = View.GONE
        val pad = (24 * density).toInt()
        panel.setPadding(pad, pad, pad, pad)
        val title = TextView(this)
        title.setTextColor(-1)
        title.textSize = 18f
        panel.addView(title)
        val items = LinearLayout(this)
        items.orientation = LinearLayout.HORIZONTAL
        panel.addView(items)
        root.addView(panel, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        // Assigned last, after its views exist; dispatchKeyEvent and every menu method read this
        // field.
        popover = PopoverMenu(this, panel, title, items, handler) { 10 }
    }

    /** Shows a titled menu of actions; the popover closes before an action runs. */
    fun showOptionsMenu(title: String, items: List<Pair<String, () -> Any?>>) {
        // Cleared so the items of this new menu start at full opacity until setLockedOptions dims
        // them.
        lockedOptions = emptyList()
        popover.show(title, true) { container ->
            val group = container as ViewGroup
            for ((label, action) in items) {
                // Each item hides the popover before running its action, so an action that shows
                // the popover again keeps it open.
                group.addView(popover.createItem(label) {
                    popover.hide()
                    action()
                    Unit
                })
            }
            // The first item takes focus so the D-pad lands inside the menu; with no items,
            // nothing is focused.
            group.getChildAt(0)?.requestFocus()
            Unit
        }
    }

    /** Dims the shown options whose feature is not unlocked; they stay selectable. */
    fun setLockedOptions(labels: List<String>) {
        lockedOptions = labels
        val container = popover.itemContainer
        for (i in 0 until container.childCount) {
            // Only TextView children are compared, by exact text. Other children are skipped, and
            // unlisted items are set back to full opacity.
            val child = container.getChildAt(i) as? TextView ?: continue
            child.alpha = if (child.text.toString() in lockedOptions) 0.45f else 1f
        }
    }

    /** Slides the category list into view, or out of it while the grid has focus. */
    fun setSliderVisible(visible: Boolean) {
        // Hidden means translated left by sliderWidth, e.g. 320 px gives -320; visible is the
        // resting position 0.
        SliderTranslationLambda(this, 0).invoke(if (visible) 0f else -sliderWidth.toFloat())
    }

    fun reloadGrid() {
        gridView.adapter?.notifyDataSetChanged()
    }

    /** Focuses the pending grid position once its row exists. */
    fun restorePendingFocus() {
        val index = pendingIndex
        if (index < 0) return
        // When the row is not laid out yet, pendingIndex is kept, so a later call can still apply
        // it.
        val holder = gridView.findViewHolderForAdapterPosition(index) ?: return
        pendingIndex = -1
        holder.itemView.requestFocus()
    }

    fun describeView(view: View?): String {
        if (view == null) return "null"
        // The resource name lookup can fail for ids without one; the description then falls back
        // to the numeric id.
        val name = if (view.id != View.NO_ID) runCatching { resources.getResourceEntryName(view.id) }.getOrNull() else null
        val where = when {
            view === gridView || view.parent === gridView -> "grid"
            view === categoriesView || view.parent === categoriesView -> "categories"
            else -> "other"
        }
        return "${view.javaClass.simpleName}(${name ?: view.id})@$where"
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** The helpers' name for [showToast]. */
    fun showMessage(message: String) = showToast(message)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While the popover shows, every key goes through normal dispatch and the grid rules below
        // are skipped. Back only closes the popover when dismissOnBack allows it.
        if (popover.visible) {
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK && popover.dismissOnBack) {
                popover.hide()
                return true
            }
            return super.dispatchKeyEvent(event)
        }
        if (focusController?.handleKey(event) == true) return true
        val code = event.keyCode
        val dpad = code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN ||
            code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT
        if (event.action == KeyEvent.ACTION_UP) {
            // The end of a burst: the details skipped during the repeat are loaded now.
            if (dpad && keyRepeating) {
                keyRepeating = false
                if (gridView.hasFocus()) onGridBlur()
            }
            return super.dispatchKeyEvent(event)
        }
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        // A first press sets false and held repeats set true, so detail loads are held back only
        // while a direction key is held down.
        if (dpad) keyRepeating = event.repeatCount > 0
        val inGrid = gridView.hasFocus()
        val inCategories = categoriesView.hasFocus()
        when (code) {
            KeyEvent.KEYCODE_MENU -> {
                if (inCategories) {
                    val row = currentFocus?.let { categoriesView.findContainingViewHolder(it) }
                    // Uses the row that holds focus, or savedIndex when focus is not inside a row.
                    // An index out of range is consumed without showing a menu.
                    val index = row?.bindingAdapterPosition ?: savedIndex
                    if (index in 0 until categoryCount) showCategoryMenu(index)
                    return true
                }
                if (inGrid) {
                    showItemMenu(currentIndex)
                    return true
                }
            }
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> if (inGrid) {
                onStreamSelected(currentIndex)
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> if (inCategories) {
                // The grid only takes focus once it has items.
                if (isLoadingGrid) return true
                // The first item is made pending before scrolling, since its row may not exist
                // until the next layout; the posted runnable runs after that layout.
                pendingIndex = 0
                gridView.scrollToPosition(0)
                gridView.requestFocus()
                gridView.post(DelayedFocusRunnable(this, 1))
                return true
            }
            // Left only leaves the grid from the first column: with 5 columns, indices 0, 5 and 10
            // leave, while 6 moves within the grid.
            KeyEvent.KEYCODE_DPAD_LEFT -> if (inGrid && currentIndex % columnCount == 0) {
                focusCategories()
                return true
            }
            KeyEvent.KEYCODE_BACK -> if (inGrid) {
                focusCategories()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /** Moves focus to the selected category row and shows the list. */
    fun focusCategories() {
        // A pending grid focus is dropped, so a late layout cannot pull focus back into the grid.
        pendingIndex = -1
        setSliderVisible(true)
        onCategoriesEntered()
        val index = savedIndex
        if (index >= 0) {
            categoriesView.scrollToPosition(index)
            // The focus request is posted after scrollToPosition, since the target row may only be
            // created on the next layout.
            categoriesView.post(FocusRequestRunnable(this, index, 0))
        } else {
            categoriesView.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers that failed while the screen was away are loaded again.
        if (::gridView.isInitialized) gridView.post(DelayedFocusRunnable(this, 4))
    }
    // Members the r2 partition's callers use
    /** The name MultiDelegate uses for [showToast]. */
    fun showStatus(message: String) = showToast(message)
}
