package com.weldaza.fma.views

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.location.LocationPickerFragment
import com.weldaza.horizonfitnesscenter.R

// Entry point for choosing the studio location: shows the location picker.
class InitLocationActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets R.id.container so the fragment transaction can target it by id.
        val container = FragmentContainerView(this).apply { id = R.id.container }
        setContentView(container)
        // On recreation the fragment manager restores the existing picker. Replacing it again
        // would throw away the restored fragment and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, LocationPickerFragment())
                .commit()
        }
    }
}
