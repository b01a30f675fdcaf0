package app.session

import android.content.Context
import android.content.SharedPreferences
import app.model3.ConnectUserProfile
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.mindbodyonline.contracts.interfaces.TaskCallback
import com.mindbodyonline.domain.Token
import java.time.LocalDate

// Bound in Koin by di.SessionHelperFactory and handed to checkin.LocationRepositoryImpl; no member of it is called.
// Its companion is the signed-in session that app.auth.session.MBAuthWrapperImpl keeps: the user's token and profile,
// stored in the app's private preferences, and the listener told when a user signs in.
class SessionStore {
    companion object {
        private const val PREFERENCES = "mb.auth.session"
        private const val TOKEN = "token"
        private const val USER = "user"
        // A profile's dates are kept as ISO text (Java 9+ closes java.time to Gson's reflection).
        private val gson = GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, JsonSerializer<LocalDate> { date, _, _ -> JsonPrimitive(date.toString()) })
            .registerTypeAdapter(LocalDate::class.java, JsonDeserializer { json, _, _ -> LocalDate.parse(json.asString) })
            .create()
        private var preferences: SharedPreferences? = null
        private var loginListener: TaskCallback<Any>? = null

        fun init(context: Context) {
            preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        }

        fun getToken(): Token? = preferences?.getString(TOKEN, null)?.let { gson.fromJson(it, Token::class.java) }

        /** A new session's token: kept, and the login listener is told. */
        fun setToken(token: Token?) {
            updateToken(token)
            if (token != null) loginListener?.onTaskComplete(token)
        }

        fun updateToken(token: Token?) {
            preferences?.edit()?.putString(TOKEN, token?.let(gson::toJson))?.apply()
        }

        fun saveUser(user: ConnectUserProfile?) {
            preferences?.edit()?.putString(USER, user?.let(gson::toJson))?.apply()
        }

        fun clear() {
            preferences?.edit()?.clear()?.apply()
        }

        fun setLoginCallbackListener(listener: TaskCallback<Any>?) {
            loginListener = listener
        }
    }
}
