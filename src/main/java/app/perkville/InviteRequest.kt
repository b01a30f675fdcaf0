package app.perkville

import app.api.parser.GenericResponseParser
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.PKVGenericResponse

/** Invites the friends at [emails] to the studio on Perkville, from the member signed in with [token] (else [accessToken]). */
class InviteRequest(token: String?, accessToken: String, emails: String, listener: Response.Listener<PKVGenericResponse>, errorListener: Response.ErrorListener) :
    PerkvilleRequest<PKVGenericResponse>(Request.Method.POST, "invites", token ?: accessToken, mapOf("emails" to emails),
        GenericResponseParser.getInstance(), listener, errorListener)
