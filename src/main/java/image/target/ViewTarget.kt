package image.target

import android.view.View

interface ViewTarget<T : View> : DrawableCallbacks {

    /** The [View] for this target. */
    val view: T

}
