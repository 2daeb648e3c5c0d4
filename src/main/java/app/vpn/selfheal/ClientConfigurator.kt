/*
 * Clients register once after they are built and are held weakly, so an entry here never keeps a
 * client alive. Anyone walking the list must skip references whose client has been collected.
 * Because the list is copy-on-write, a registration during a walk does not disturb it; the walk
 * sees a snapshot.
 */
package app.vpn.selfheal

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient

/**
 * Registry of the app's OkHttp clients, so that CleanupTask (the "network broom") can evict all
 * their connection pools at once, for example after the VPN tunnel changed.
 */
object ClientConfigurator {

    /** Every client passed to [configure], held weakly. */
    @JvmField
    val pools: CopyOnWriteArrayList<WeakReference<OkHttpClient>> = CopyOnWriteArrayList()

    /** Main-thread handler for the follow-up work after a pool eviction. */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    /** Registers a finished client. */
    @JvmStatic
    fun configure(client: OkHttpClient) {
        // Nothing here removes entries, so cleared references stay in the list, and registering a
        // client twice gives two entries.
        pools.add(WeakReference(client))
    }
}
