package app.remoteconfig

import app.util2.Sentinel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configvalue.RemoteConfigValue

/**
 * Define an extension to retrieve a value from the [FirebaseRemoteConfig] using operator [] instead of [FirebaseRemoteConfig.getValue].
 */
operator fun FirebaseRemoteConfig.get(key: String): RemoteConfigValue = getValue(key)

/**
 * Retrieves the unique [FirebaseRemoteConfig] instance to be used.
 */
fun Sentinel.getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
