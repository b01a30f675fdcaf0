// Stand-in for the Pendo SDK (not served by any registry): only the members this project calls.
package sdk.pendo.io.screen

object FragmentTracker {
    // Fragments inside scrolling containers count towards the screen id.
    fun isScrollViewCheckEnabled(): Boolean = false

    // Fragment state is read straight from the fragment managers when the screen is captured: nothing to prepare.
    fun prepareForCapture() {
    }
}
