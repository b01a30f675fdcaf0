// Stand-in for Firebase Remote Config (not served by any registry): only the members this app calls. Values are the
// app's defaults, overridden by system properties "firebase.remoteconfig.<key>" (set by a test or at start); fetching
// completes at once, without network.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configvalue.RemoteConfigValue
import java.util.concurrent.ConcurrentHashMap
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, String>()

    /** Reads a `<defaultsMap><entry><key/><value/></entry>...` XML resource of the app. */
    fun setDefaultsAsync(resourceId: Int) {
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) {
                            defaults[key] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
            }
        } finally {
            parser.close()
        }
    }

    fun getValue(key: String): RemoteConfigValue =
        RemoteConfigValue(System.getProperty(OVERRIDE_PREFIX + key) ?: defaults[key])

    /** No server here: completes successfully and reports that no fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private const val OVERRIDE_PREFIX = "firebase.remoteconfig."
        private val defaultInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = defaultInstance
    }
}
