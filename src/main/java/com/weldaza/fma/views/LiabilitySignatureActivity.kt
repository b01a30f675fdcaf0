/*
 * Collects a liability waiver signature for a location and uploads it. onCreate observes two
 * view-model results: the location gives the signer name shown in the header, and the waiver gives
 * the text later drawn into the image. Any load failure shows a message and closes the screen.
 * Choosing the menu item runs upload, which checks for a drawn signature, hides the submit item
 * and shows a progress dialog. It then saves the combined waiver-and-signature bitmap in a
 * coroutine tied to the activity lifecycle.
 */
package com.weldaza.fma.views

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.snackbar.Snackbar
import com.mindbodyonline.android.views.WaiverUtils
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.model3.LiabilityWaiverEntity
import app.model3.WapLocationEntity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.autocomplete.ApiResult
import dorletec.ProfileCreationState.Failed
import dorletec.ProfileCreationState.Idle
import dorletec.ProfileCreationState.Success
import app.util.DialogHelper
import app.util.StringUtils
import app.profile.LiabilityWaiverSignatureViewModel

class LiabilitySignatureActivity : SignatureEntryActivity() {

    private val viewModel: LiabilityWaiverSignatureViewModel by viewModel()

    /**
     * Stays null until the waiver result arrives; createSignatureBitmap reads its text only at
     * upload time.
     */
    private var signatureData: LiabilityWaiverEntity? = null
    /**
     * Starts empty and is set only from a non-empty location name; it feeds both the header text
     * and the success toast.
     */
    private var signerName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.location.observe(this) { result ->
            if (result is ApiResult.Failure) {
                showLoadError()
            } else if (result is ApiResult.Success<WapLocationEntity>) {
                val location = result.value
                // An empty location name is handled as a load failure, so the header is never set
                // with a blank name.
                if (location.locationName.isEmpty()) {
                    showLoadError()
                    return@observe
                }

                signerName = location.locationName
                val headerText = getString(R.string.liability_signature_header, signerName)
                setHeaderText(headerText)
            }
        }

        viewModel.liabilityWaiver.observe(this) { result ->
            if (result is ApiResult.Failure) {
                showLoadError()
            } else if (result is ApiResult.Success<LiabilityWaiverEntity>) {
                signatureData = result.value
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = super.onCreateOptionsMenu(menu)
        submitMenuItem.title = resources.getString(R.string.submit)
        // The submit item starts hidden here; upload also hides it while a save runs and shows it
        // again only after a failed save.
        submitMenuItem.isVisible = false
        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass handler runs first, and its return value is passed back unchanged
        // whatever upload does.
        val result = super.onOptionsItemSelected(item)
        if (item.itemId == R.id.menu_item) {
            upload()
        }
        return result
    }

    private fun upload() {
        // Without a drawn signature nothing is saved, and the screen stays open with a snackbar
        // prompt.
        if (!signatureView.hasSignature()) {
            Snackbar.make(signatureView, getString(R.string.required_signature), Snackbar.LENGTH_LONG).show()
            return
        }

        val dialogHelper = DialogHelper(this)
            .apply {
                submitMenuItem.isVisible = false
                showLoadingDialog()
            }

        lifecycleScope.launch {
            val result = viewModel.save(createSignatureBitmap())

            // On failure the submit item is shown again and the progress dialog dismissed, so the
            // user can retry after closing the alert.
            if (result is Failed) {
                submitMenuItem.isVisible = true
                dialogHelper.dismissProgressDialog()
                MaterialAlertDialogBuilder(this@LiabilitySignatureActivity)
                    .setMessage(R.string.liability_upload_failed)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            } else if (result == Success || result == Idle) {
                // Idle is treated the same as Success here: a toast is shown, the result is set to
                // RESULT_OK and the activity closes.
                Toast.makeText(
                    applicationContext,
                    "$signerName ${getString(R.string.liability_successfully_sent)}",
                    Toast.LENGTH_LONG
                ).show()
                setResult(Activity.RESULT_OK)
                dialogHelper.dismissProgressDialog()
                finish()
            }
        }
    }

    // Renders the waiver text as an image and stacks it above the signature image.
    private fun createSignatureBitmap(): Bitmap {
        val waiverText = StringUtils.stripHtml(signatureData?.text)

        val bitmap = WaiverUtils.createSignatureBackgroundBitmap(parentLayout, 800, signatureView.bitmapConfig)
        val waiverTextWidth = bitmap.width
        // The text band's height is one thirtieth of the background width with integer division,
        // so a 900-pixel-wide background gives a 30-pixel band.
        val waiverTextHeight = bitmap.width / 30
        val waiverTextBitmap = WaiverUtils.writeTextInBitmap(
            waiverText,
            ContextCompat.getColor(this, R.color.white),
            ContextCompat.getColor(this, R.color.black_2),
            waiverTextWidth, waiverTextHeight, signatureView.bitmapConfig
        )
        val fullBitmap = WaiverUtils.mergeBothBitmapsVertically(waiverTextBitmap, bitmap, signatureView.bitmapConfig)
        // Both source bitmaps are recycled once they are merged; only fullBitmap is returned to
        // the caller.
        waiverTextBitmap.recycle()
        bitmap.recycle()

        return fullBitmap
    }

    private fun showLoadError() {
        Snackbar.make(signatureView, getString(R.string.liability_waiver_error_message), Snackbar.LENGTH_SHORT)
            .show()
        // Closes the activity right after showing the snackbar, so a failure from either loader
        // ends the screen.
        finish()
    }
}
