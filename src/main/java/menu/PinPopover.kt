/*
 * Applies a UI-language choice: hides the screen's popover, then in the activity's lifecycleScope
 * saves the language through the account repository, updates AppLocale.cachedLanguage and
 * recreates the activity.
 */
package menu

import androidx.lifecycle.lifecycleScope
import app.di.Migrations
import app.tasks.AppLocale
import app.tasks.SidebarPanel
import kotlinx.coroutines.launch

/**
 * A language entry of the sidebar's UI-language list (SettingsAction code 11; [kind] 7): stores
 * [language] ("system" or a code of AppLocale.supportedLanguages) and recreates the activity so
 * that attachBaseContext applies it.
 */
class PinPopover(
    private val panel: SidebarPanel,
    private val kind: Int,
    private val language: String,
) : () -> Unit {

    override fun invoke() {
        panel.host.popover.hide()
        panel.activity.lifecycleScope.launch {
            Migrations.getContainer(panel.activity).accountRepository.writeAppLanguage(language)
            // The cache is set after the write completes and before recreate, so the recreated
            // activity reads the new language.
            AppLocale.cachedLanguage = language
            // Recreating last means nothing runs after the activity is torn down.
            panel.activity.recreate()
        }
    }
}
