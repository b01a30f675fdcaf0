/*
 * Checks the preference-backed delegates made by the default factory over a private
 * SharedPreferences file: an Int and a String property read their defaults until set, then write
 * through to the preferences, and a default of a type the factory does not accept throws
 * IllegalArgumentException when the property is created.
 */
package app.preferences

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencePropertyTest {

    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("test", Context.MODE_PRIVATE)

    private inner class Holder {
        var count: Int by PreferenceProperty.DefaultPreferencePropertyFactory.createProperty(prefs, "count", 3)
        var name: String by PreferenceProperty.DefaultPreferencePropertyFactory.createProperty(prefs, "name", "none")
    }

    @Test
    fun readsDefaultsThenStoresEachTypeInSharedPreferences() {
        val holder = Holder()
        assertEquals(3, holder.count)
        assertEquals("none", holder.name)

        holder.count = 7
        holder.name = "Ana"

        assertEquals(7, prefs.getInt("count", 0))
        // A fresh Holder has new delegates over the same prefs, so reading the stored value here
        // shows it was persisted rather than kept in the first Holder.
        assertEquals("Ana", Holder().name)
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsTypesSharedPreferencesCannotHold() {
        // The throw is expected from creation itself, so no property has to be read or written.
        PreferenceProperty.DefaultPreferencePropertyFactory.createProperty(prefs, "list", listOf(1))
    }
}
