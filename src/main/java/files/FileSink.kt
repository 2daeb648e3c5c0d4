/*
 * Wraps two Storage Access Framework launchers that a screen uses to pick a document or to save a
 * file. Both are registered while the object is constructed, and each launch stores its callback
 * in a single field first, which UriResultCallback kind 0 or 1 takes when the result arrives.
 * openFilePicker accepts any MIME type; write wraps the caller's callback in one that copies the
 * file into the created document, and show adds a toast and the ".tvb" extension on top of write.
 * Since each direction has one callback field, launching again before a result returns replaces
 * the pending callback.
 */
package files

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.tasks.PopoverMenu
import app.tasks.UriResultCallback
import java.io.File

/**
 * Storage Access Framework helper of a screen: picks a document to open, or creates one and copies
 * a file into it. Build it before the activity's onStart, because it registers the two launchers.
 */
class FileSink(@JvmField val activity: ComponentActivity) {
    /** The popover of the screen (set by PlaylistPresenter). */
    @JvmField var callback: PopoverMenu? = null
    /** Taken and cleared by UriResultCallback(this, 0). */
    @JvmField var openCallback: ((Uri) -> Unit)? = null
    /** Taken and cleared by UriResultCallback(this, 1). */
    @JvmField var saveCallback: ((Uri) -> Unit)? = null

    /**
     * Property initializers run inside the constructor, which is why the launchers exist as soon
     * as the object does; the cast adapts UriResultCallback to the nullable Uri the contracts
     * deliver.
     */
    @Suppress("UNCHECKED_CAST")
    private val openLauncher = activity.registerForActivityResult(
        ActivityResultContracts.OpenDocument(), UriResultCallback(this, 0) as ActivityResultCallback<Uri?>
    )
    @Suppress("UNCHECKED_CAST")
    private val saveLauncher = activity.registerForActivityResult(
        ActivityResultContracts.CreateDocument("application/octet-stream"), UriResultCallback(this, 1) as ActivityResultCallback<Uri?>
    )

    /** Opens the system picker; hint is not shown by it. cb gets the picked document. */
    fun openFilePicker(hint: String, cb: (Uri) -> Unit) {
        openCallback = cb
        openLauncher.launch(arrayOf("*/*"))
    }

    /**
     * Lets the user create the document "name" (extension added when missing), copies file into it
     * and hands its URI to cb, or null when the copy failed. A cancelled picker calls nothing.
     * showProgress is not used here.
     */
    fun write(showProgress: Boolean, extension: String, file: File, name: String, cb: (Uri?) -> Unit) {
        saveCallback = { uri ->
            val copied = runCatching {
                // A null stream from the resolver or an I/O error both end in runCatching, so cb
                // receives null rather than an exception; use closes both streams.
                activity.contentResolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            }.isSuccess
            cb(if (copied) uri else null)
        }
        // With extension ".tvb", the name "list" becomes "list.tvb", while "list.tvb" is passed
        // unchanged.
        saveLauncher.launch(if (name.endsWith(extension)) name else name + extension)
    }
    // Members the ka partition's callers use
    /** Shows [text], then lets the user save [file] under its own name; [onSaved] gets the saved document. */
    fun show(text: String, file: File, onSaved: (Uri) -> Any?) {
        android.widget.Toast.makeText(activity, text, android.widget.Toast.LENGTH_SHORT).show()
        // A failed copy returns null here, so onSaved is only called after a successful save.
        write(false, ".tvb", file, file.name) { uri -> if (uri != null) onSaved(uri) }
    }
}
