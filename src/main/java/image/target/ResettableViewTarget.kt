/*
 * A view target that also offers a clear call for the main thread.
 */
package image.target

import android.view.View
import androidx.annotation.MainThread

interface ResettableViewTarget<T : View> : ViewTarget<T> {

    @MainThread
    fun clear()

}
