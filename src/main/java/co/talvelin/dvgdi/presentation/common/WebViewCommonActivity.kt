package co.talvelin.dvgdi.presentation.common

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import co.talvelin.app.R
import co.talvelin.dvgdi.databinding.WebViewCommonBinding
import co.talvelin.dvgdi.presentation.base.BaseActivity

/**
 * Shows one web page in the app: the extra TITLE in the toolbar, the page of WEB_VIEW_LOAD_URL
 * below it, the loader until the page has finished.
 */
class WebViewCommonActivity : BaseActivity<WebViewCommonBinding>() {

    override fun getResult(): WebViewCommonBinding = WebViewCommonBinding.inflate(layoutInflater)

    override fun onRetry() {
        setupToolbar(intent.getStringExtra("TITLE") ?: "", R.drawable.back)
        binding?.webView?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    binding?.llLoader?.visibility = View.GONE
                }
            }
            loadUrl(intent.getStringExtra("WEB_VIEW_LOAD_URL") ?: "")
        }
    }
}
