/*
 * One lambda class for four popover uses selected by kind. The untyped a, b and c are cast per
 * case, so kind and arguments must be paired as each case expects. Every case but 5 returns Unit.
 */
package actions

import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.video.E_2
import app.di.Migrations
import app.tasks.PopoverMenu
import app.tasks.SidebarPanel
import de.melsaren.data.local.LiveCategoryEntity
import de.melsaren.remote.ActionRunnable
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.launch

/**
 * Popover contents and callbacks, chosen by [kind]: 4 the text input of PopoverMenu.showInput
 * (a, b, c = menu, initial text, onSubmit), 5 the first PIN of PopoverMenu.showDefault, which
 * asks for it again through ActionRunnable kind 1 (menu, onDone, onMessage), 6 a confirm button
 * of RemoteActivity (activity, label, action), 7 a hidden-group checkbox of the sidebar
 * (hidden names, category, panel).
 */
class ButtonAction(val a: Any, val b: Any, val c: Any, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (kind) {
            4 -> {
                val menu = a as PopoverMenu
                val content = p as LinearLayout
                val input = EditText(menu.activity)
                input.setSingleLine(true)
                input.setText(b as String)
                // The cursor is placed after the initial text, so typing appends to it rather than
                // inserting at the start.
                input.setSelection(input.text.length)
                content.addView(input)
                // OK hides the popover first and then passes the input's current text, possibly
                // empty, to onSubmit.
                content.addView(menu.createButton(menu.activity.getString(android.R.string.ok)) {
                    menu.hide()
                    (c as (String) -> Any?).invoke(input.text.toString())
                })
                input.post(E_2(input, 22, menu))
            }
            5 -> {
                val menu = a as PopoverMenu
                // The first PIN is posted rather than handled inline, so the repeat prompt is
                // built after the current callback finishes. True is the only result of this class
                // other than Unit.
                menu.handler.post(ActionRunnable(menu, p as String, b, c, 1))
                return true
            }
            6 -> {
                val activity = a as RemoteActivity
                val content = p as LinearLayout
                content.addView(activity.popover.createButton(b as String) {
                    activity.popover.hide()
                    (c as () -> Any?).invoke()
                })
            }
            else -> {
                val hidden = a as MutableSet<String>
                val name = (b as LiveCategoryEntity).name
                val panel = c as SidebarPanel
                // Checked adds the category name and unchecked removes it; adding a name already
                // present or removing one that is absent leaves the set unchanged.
                if (p as Boolean) hidden.add(name) else hidden.remove(name)
                panel.activity.lifecycleScope.launch {
                    // An immutable snapshot is written, so checkbox changes made while the write
                    // runs do not alter what is stored.
                    Migrations.getContainer(panel.activity).accountRepository.writeHiddenGroups(hidden.toSet())
                }
            }
        }
        return Unit
    }
}
