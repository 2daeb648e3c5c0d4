/*
 * Writes a text file into a storage tree granted through the document picker. Any exception,
 * including a null output stream, becomes false through runCatching.
 */
package app.storage

import android.content.ContentResolver
import android.net.Uri
import android.provider.DocumentsContract

object StorageUtils {
    /**
     * Creates the document [name] in the picked folder [treeUri] and writes [text] into it (UTF-8).
     * Returns false when the document cannot be created or written.
     */
    fun copyToStorage(resolver: ContentResolver, treeUri: Uri, name: String, text: String): Boolean = runCatching {
        val folder = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
        // This return leaves the whole function, so a document that cannot be created yields false
        // without writing.
        val document = DocumentsContract.createDocument(resolver, folder, "application/octet-stream", name) ?: return false
        resolver.openOutputStream(document)!!.use { it.write(text.toByteArray(Charsets.UTF_8)) }
    }.isSuccess
}
