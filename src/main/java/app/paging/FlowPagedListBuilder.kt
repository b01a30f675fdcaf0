/*
 * Exposes paged lists from a DataSource factory as a Flow, emitting a new PagedList each time the
 * current data source is invalidated. Collecting starts a callback that builds the first list.
 * Each later invalidation rebuilds on the fetch dispatcher, resuming from the previous list's last
 * key, and sends the result on the notify dispatcher. When collection stops, the callback detaches
 * from the current data source.
 */
package app.paging

import android.annotation.SuppressLint
import androidx.paging.DataSource
import androidx.paging.PagedList
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowPagedListBuilder<K : Any, V : Any>(
    private val dataSourceFactory: DataSource.Factory<K, V>,
    private val config: PagedList.Config,
    val initialLoadKey: K? = null,
    val boundaryCallback: PagedList.BoundaryCallback<*>? = null,
    private val notifyDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val fetchDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    @SuppressLint("RestrictedApi")
    fun buildFlow(): Flow<PagedList<V>> = callbackFlow {
        val notifyExecutor: Executor = notifyDispatcher.asExecutor()
        val fetchExecutor: Executor = fetchDispatcher.asExecutor()

        val invalidateCallback = InvalidateCallback(this, notifyExecutor, fetchExecutor)
        // Builds and sends the first list straight away, since no invalidation has happened yet.
        invalidateCallback.onInvalidated()
        // Keeps the flow open until the collector cancels, then unregisters so later invalidations
        // stop sending.
        awaitClose { invalidateCallback.removeCallback() }
    }

    private inner class InvalidateCallback(
        private val scope: ProducerScope<PagedList<V>>,
        private val notifyExecutor: Executor,
        private val fetchExecutor: Executor
    ) : DataSource.InvalidatedCallback {

        /**
         * The previous list provides the initial key for the next build.
         */
        private var lastPagedList: PagedList<V>? = null
        private var dataSource: DataSource<K, V>? = null

        @Suppress("UNCHECKED_CAST")
        private fun buildPagedList(): PagedList<V> {
            // A source invalidated during building yields a detached list, so new sources are
            // created until a list stays attached.
            do {
                // Unregisters from the old source first so it no longer triggers rebuilds.
                dataSource?.removeInvalidatedCallback(this)

                dataSource = dataSourceFactory.create()
                dataSource?.addInvalidatedCallback(this)

                val newList = PagedList.Builder(dataSource!!, config)
                    .setNotifyExecutor(notifyExecutor)
                    .setFetchExecutor(fetchExecutor)
                    .setBoundaryCallback(boundaryCallback as PagedList.BoundaryCallback<V>?)
                    .setInitialKey(lastPagedList?.lastKey as K? ?: initialLoadKey)
                    .build()

                lastPagedList = newList
            } while (newList.isDetached)

            return lastPagedList!!
        }

        fun removeCallback() {
            dataSource?.removeInvalidatedCallback(this)
        }

        override fun onInvalidated() {
            sendNewList()
        }

        private fun sendNewList() {
            scope.launch(fetchDispatcher) {
                val newList = buildPagedList()

                // send the list on the notify dispatcher
                withContext(notifyDispatcher) {
                    // Emits to the collector on the same dispatcher the list uses for its notify
                    // callbacks.
                    scope.send(newList)
                }
            }
        }
    }
}
