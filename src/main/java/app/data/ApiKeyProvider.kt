package app.data

import api.ApiEndpoints
import com.android.volley.Request
import com.android.volley.Response
import com.mindbodyonline.android.api.sales.model.payments.BillingInfoItem
import com.mindbodyonline.domain.UserSite
import com.mindbodyonline.domain.WorldRegionCountry
import com.mindbodyonline.domain.WorldRegionProvince
import org.koin.java.KoinJavaComponent
import profile.interactor.GetSelectedUserIdentityInfo

/** Volley calls for the signed-in user's account data: billing info, sites, and the world region lists. */
class ApiKeyProvider(private val apiClient: ApiClient) {

    /** The user whose cards the wallet shows (the family member picked, else the signed-in member), as the payment methods' `accessToken`. */
    private fun selectedUserId(): String =
        KoinJavaComponent.get<GetSelectedUserIdentityInfo>(GetSelectedUserIdentityInfo::class.java)()?.id?.value.orEmpty()

    /** The selected user's stored billing info (cards). */
    fun fetchBillingInfoItems(
        listener: Response.Listener<Array<BillingInfoItem>>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.userBillingInfoUrl(selectedUserId()),
            Array<BillingInfoItem>::class.java,
            ApiEndpoints.defaultHeaders(),
            listener,
            errorListener
        )
    }

    fun fetchPaymentMethods(
        listener: Response.Listener<Array<BillingInfoItem>>,
        errorListener: Response.ErrorListener,
    ) = fetchBillingInfoItems(listener, errorListener)

    /** Deletes the selected user's billing info entry [id]. */
    fun deleteUser(
        id: Long,
        listener: Response.Listener<Void>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.enqueueGet(
            Request.Method.DELETE,
            ApiEndpoints.userBillingInfoEntryUrl(selectedUserId(), id),
            Void::class.java,
            ApiEndpoints.defaultHeaders(),
            listener,
            errorListener
        )
    }

    /** The sites the signed-in user is a client of. */
    fun fetchUserSites(
        listener: Response.Listener<Array<UserSite>>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.userSitesUrl(),
            Array<UserSite>::class.java,
            ApiEndpoints.defaultHeaders(),
            listener,
            errorListener
        )
    }

    /** Removes the site (subscriber) [subscriberId] from the sites of the user [userId]. */
    fun removeUserSubscriber(
        userId: Long,
        subscriberId: Long,
        listener: Response.Listener<Void>,
        errorListener: Response.ErrorListener,
    ) {
        val url = ApiEndpoints.userSitesUrl().replace("rest/user/sites", "rest/user/$userId/sites/$subscriberId")
        apiClient.enqueueGet(
            Request.Method.DELETE,
            url,
            Void::class.java,
            ApiEndpoints.defaultHeaders(),
            listener,
            errorListener
        )
    }

    fun getCountries(
        listener: Response.Listener<Array<WorldRegionCountry>>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.countriesUrl(),
            Array<WorldRegionCountry>::class.java,
            ApiEndpoints.defaultHeaders(),
            listener,
            errorListener
        )
    }

    /** The provinces (states) of [country]. */
    fun getProvinces(
        country: WorldRegionCountry,
        listener: Response.Listener<Array<WorldRegionProvince>>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.countriesUrl() + "/" + country.code + "/province",
            Array<WorldRegionProvince>::class.java,
            ApiEndpoints.defaultHeaders(),
            listener,
            errorListener
        )
    }
}
