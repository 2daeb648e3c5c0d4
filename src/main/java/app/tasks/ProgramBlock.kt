package app.tasks

/** The name ChannelManager uses for [app.EpgSegment]. */
typealias ProgramBlock = app.EpgSegment
