/*
 * Shows a contract package's terms text and reports agreement to the caller. The CartPackage
 * arrives Base64-encoded by createIntent and is decoded in onCreate. The toolbar shows the catalog
 * package's name and the body shows its contract template text. Only the agree button sets
 * RESULT_OK.
 */
package com.weldaza.fma.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage
import encoding.Base64Codec
import serialization.BodySerializer

/** The terms and conditions of a contract; agreeing to them returns RESULT_OK. */
class ContractTermsConditionsActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_terms)
        // Decoding must mirror createIntent's encoding: Base64 text of BodySerializer output for a
        // CartPackage.
        val cartPackage = BodySerializer.deserialize(
            Base64Codec.decode(intent.getStringExtra(EXTRA_PACKAGE)), CartPackage::class.java
        )
        requireViewById<Toolbar>(R.id.toolbar).apply {
            title = cartPackage.catalogPackage.name
            // Leaving through navigation sets no result, so the caller gets the activity default,
            // RESULT_CANCELED, and reads it as not agreed.
            setNavigationOnClickListener { finish() }
        }
        requireViewById<TextView>(R.id.contract_terms_text).text = cartPackage.catalogPackage.contractTemplate.contractText
        requireViewById<Button>(R.id.contract_terms_agree).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val EXTRA_PACKAGE = "ContractTermsConditionsActivity.PACKAGE"

        @JvmStatic
        fun createIntent(context: Context, cartPackage: CartPackage): Intent =
            Intent(context, ContractTermsConditionsActivity::class.java)
                .putExtra(EXTRA_PACKAGE, Base64Codec.encode(BodySerializer.serialize(cartPackage)))
    }
}
