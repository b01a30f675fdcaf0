/*
 * Shows one web page in a WebView created in code, with JavaScript on. On first creation it loads
 * the URL from EXTRA_URL; after recreation it restores the saved page history instead. Back first
 * steps back through that history before leaving the activity.
 */
package com.weldaza.fma.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity

// Shows a web page (the URL in EXTRA_URL) inside the app.
class BrowserActivity : BmaAppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to another app.
            webViewClient = WebViewClient()
        }
        setContentView(webView)
        if (savedInstanceState == null) {
            // Without the extra nothing is loaded and the page stays blank.
            intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
        } else {
            // Restores the back and forward list that onSaveInstanceState wrote.
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only once the history is exhausted does Back close the activity.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "BrowserActivity.EXTRA_URL"
    }
}
