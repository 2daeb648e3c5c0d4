package app.tasks

/** The PIN prompt's result on the VOD screen: kind 0 of [VodSearchAction] stores the PIN and opens [VodActivity.openVod]. */
typealias VodOpenCallback = VodSearchAction
