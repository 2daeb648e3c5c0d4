/*
 * Immutable apart from the cached layout. The alias fields copy constructor values once, so x
 * always equals left and top always holds the corner radius. The layout is built from the label
 * and kept for later draws.
 */
package app

import android.text.StaticLayout

/**
 * One programme block on the EPG overlay's timeline (ChannelManager builds them as ProgramBlock,
 * EpgProgramsView draws them): position and width in pixels, the short [label] drawn when the
 * block is wide enough, colours and alpha, the text inset, the programme's start and end in epoch
 * seconds, its full title and description, and whether it stands for a missing programme.
 */
class EpgSegment(
    @JvmField val left: Float,
    @JvmField val width: Float,
    label: String?,
    @JvmField val textColor: Int,
    accentColor: Int,
    @JvmField val alpha: Float,
    textPadding: Float,
    cornerRadius: Float,
    @JvmField val start: Long,
    @JvmField val end: Long,
    @JvmField val fullTitle: String,
    @JvmField val desc: String,
    @JvmField val isPlaceholder: Boolean,
) {
    // The names EpgProgramsView reads; it uses the corner radius as the vertical inset.
    @JvmField val x: Float = left
    /**
     * Nullable like label, so a reader must handle a block that has no short text.
     */
    @JvmField val title: String? = label
    @JvmField val color: Int = accentColor
    @JvmField val padding: Float = textPadding
    @JvmField val top: Float = cornerRadius

    /** The label's text layout, made on the first draw and kept. */
    @JvmField var layout: StaticLayout? = null
}
