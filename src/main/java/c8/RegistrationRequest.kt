package c8

import api.ApiEndpoints
import app.data.ApiClient
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest

/**
 * Registers the device's push token ([registrationId] of Firebase Cloud Messaging) with the studio's WAP API for the
 * gym [gymId] and the signed-in member's user id [userId], so that the studio's messages reach this device.
 */
class RegistrationRequest(
    private val gymId: String,
    private val userId: String,
    private val registrationId: String,
    private val onSuccess: (String) -> Unit,
    private val onError: (VolleyError) -> Unit,
) {
    fun send() {
        val url = ApiEndpoints.getEnvironment().baseUrl + "api2/register_device"
        val request = object : StringRequest(Request.Method.POST, url, { onSuccess(it) }, { onError(it) }) {
            override fun getParams(): Map<String, String> =
                mapOf("gym_id" to gymId, "user_id" to userId, "registration_id" to registrationId, "platform" to "android")
        }
        ApiClient.getInstance().requestQueue.add(request)
    }
}
