package de.melsaren.ui

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.di.Migrations
import app.tasks.ClickHandler
import app.tasks.FocusChangeHandler2
import app.tasks.ItemDialogAction
import app.tasks.LoginClickListener
import app.tasks.LoginClickListener2
import app.tasks.LoginClickListener3
import app.tasks.LoginRedirect
import app.tasks.LoginRunnable
import app.tasks.refreshStatus
import de.melsaren.R
import de.melsaren.backend.AccountSync
import de.melsaren.backend.SyncPlaylist
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The onboarding screen. The care screen is the start view: it shows the status of the stored
 * login and offers the playlists the backend has for this device. The form screen signs in with
 * server, user and password, or imports a playlist URL ([careModeActive]). The slide-in login
 * panel over a scrim restores a backup or returns to the care screen.
 */
class LoginActivity : HostActivity() {

    lateinit var careScreen: View
    lateinit var formScreen: View
    lateinit var loginPanel: View
    lateinit var loginScrim: View

    /** True while the form takes a playlist URL, false while it takes server, user and password. */
    @JvmField
    var careModeActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        careScreen = findViewById(R.id.login_care_screen)
        formScreen = findViewById(R.id.login_form_screen)
        loginPanel = findViewById(R.id.login_panel)
        loginScrim = findViewById(R.id.login_scrim)

        findViewById<View>(R.id.login_refresh).setOnClickListener(LoginClickListener(this, 0))
        findViewById<View>(R.id.login_care_focus).setOnClickListener(LoginClickListener(this, 1))
        findViewById<View>(R.id.login_more).setOnClickListener(LoginClickListener(this, 2))
        loginScrim.setOnClickListener(LoginClickListener(this, 3))
        findViewById<View>(R.id.login_panel_close).setOnClickListener(LoginClickListener(this, 3))
        findViewById<View>(R.id.login_panel_other).setOnClickListener(LoginClickListener(this, 4))
        findViewById<View>(R.id.login_panel_focus).setOnClickListener(LoginClickListener(this, 5))
        findViewById<View>(R.id.login_panel_care).setOnClickListener(LoginClickListener(this, 6))
        findViewById<View>(R.id.login_form_back).setOnClickListener(LoginClickListener(this, 6))

        val urlInput = findViewById<EditText>(R.id.login_url)
        val hostInput = findViewById<EditText>(R.id.login_host)
        val userInput = findViewById<EditText>(R.id.login_user)
        val passInput = findViewById<EditText>(R.id.login_pass)
        val formStatus = findViewById<TextView>(R.id.login_form_status)
        val loginButton = findViewById<Button>(R.id.login_button)
        val progress = findViewById<ProgressBar>(R.id.login_progress)
        val xtreamFields = findViewById<View>(R.id.login_xtream_fields)
        val xtreamTab = findViewById<Button>(R.id.login_form_focus)
        val m3uTab = findViewById<Button>(R.id.login_mode_m3u)

        xtreamTab.setOnClickListener(LoginClickListener3(this, xtreamFields, urlInput, xtreamTab, m3uTab, formStatus, 0))
        m3uTab.setOnClickListener(LoginClickListener3(this, xtreamFields, urlInput, xtreamTab, m3uTab, formStatus, 1))
        setPanelBusy(this, xtreamFields, urlInput, xtreamTab, m3uTab, formStatus, careModeActive)
        loginButton.setOnClickListener(LoginClickListener2(this, urlInput, formStatus, loginButton, progress, hostInput, userInput, passInput))

        // The keyboard opens when an input gets the focus and when it is clicked.
        val imm = getSystemService(InputMethodManager::class.java)
        for (input in listOf(urlInput, hostInput, userInput, passInput)) {
            input.onFocusChangeListener = FocusChangeHandler2(0, imm)
            input.setOnClickListener(ClickHandler(input, 8, imm))
        }

        // Extras forwarded by MainActivity from a deep link fill the form.
        intent.getStringExtra("host")?.let { hostInput.setText(it) }
        intent.getStringExtra("user")?.let { userInput.setText(it) }
        intent.getStringExtra("pass")?.let { passInput.setText(it) }

        lifecycleScope.launch { LoginRedirect(this@LoginActivity).run() }
    }

    /** Checks the stored login and the offered playlists again and shows the result. */
    fun refreshData() {
        lifecycleScope.launch { refreshStatus() }
    }

    /** Shows the care screen instead of the form and focuses its first button. */
    fun showCareScreen() {
        formScreen.visibility = View.GONE
        careScreen.visibility = View.VISIBLE
        careScreen.post(LoginRunnable(this, 1))
    }

    /** Slides the login panel out; at the end the scrim is hidden and the panel put back. */
    fun hideLoginPanel() {
        loginPanel.animate().translationX(320 * resources.displayMetrics.density).setDuration(220L)
            .withEndAction(LoginRunnable(this, 0)).start()
    }

    /**
     * A stored login exists: a valid server configuration, or a stored playlist (an M3U playlist
     * has no server configuration).
     */
    suspend fun checkSavedLogin(): Boolean {
        val config = Migrations.getContainer(this).streamRepository.loadServerConfig()
        return (config != null && config.isValid) ||
            Migrations.getContainer(this).playlistRepository.loadPlaylists().isNotEmpty()
    }

    /**
     * Syncs with the backend (device, managed playlists) when due and waits for it, so that the
     * playlists it offers are known before the status is shown. The sync runs in the app scope
     * and waits for one already running (AccountSync.startSync).
     */
    suspend fun load() = suspendCancellableCoroutine<Unit> { done ->
        val container = Migrations.getContainer(this)
        AccountSync.startSync(container, container.settingsStore, checkUpdates = false) { done.resume(Unit) }
    }

    /**
     * Offers the backend's playlist [items] at [index]: accept takes it over, decline tells the
     * backend and offers the next one. Past the end nothing is shown.
     */
    fun showItemDialog(items: List<SyncPlaylist>, index: Int) {
        val playlist = items.getOrNull(index) ?: return
        val status = findViewById<TextView>(R.id.loginStatus)
        AlertDialog.Builder(this)
            .setTitle(playlist.name)
            .setMessage(R.string.textConfirmPlaylist)
            .setPositiveButton(R.string.login_offer_accept) { _, _ -> ItemDialogAction(status, this, playlist, items, index).invoke() }
            .setNegativeButton(R.string.login_offer_decline) { _, _ -> ItemDialogAction(this, playlist, status, items, index).invoke() }
            .show()
    }

    companion object {
        const val INITIAL_STATE = 0

        /** The static form of [checkSavedLogin] that CheckSessionContinuation calls. */
        @JvmStatic
        suspend fun checkSavedLogin(activity: LoginActivity): Boolean = activity.checkSavedLogin()

        /**
         * Switches the form between its two modes: with [urlMode] the playlist URL [field] is
         * shown and the Xtream fields [panel] are hidden, otherwise the reverse. The tab buttons
         * [primary] (Xtream) and [second] (URL) show the mode as selected, and [status] is cleared.
         */
        @JvmStatic
        fun setPanelBusy(activity: LoginActivity, panel: View, field: EditText, primary: Button, second: Button, status: TextView, urlMode: Boolean) {
            activity.careModeActive = urlMode
            panel.visibility = if (urlMode) View.GONE else View.VISIBLE
            field.visibility = if (urlMode) View.VISIBLE else View.GONE
            primary.isSelected = !urlMode
            second.isSelected = urlMode
            status.text = ""
        }
    }
}
