/*
 * Hides the owning WebViewDialogFragment's progress bar as soon as the WebView reports a page has
 * finished loading.
 */
package app.settings.consent

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class LoadingWebViewClient(
    private val fragment: WebViewDialogFragment
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        fragment.progressBar.visibility = View.GONE
    }
}
