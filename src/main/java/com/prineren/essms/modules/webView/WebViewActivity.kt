/*
 * Shows a page or attachment named by a WebViewExtra inside the app, under a toolbar titled from
 * the extra, whose back button acts like the system back.
 */
package com.prineren.essms.modules.webView

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prineren.core.BaseActivity
import com.prineren.essms.R
import com.prineren.essms.navigation.WebViewExtra
import com.prineren.shared.widgets.ESSMSToolbar

/** Opens an attachment or a class link (Segue.Attachment) inside the app. */
class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // The screen requires a WebViewExtra under its key, and the !! throws when it is absent.
        val extra = intent.getParcelableExtra<WebViewExtra>(WebViewExtra.extraKey)!!
        findViewById<ESSMSToolbar>(R.id.web_view_toolbar).initialize(
            ESSMSToolbar.ToolbarConfig(title = extra.toolbarTitle, showBackButton = true, onBackButtonClicked = View.OnClickListener { onBackPressed() })
        )
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(extra.url)
    }
}
