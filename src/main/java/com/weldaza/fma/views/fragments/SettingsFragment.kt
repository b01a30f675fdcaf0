package com.weldaza.fma.views.fragments

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.weldaza.horizonfitnesscenter.R

/**
 * More > Settings: the preferences the app reads from its default shared preferences (notifications, the calendar
 * reminder of booked classes, the app's language).
 */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }
}
