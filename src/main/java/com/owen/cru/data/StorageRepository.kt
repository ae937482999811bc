/*
 * Manages the app-specific external "docs" folder. Listing creates the folder first if it is
 * missing, and clearing deletes everything inside it but keeps the folder itself.
 */
package com.owen.cru.data

import android.content.Context
import java.io.File

class StorageRepository(
    private val context: Context
) {

    fun getLocalFiles(): Array<File> {
        var path = context.getExternalFilesDir("docs")
        if (path?.isDirectory != true) {
            path?.mkdir()
        }

        path = context.getExternalFilesDir("docs")
        val files = path?.listFiles()

        // A null directory or a failed listing gives an empty array, not null.
        return files ?: emptyArray()
    }

    fun clearLocalFolder() {
        val path = context.getExternalFilesDir("docs")
        val files = path?.listFiles()
        if (files != null) {
            for (file: File in files) {
                if (file.isDirectory)
                    file.deleteRecursively()
                else file.delete()
            }
        }
    }
}
