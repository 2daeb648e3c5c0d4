package de.melsaren.backend

import android.content.Context
import android.widget.Toast

/** How a [TvToast] is shown. */
enum class TvToastStyle {
    /** A message the user has to act on: shown long. */
    ACTIONABLE,
}

/** A toast readable from the couch: [TvToastStyle.ACTIONABLE] stays long on screen. */
object TvToast {
    @JvmStatic
    fun show(context: Context, text: String, style: TvToastStyle) {
        Toast.makeText(context, text, if (style == TvToastStyle.ACTIONABLE) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
