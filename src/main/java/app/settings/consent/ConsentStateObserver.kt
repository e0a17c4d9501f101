/*
 * Renders each consent state change onto the dialog's binding: Loading shows the progress bar,
 * Success fills in the texts and orders the buttons, and Error shows the content as the layout
 * left it.
 */
package app.settings.consent

import android.view.View
import androidx.lifecycle.Observer
import app.settings.consent.ConsentViewModel.ConsentUiParameters
import app.ui.base.Resource

class ConsentStateObserver(private val dialog: ConsentDialogFragment) :
    Observer<Resource<ConsentUiParameters>> {
    override fun onChanged(uiParameters: Resource<ConsentUiParameters>?) {
        // INVISIBLE rather than GONE keeps the content's space in the layout, so the dialog does
        // not resize when loading ends.
        if (uiParameters == Resource.Loading) {
            dialog.binding.pbLoading.visibility = View.VISIBLE
            dialog.binding.llContent.visibility = View.INVISIBLE
        } else if (uiParameters is Resource.Success) {
            val data = uiParameters.data

            dialog.binding.tvMessageFirst.text = data.messageFirst
            dialog.binding.tvMessageSecond.text = data.messageSecond
            dialog.binding.tvMessageThird.text = data.messageThird
            dialog.binding.tvTermsConditions.text = data.termsAndConditions
            dialog.binding.btnConsentYes.text = data.consentYes
            dialog.binding.btnConsentNo.text = data.consentNo

            // Both buttons are detached first; addView on a view that still has a parent throws
            // IllegalStateException, so this call is required before re-adding them.
            dialog.binding.llConsentActions.removeAllViews()
            // For example, showConsentYesFirst true puts yes on the left or top, depending on the
            // container's orientation; false reverses the pair.
            if (data.showConsentYesFirst) {
                dialog.binding.llConsentActions.addView(dialog.binding.btnConsentYes)
                dialog.binding.llConsentActions.addView(dialog.binding.btnConsentNo)
            } else {
                dialog.binding.llConsentActions.addView(dialog.binding.btnConsentNo)
                dialog.binding.llConsentActions.addView(dialog.binding.btnConsentYes)
            }

            dialog.binding.pbLoading.visibility = View.INVISIBLE
            dialog.binding.llContent.visibility = View.VISIBLE
        } else if (uiParameters is Resource.Error) {
            dialog.binding.pbLoading.visibility = View.INVISIBLE
            dialog.binding.llContent.visibility = View.VISIBLE
        }
    }
}
