/*
 * Contract for a suspending Bitmap transformation that is identified by a string key.
 */
package app.transform

import android.graphics.Bitmap
import h.a_2
import r.h_2

interface BitmapTransformer {
    fun key(): String
    suspend fun transform(pool: a_2, input: Bitmap, size: h_2): Bitmap
}
