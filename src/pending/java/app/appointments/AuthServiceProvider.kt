package app.appointments

import android.content.Context
import net.openid.appauth.f_2
import wm.a_2

open class AuthServiceProvider(private val context: Context, private val configuration: a_2 = a_2.c) {

    open fun createAuthService(): f_2 {
        return f_2(context, configuration)
    }

}
