/*
 * Fills and shows the player's favorites popover for one channel. It reads the folder list and the
 * ids of the folders that hold the channel, then adds rows in this order: clear-all, one checkbox
 * per folder, new folder, an optional move row and an optional EPG transfer row. Rows for features
 * that FeatureGate does not allow stay clickable but are dimmed to 0.45 alpha, and each click
 * handler decides what happens then. Last, the popover is made visible and focus goes to the first
 * folder checkbox.
 */
package app.tasks

import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.di.Migrations
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.ui.PlayerActivity

internal suspend fun PlayerActivity.buildFavPopover(entity: de.melsaren.data.local.ChannelEntity,


    isTvList: Boolean) {
    val favFolders = Migrations.getContainer(this).playlistRepository.getTvCategories()
    // Set of ids of folders that already hold this channel, matched by stream id and playlist id;
    // it sets each checkbox's starting state and is passed on to the click handler.
    val memberOfFolders = Migrations.getContainer(this).playlistRepository.getEpgRange(entity.streamId, entity.playlistId).toSet()

    favPopoverTitle.text = entity.name
    // Clearing first stops rows from an earlier opening from piling up when the popover is
    // rebuilt.
    favPopoverList.removeAllViews()

    // Clear-all row above the folder checkboxes.
    val clearAllRow = TextView(this).apply {
        text = getString(R.string.fav_clear_all)
        setTextColor(0xFFFFFFFF.toInt())
        textSize = 16f
        isFocusable = true
        setPadding(dpToPx(10), dpToPx(12), dpToPx(10), dpToPx(12))
        setBackgroundResource(R.drawable.bg_channel_item)
        if (!FeatureGate.isAllowed(ProFeature.FAVORITES_EDIT)) {
            alpha = 0.45f
        }
        setOnClickListener { onFavClearAllClicked(entity, isTvList) }
    }
    favPopoverList.addView(clearAllRow)

    // Resolve the theme's multiple-choice check indicator.
    val choiceIndicatorAttr = intArrayOf(android.R.attr.listChoiceIndicatorMultiple)
    // The typed array must be recycled after reading; the one drawable read from it then serves as
    // a template for every checkbox.
    val ta = obtainStyledAttributes(choiceIndicatorAttr)
    val checkDrawable = ta.getDrawable(0)
    ta.recycle()

    val checkContainer = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
    }

    for (folder in favFolders) {
        val checkItem = CheckedTextView(this).apply {
            text = folder.name
            isChecked = folder.id in memberOfFolders
            setTextColor(0xFFE0E6ED.toInt())
            textSize = 16f
            isFocusable = true
            setPadding(dpToPx(10), dpToPx(12), dpToPx(10), dpToPx(12))
            // Each checkbox gets its own mutated copy from the constant state, so checking one row
            // does not change the mark drawn on the others; it is null if the theme has no
            // indicator.
            checkMarkDrawable = checkDrawable?.constantState?.newDrawable()?.mutate()
            setBackgroundResource(R.drawable.bg_channel_item)
            if (!FeatureGate.isAllowed(ProFeature.FAVORITES_EDIT)) {
                alpha = 0.45f
            }
            setOnClickListener { onFavCheckClicked(this, memberOfFolders, folder, entity) }
        }
        checkContainer.addView(checkItem)
    }
    // More than three folders go into a scroll view 150 dp tall, so five folders scroll while
    // three sit directly in the list.
    if (favFolders.size > 3) {
        val scrollWrapper = ScrollView(this).apply {
            isScrollbarFadingEnabled = false
            addView(checkContainer)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(150)
            )
        }
        favPopoverList.addView(scrollWrapper)
    } else {
        favPopoverList.addView(checkContainer)
    }

    // New-folder row below the folders, as the guide's folder sheet has: PlayerChannelClickListener's
    // input mode (FAVORITES_EDIT) takes the name, ChannelRenameHandler creates the folder and
    // reopens this popover.
    val newFolderRow = TextView(this).apply {
        text = getString(R.string.folder_new)
        setTextColor(0xFFFFFFFF.toInt())
        textSize = 16f
        isFocusable = true
        setPadding(dpToPx(10), dpToPx(12), dpToPx(10), dpToPx(12))
        setBackgroundResource(R.drawable.bg_channel_item)
        if (!FeatureGate.isAllowed(ProFeature.FAVORITES_EDIT)) {
            alpha = 0.45f
        }
        setOnClickListener(PlayerChannelClickListener(this@buildFavPopover, entity, isTvList))
    }
    favPopoverList.addView(newFolderRow)

    // Move-within-folder row, only when the current category is a favorites folder.
    val moveCat = categoryItem
    if (isTvList && moveCat != null && moveCat.isFavorite && moveCat.favFolderId != null) {
        // The condition above has already checked favFolderId for null.
        val moveFolderId = moveCat.favFolderId!!.toLong()
        val moveRow = TextView(this).apply {
            text = getString(R.string.fav_move_position)
            setTextColor(0xFFFFC107.toInt())
            textSize = 16f
            isFocusable = true
            setPadding(dpToPx(10), dpToPx(12), dpToPx(10), dpToPx(12))
            setBackgroundResource(R.drawable.bg_channel_item)
            if (!FeatureGate.isAllowed(ProFeature.MOVE_MODE)) {
                alpha = 0.45f
            }
            setOnClickListener { onFavMoveClicked(moveFolderId, entity) }
        }
        favPopoverList.addView(moveRow)
    }

    // EPG transfer row at the bottom of the list.
    if (isTvList) {
        // One flag sets both the row's text and its color, and the same flag is passed to the
        // click handler.
        val hasEpg = PlayerActivity.hasPlayableSource(entity)
        val transferRow = TextView(this).apply {
            text = getString(if (hasEpg) R.string.fav_transfer_epg else R.string.fav_transfer_epg_disabled)
            setTextColor(if (hasEpg) 0xFF8A93A0.toInt() else 0xFF1E88E5.toInt())
            textSize = 16f
            isFocusable = true
            setPadding(dpToPx(10), dpToPx(12), dpToPx(10), dpToPx(12))
            setBackgroundResource(R.drawable.bg_channel_item)
            if (!FeatureGate.isAllowed(ProFeature.EPG_TRANSFER)) {
                alpha = 0.45f
            }
            setOnClickListener { onFavTransferClicked(hasEpg, entity) }
        }
        favPopoverList.addView(transferRow)
    }

    applyDimLevel(dimLevel)
    channelAdapter.setFocusedChannel(entity.streamId)
    // Show favorites popover
    favPopover.visibility = View.VISIBLE
    channelListVisible = true

    // Focus the first checkbox, or the first row if there is none
    val firstCheck = checkContainer.getChildAt(0) ?: favPopoverList.getChildAt(0)
    firstCheck?.requestFocus()
}
