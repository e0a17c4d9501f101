/*
 * Shows the URL of a WebViewPreference inside a preference dialog. onBindDialogView finds the
 * progress bar and the web view, and enables JavaScript. It attaches a client that hides the bar
 * when a page finishes, then loads urlTemplate, or an empty string if that is null. onDialogClosed
 * ignores the result, so closing the dialog stores nothing.
 */
package app.ui.preference.webview

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.garlano.alarm.radio.legacy.ituner.preference.WebViewPreference
import radio.alarm.clock.R
import androidx.preference.PreferenceDialogFragmentCompat

class WebViewPreferenceFragment : PreferenceDialogFragmentCompat() {

    companion object {
    }
    private var progressBar: ProgressBar? = null

    private val webViewClient = object: WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // findViewById may have returned null if the layout has no progress_bar, so the bar is
            // hidden only when it was found.
            if (progressBar != null) {
                progressBar!!.setVisibility(View.GONE)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)

        progressBar = view.findViewById(R.id.progress_bar)

        // The !! throws if the dialog layout has no webview.
        val webView = view.findViewById<WebView>(radio.alarm.clock.R.id.webview)!!
        // Set before loadUrl so that the first page finish reaches the client and hides the bar.
        webView.setWebViewClient(webViewClient)
        webView.getSettings().setJavaScriptEnabled(true)

        // The cast assumes getPreference() returns a WebViewPreference; any other type throws
        // ClassCastException.
        val url = (preference as WebViewPreference).urlTemplate
        webView.loadUrl(url ?: "")
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // do nothing
    }
}
