package app.tracking

import android.net.Uri

/**
 * The app's own links into its screens (the nav graph's deep links, opened by the main screen): [baseUri] opens the
 * Buy tab, a visit link the Profile tab's schedule with that visit (its review), a class or a site visit its details.
 */
class DeepLinkRepository(override val baseUri: Uri = Uri.parse("com.example.clubmember://app")) : TrackingUris {

    override fun getSiteVisitUri(siteVisitId: Long, siteId: String): Uri =
        baseUri.buildUpon().appendPath("visit").appendPath(siteId).appendPath("$siteVisitId").build()

    override fun getClassInstanceUri(classInstanceId: Long, siteId: String): Uri =
        baseUri.buildUpon().appendPath("class").appendPath(siteId).appendPath("$classInstanceId").build()

    override fun getVisitUri(visitId: Long?): Uri =
        baseUri.buildUpon().appendPath("profile").appendPath("schedule").appendQueryParameter("objectId", "${visitId ?: 0}").build()
}
