// Stand-in for Mindbody's runtime permission helper (not served by any registry), written from this app's callers.
package com.mindbodyonline.gatekeeper

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

object GateKeeper {

    private const val REQUEST_CODE = 0x6A7E

    /**
     * Requests each permission (first) for [fragment]; where the system asks for a rationale, its text (second) is
     * shown first. Results arrive in the fragment's onRequestPermissionsResult.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun requestPermissions(fragment: Fragment, vararg permissions: Pair<String, String>) {
        if (permissions.isEmpty()) return
        val request = { fragment.requestPermissions(permissions.map { it.first }.toTypedArray(), REQUEST_CODE) }
        val rationale = permissions
            .filter { fragment.shouldShowRequestPermissionRationale(it.first) }
            .joinToString("\n\n") { it.second }
        if (rationale.isEmpty()) {
            request()
        } else {
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> request() }
                .show()
        }
    }
}
