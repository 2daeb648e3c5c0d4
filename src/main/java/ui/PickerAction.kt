package ui

import app.tasks.StoragePicker
import java.io.File

/**
 * Row actions of the storage picker (FileBrowserAction kind 5): 0 opens a storage root, 2 and 3
 * open a directory (file or directory mode), 4 picks the open directory, 5 picks a file; the
 * two-argument form goes up from [file] (to the list of roots when [file] is the selected root
 * and there are several roots).
 */
class PickerAction(val picker: StoragePicker, val file: File, val kind: Int) : () -> Unit {
    constructor(dir: File, picker: StoragePicker) : this(picker, dir, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                picker.selectedRoot = file
                picker.currentDir = file
                picker.showCurrentPath()
            }
            1 -> {
                picker.currentDir = if (file == picker.selectedRoot) (if (picker.singleRoot) file else null) else file.parentFile
                picker.showCurrentPath()
            }
            2, 3 -> {
                picker.currentDir = file
                picker.showCurrentPath()
            }
            else -> {
                picker.popover.hide()
                picker.onPicked.invoke(file)
            }
        }
    }
}
