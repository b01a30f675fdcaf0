/*
 * Contract for a base URI and for building site visit, class instance and visit URIs from their
 * ids.
 */
package app.tracking

import android.net.Uri

interface TrackingUris {
    val baseUri: Uri

    fun getSiteVisitUri(siteVisitId: Long, siteId: String): Uri

    fun getClassInstanceUri(classInstanceId: Long, siteId: String): Uri

    fun getVisitUri(visitId: Long?): Uri
}
