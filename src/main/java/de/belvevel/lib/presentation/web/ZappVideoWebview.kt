package de.belvevel.lib.presentation.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays a product video: loads the link passed as the "video" extra in a full-screen web view.
 */
class ZappVideoWebview : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        setContentView(webView)
        intent.getStringExtra("video")?.let { webView.loadUrl(it) } ?: finish()
    }
}
