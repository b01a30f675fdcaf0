/*
 * Builds the User-Agent string from the SDK name, a fixed version and build number, the Android
 * release, the system locale and the device name. The locale is read once, when the companion
 * object is initialized, and is shared by getLocale and getUserAgent.
 */
package app.network

import android.content.res.Resources
import android.os.Build
import java.util.Locale
import app.info.SdkInfo

/**
 * Helper class used to generate a proper userAgent string.
 * Format : '<app name>/<version> Build <build number> (Linux; Android <android version>; <locale>; <device>) Mobile Engage'
 */
class UserAgentHelper {
    companion object {
        private const val ANDROID = "Android "
        private const val LINUX = "Linux;"
        private const val NEW_VERSION = "5.5.0"
        private const val SEMICOLON = ";"
        private const val INFO_SPACE = " "
        private const val SLASH = "/"
        private const val OPEN_PAREN = "("
        private const val CLOSE_PAREN = ")"

        /**
         * On API 24 (N) and above the first entry of the system locale list is used; older
         * releases fall back to the deprecated single locale.
         */
        private val locale: String =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    Resources.getSystem().configuration.locales[0].toString()
                }
                else -> {
                    @Suppress("DEPRECATION")
                    Resources.getSystem().configuration.locale.toString()
                }
            }

        fun getLocale(): String = locale

        fun getUserAgent(): String {
            // Locale.US keeps the build number's digits in ASCII whatever the device locale is,
            // giving "5.5.0 Build 550000".
            val androidVersion = String.format(
                Locale.US, "%1\$s Build %2\$d",
                NEW_VERSION, 550000
            )

            return "${SdkInfo.getSdkName()}$SLASH$androidVersion" +
                "$INFO_SPACE$OPEN_PAREN$LINUX$INFO_SPACE$ANDROID${Build.VERSION.RELEASE}$SEMICOLON" +
                "$INFO_SPACE$locale$SEMICOLON$INFO_SPACE${getDeviceName()}$CLOSE_PAREN" +
                "${INFO_SPACE}Mobile Engage"
        }

        private fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Keeps the manufacturer from being repeated. The check is case-sensitive:
            // manufacturer "Acme" with model "Acme X1" gives "Acme X1", and with model "X1" gives
            // "Acme X1".
            return if (model.contains(manufacturer)) {
                model
            } else {
                "$manufacturer $model"
            }
        }
    }
}
