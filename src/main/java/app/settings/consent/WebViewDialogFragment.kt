/*
 * Shows a web page in a dialog with a progress bar until it loads. onViewCreated binds the
 * progress bar and WebView and installs LoadingWebViewClient, which later hides the bar. onStart
 * then loads the URL from the ARG_URL argument, which must be present or the !! throws.
 */
package app.settings.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import radio.alarm.clock.R

class WebViewDialogFragment : DialogFragment() {

    companion object {
        const val ARG_URL = "ARG_URL"
    }

    lateinit var progressBar: ProgressBar
    lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_webview_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.pb_loading)!!
        webView = view.findViewById(R.id.wv_content)!!

        webView.webViewClient = LoadingWebViewClient(this)
        webView.settings.javaScriptEnabled = true
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so the page is requested again each time the fragment
        // restarts.
        webView.loadUrl(arguments?.getString(ARG_URL)!!)
    }
}
