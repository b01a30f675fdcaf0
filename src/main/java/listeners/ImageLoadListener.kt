package listeners

import errors.LoadException
import sources.DataSource
import targets.Target

/** Told when an image request's picture arrives or fails; returning true means the listener showed it itself. */
interface ImageLoadListener<R> {
    fun onLoadFailed(e: LoadException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean

    fun onResourceReady(resource: R, model: Any?, target: Target<R>, dataSource: DataSource, isFirstResource: Boolean): Boolean
}
