package app.storage

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import java.io.File

/** Target of a download or recording, as DownloadService reads it: a content:// document or a file URI. */
object DownloadPaths {

    /**
     * A new document "name.containerExt" in the chosen storage tree when root is a content:// tree URI;
     * otherwise a file in root, or, without a root, in the "recordings" folder of app external storage.
     */
    @JvmStatic
    fun buildOutputPath(context: Context, root: String?, name: String, containerExt: String): String {
        val fileName = "$name.$containerExt"
        if (root != null && root.startsWith("content://")) {
            val tree = Uri.parse(root)
            val parent = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
            DocumentsContract.createDocument(context.contentResolver, parent, "application/octet-stream", fileName)
                ?.let { return it.toString() }
        }
        val dir = if (!root.isNullOrBlank() && !root.startsWith("content://")) File(Uri.parse(root).path ?: root)
            else File(context.getExternalFilesDir(null) ?: context.filesDir, "recordings")
        dir.mkdirs()
        return Uri.fromFile(File(dir, fileName)).toString()
    }
}
