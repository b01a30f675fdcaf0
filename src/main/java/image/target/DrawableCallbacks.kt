package image.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface DrawableCallbacks {

    /**
     * This method is invoked after the image request completes successfully.
     *
     * @param result The loaded [Drawable].
     */
    @MainThread
    fun onSuccess(result: Drawable)

    /**
     * This method is invoked when the image request starts.
     *
     * @param placeholder The placeholder [Drawable] or null.
     */
    @MainThread
    fun onStart(placeholder: Drawable?)

    /**
     * This method is invoked when an image request fails.
     *
     * @param error The error [Drawable] or null.
     */
    @MainThread
    fun onError(error: Drawable?)

}
