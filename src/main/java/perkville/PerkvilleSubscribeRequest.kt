package perkville

import app.api.parser.AddClientResponseParser
import app.perkville.PerkvilleRequest
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.PKVAddClientResponse

/** Adds the member [email] to the studio's Perkville. */
class PerkvilleSubscribeRequest(email: String, accessToken: String, listener: Response.Listener<PKVAddClientResponse>, errorListener: Response.ErrorListener) :
    PerkvilleRequest<PKVAddClientResponse>(Request.Method.POST, "users", accessToken, mapOf("email" to email),
        AddClientResponseParser.getInstance(), listener, errorListener)
