// Stand-in for Mindbody's image file helpers (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.views

import android.graphics.Bitmap
import java.io.File

object ImageFileUtils {
    /**
     * Writes [bitmap] as a JPEG of the given [quality] (0-100) to [fileName] in [directory] and returns the file.
     * The bitmap is recycled afterwards when [recycle] is true.
     */
    @JvmStatic
    fun saveBitmap(fileName: String, directory: File, bitmap: Bitmap, recycle: Boolean, quality: Int): File {
        directory.mkdirs()
        val file = File(directory, fileName)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        if (recycle) bitmap.recycle()
        return file
    }
}
