package onboarding.ftu

import android.content.SharedPreferences
import app.preferences.PreferenceProperty
import app.toggle.Switchable

internal class FtuPreferences(
    sharedPreferences: SharedPreferences,
    preferenceFactory: PreferenceProperty.Factory = PreferenceProperty.DefaultFactory
) : Switchable {

    /**
     * Preference used by FTU system to determine which state the user is in
     */
    private var isScheduleFtuShown: Boolean by preferenceFactory.createProperty(
        preferences = sharedPreferences,
        key = "isScheduleFtuShown",
        default = false
    )
    private var isProfileFtuShown: Boolean by preferenceFactory.createProperty(
        preferences = sharedPreferences,
        key = "isProfileFtuShown",
        default = false
    )

    override fun isEnabled(): Boolean = isScheduleFtuShown
    override fun setEnabled(isEnabled: Boolean) { isScheduleFtuShown = isEnabled }

    companion object
}
