package app.common

/**
 * The launch origin the live screen records (PlayerActivity.epgLaunchID) when search opened it
 * ("from_search"). Nothing reads the value yet; it only has to differ from the default 0.
 */
const val searchOrigin: Int = 1
