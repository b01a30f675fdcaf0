// Stand-in for the Pendo SDK (not served by any registry): only the members this project calls.
package sdk.pendo.io.views

import androidx.fragment.app.Fragment

object FragmentVisibility {
    fun isVisible(fragment: Fragment): Boolean = fragment.isVisible
}
