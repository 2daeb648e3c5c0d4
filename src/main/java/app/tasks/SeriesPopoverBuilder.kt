/*
 * Fills the series detail popover with actions for one episode. It looks up any stored recording
 * for the episode in the current playlist, sets the title, rebuilds the list through the local
 * addItem helper, picks one entry by recording status, adds a cast entry on touch devices and a
 * further entry when a recording exists, then shows the popover and focuses its first entry.
 */
package app.tasks

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.settings.ActionLambda as ListenerBinding
import app.di.Migrations
import app.util.AppEnv
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.remote.EpisodeDto
import de.melsaren.ui.SeriesDetailActivity

class SeriesPopoverBuilder(
    private val activity: SeriesDetailActivity,
    private val episodeKey: String,
    private val remoteEpisode: EpisodeDto
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form SeriesDetailAction launches with a trailing continuation, which is not used. */
    constructor(activity: SeriesDetailActivity, episodeKey: String, remoteEpisode: EpisodeDto, completion: kotlin.coroutines.Continuation<*>?) : this(activity, episodeKey, remoteEpisode)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val recording = Migrations.getContainer(activity).database.recordingDao().findBySourceAndPlaylist("episode", episodeKey, activity.playlistId)
        // Falls back to a formatted string with episodeNum when the title is null or blank.
        activity.favPopoverTitle.text = remoteEpisode.title?.takeIf { it.isNotBlank() } ?: activity.getString(2131886274, remoteEpisode.episodeNum)
        activity.favPopoverList.removeAllViews()

        // tintColor becomes the text colour, textColor tints the start drawable and bgColor is
        // that drawable's resource id; each view is appended to favPopoverList in call order.
        fun addItem(tintColor: Int, textColor: Int, bgColor: Int, label: String, disabled: Boolean, action: () -> Unit) {
            TextView(activity).apply {
                text = label
                textSize = 15f
                setPadding(SeriesDetailActivity.dpToPx(activity, 10), SeriesDetailActivity.dpToPx(activity, 12), SeriesDetailActivity.dpToPx(activity, 10), SeriesDetailActivity.dpToPx(activity, 12))
                setTextColor(tintColor)
                setBackgroundResource(R.drawable.player_button_surface)
                isFocusable = true
                // Disabled only lowers alpha to 0.45; focus and the click handler are set either
                // way.
                if (disabled) {
                    alpha = 0.45f
                }
                setCompoundDrawablesRelativeWithIntrinsicBounds(bgColor, 0, 0, 0)
                compoundDrawablePadding = SeriesDetailActivity.dpToPx(activity, 12)
                TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(textColor))
                setOnClickListener(ClickHandler(activity, 22, action))
                activity.favPopoverList.addView(this)
            }
        }

        // Checked once and used by whichever of the three gated status entries is built.
        val isFeatureAllowed = FeatureGate.isAllowed(ProFeature.DOWNLOADS)
        // Touch-device check, cached after the first lookup; the cast entry is only offered on touch devices
        if (AppEnv.touchDevice ?: run {
            // Runs only while AppEnv.touchDevice is null: a touchscreen without leanback counts as
            // touch, and the answer is stored for later calls.
            val packageManager = activity.applicationContext.packageManager
            val isTouch = packageManager.hasSystemFeature("android.hardware.touchscreen") && !packageManager.hasSystemFeature("android.software.leanback")
            AppEnv.touchDevice = isTouch
            isTouch
        }) {
            var containerExtension = remoteEpisode.containerExtension
            if (containerExtension.isNullOrBlank()) {
                containerExtension = "mp4"
            }
            val playbackStore = Migrations.getContainer(activity).accountRepository
            // For playlistId 7 and episodeKey 123 the key is ep:7:123; the resume value is read
            // once here and captured by the cast action.
            val resumeKey = "ep:" + activity.playlistId + ":" + episodeKey
            val resumeLong = playbackStore.readResumeLong(resumeKey)
            addItem(-2038035, -14776091, 2131230916, activity.getString(2131886217), !FeatureGate.isAllowed(ProFeature.CAST)) { 
                SeriesRemoteAction(activity, episodeKey, containerExtension, remoteEpisode, resumeLong).invoke()
            }
        }

        // A null status, as when no recording exists, or any unlisted status falls to the else
        // entry.
        when (recording?.status) {
            "completed" -> {
                addItem(-2038035, -11287702, 2131230904, activity.getString(2131886495), false) { CompletedAction(activity, 1).invoke() }
            }
            "failed", "paused" -> {
                addItem(-2038035, -14776091, 2131230916, activity.getString(2131886500), !isFeatureAllowed) { RecordingActionLambda(activity, recording, 1).invoke() }
            }
            "downloading", "queued" -> {
                addItem(-2038035, -2038035, 2131230915, activity.getString(2131886497), !isFeatureAllowed) { RecordingActionLambda(activity, recording, 0).invoke() }
            }
            else -> {
                addItem(-2038035, -14776091, 2131230908, activity.getString(2131886493), !isFeatureAllowed) { ListenerBinding(activity, 6, remoteEpisode).invoke() }
            }
        }

        if (recording != null) {
            addItem(-2038035, -1748149, 2131230907, activity.getString(2131886492), false) { RecordingActionLambda(activity, recording, 2).invoke() }
        }

        activity.favPopover.visibility = View.VISIBLE
        activity.favPopoverShown = true
        // Every branch of the when adds an entry, so child 0 always exists here; the first entry
        // is the cast one on touch devices.
        activity.favPopoverList.getChildAt(0)?.requestFocus()
    }
}
