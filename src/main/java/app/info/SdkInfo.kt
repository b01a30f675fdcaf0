package app.info

import com.weldaza.fma.Application
import com.weldaza.horizonfitnesscenter.R

/** The app as its user agent names it. */
object SdkInfo {
    /** The app's name (the app_name resource). */
    fun getSdkName(): String = Application.instance.getString(R.string.app_name)
}
