/*
 * Collects a drawn signature for a contract package and uploads it as PNG bytes against that
 * package's cart id. createIntent serializes the CartPackage and Base64-encodes it into an extra,
 * and onCreate reverses that to rebuild the package and to title the header with its catalog
 * package's name. The submit item comes from SignatureEntryActivity, and this class handles it. It
 * checks that something was drawn and disables itself during the upload. It then either finishes
 * with RESULT_OK or re-enables itself and shows an alert when the upload fails.
 */
package com.weldaza.fma.views

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import app.api3.SalesApi
import com.google.android.material.snackbar.Snackbar
import com.weldaza.fma.Application
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage
import encoding.Base64Codec
import org.koin.java.KoinJavaComponent
import renmelix.interactor.GetSelectedRelatedUserId
import serialization.BodySerializer
import java.io.ByteArrayOutputStream

/** The member signs a contract; the drawn signature is sent with the contract's package in the cart. */
class ContractSignatureActivity : SignatureEntryActivity() {

    private lateinit var cartPackage: CartPackage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must have been written by createIntent, because decoding expects Base64 text
        // of BodySerializer output for a CartPackage. This runs after super.onCreate, which looks
        // up the header view that setHeaderText writes to.
        cartPackage = BodySerializer.deserialize(Base64Codec.decode(intent.getStringExtra(EXTRA_PACKAGE)), CartPackage::class.java)
        setHeaderText(getString(R.string.contract_signature_header, cartPackage.catalogPackage.name))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, such as the up arrow, goes to the base class, which finishes on home.
        if (item.itemId != R.id.menu_item) return super.onOptionsItemSelected(item)
        if (!signatureView.hasSignature()) {
            Snackbar.make(signatureView, R.string.required_signature, Snackbar.LENGTH_LONG).show()
            return true
        }
        // Disabling the item while the upload is pending stops a second tap from sending the
        // signature twice. The failure callback turns it back on.
        submitMenuItem.isEnabled = false
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        val png = ByteArrayOutputStream().also { signatureView.signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The upload is keyed by site id, the selected identity user id and the package's cart id.
        SalesApi.sendBytes(
            Application.instance.credentialsManager.getSiteId(),
            KoinJavaComponent.get<GetSelectedRelatedUserId>(GetSelectedRelatedUserId::class.java).getSelectedIdentityUserIdValue(),
            cartPackage.id,
            png.toByteArray(),
            {
                setResult(RESULT_OK)
                finish()
            },
            {
                submitMenuItem.isEnabled = true
                AlertDialog.Builder(this).setMessage(R.string.liability_upload_failed)
                    .setPositiveButton(android.R.string.ok, null).show()
            }
        )
        return true
    }

    companion object {
        private const val EXTRA_PACKAGE = "ContractSignatureActivity.PACKAGE"

        @JvmStatic
        fun createIntent(context: Context, cartPackage: CartPackage): Intent =
            Intent(context, ContractSignatureActivity::class.java)
                .putExtra(EXTRA_PACKAGE, Base64Codec.encode(BodySerializer.serialize(cartPackage)))
    }
}
