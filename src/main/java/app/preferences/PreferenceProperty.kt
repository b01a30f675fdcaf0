/*
 * Backs Kotlin delegated properties with SharedPreferences entries. PreferenceProperty reads
 * through a getter lambda that is given the default, and writes through a setter lambda on a fresh
 * editor. The factory picks those lambdas from the runtime type of the default value.
 */
package app.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The getter and setter must match the type stored under key, since SharedPreferences throws
 * ClassCastException on a mismatch.
 */
class PreferenceProperty<T>(
        private val sharedPreferences: SharedPreferences,
        private val key: String,
        private val defaultValue: T,
        private val getter: (SharedPreferences, String, T) -> T,
        private val setter: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor
) : ReadWriteProperty<Any, T> {

    /**
     * There is no caching, so each read queries SharedPreferences.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return getter(sharedPreferences, key, defaultValue)
    }

    /**
     * apply() updates memory at once and writes to disk in the background, reporting no failure.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        setter(sharedPreferences.edit(), key, value).apply()
    }

    /**
     * Abstracts delegate creation so callers depend only on a key and a default.
     */
    interface PreferencePropertyFactory {
        fun <T> createProperty(
                sharedPreferences: SharedPreferences,
                key: String,
                defaultValue: T
        ): ReadWriteProperty<Any, T>
    }

    // Picks the SharedPreferences accessors matching the type of the default value
    object DefaultPreferencePropertyFactory : PreferencePropertyFactory {
        /**
         * A null default, or a type such as Double or Set, matches no branch and throws
         * IllegalArgumentException.
         */
        override fun <T> createProperty(
                sharedPreferences: SharedPreferences,
                key: String,
                defaultValue: T
        ): ReadWriteProperty<Any, T> {
            // The unchecked casts to T hold because each branch runs only when defaultValue has
            // that runtime type: a default of 0 picks getInt and putInt, while 0L picks the Long
            // branch.
            return when (defaultValue) {
                is Boolean -> PreferenceProperty(
                        sharedPreferences,
                        key,
                        defaultValue,
                        { sp, k, value -> sp.getBoolean(k, value as Boolean) as T },
                        { editor, k, value -> editor.putBoolean(k, value as Boolean) }
                )

                is Int -> PreferenceProperty(
                        sharedPreferences,
                        key,
                        defaultValue,
                        { sp, k, value -> sp.getInt(k, value as Int) as T },
                        { editor, k, value -> editor.putInt(k, value as Int) }
                )

                is Long -> PreferenceProperty(
                        sharedPreferences,
                        key,
                        defaultValue,
                        { sp, k, value -> sp.getLong(k, value as Long) as T },
                        { editor, k, value -> editor.putLong(k, value as Long) }
                )

                is Float -> PreferenceProperty(
                        sharedPreferences,
                        key,
                        defaultValue,
                        { sp, k, value -> sp.getFloat(k, value as Float) as T },
                        { editor, k, value -> editor.putFloat(k, value as Float) }
                )

                is String -> PreferenceProperty(
                        sharedPreferences,
                        key,
                        defaultValue,
                        { sp, k, value -> sp.getString(k, value as String?) as T },
                        { editor, k, value -> editor.putString(k, value as String?) }
                )

                else -> throw IllegalArgumentException()
            }
        }
    }
}
