/*
 * Handles the consent dialog's three buttons: action 0 grants personalized ads, action 1 revokes
 * them, and action 2 opens the terms and conditions in a web view dialog. Grant and revoke follow
 * the same order. Each changes the consent state, notifies every registered listener, stores the
 * choice in the preference store and then dismisses the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.settings.consent.ConsentDialogFragment;
import app.settings.consent.WebViewDialogFragment;
import app.consent.AdsConsentBase;
import app.consent.ConsentListener;

import java.util.Iterator;

import radio.alarm.clock.R;

public final class TermsDialogClickListener implements View.OnClickListener {
	public final int action;
	public final Object fragment;

	public TermsDialogClickListener(int action, Object fragment) {
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				if (action != 2) {
					throw null;
				}
				// The tag check stops a second terms dialog from being added while one with that
				// tag is already in the parent fragment manager.
				if (((ConsentDialogFragment) fragment).getParentFragmentManager().findFragmentByTag("dialog.termsandconditions") == null) {
					String url = ((ConsentDialogFragment) fragment).getString(R.string.url_terms_and_conditions);
					WebViewDialogFragment webViewDialog = new WebViewDialogFragment();
					Bundle bundle = new Bundle();
					bundle.putString("ARG_URL", url);
					webViewDialog.setArguments(bundle);
					webViewDialog.show(((ConsentDialogFragment) fragment).getParentFragmentManager(), "dialog.termsandconditions");
				}
				return;
			}
			AdsConsentBase consent = (AdsConsentBase) ((ConsentDialogFragment) fragment).consentManager.getValue();
			consent.revokePersonalizedAds();
			// On revoke each listener hears onConsentFailed; the grant branch below calls
			// onConsentUpdated instead.
			Iterator<ConsentListener> iterator = consent.getListeners().iterator();
			while (iterator.hasNext()) {
				iterator.next().onConsentFailed();
			}

			// The stored flag mirrors the choice: false here, true in the grant branch.
			consent.getPreferenceStore().setPersonalizedAdsConsent(false);
			((ConsentDialogFragment) fragment).dismiss();
			return;
		}
		AdsConsentBase consent = (AdsConsentBase) ((ConsentDialogFragment) fragment).consentManager.getValue();
		consent.grantPersonalizedAds();
		Iterator<ConsentListener> iterator = consent.getListeners().iterator();
		while (iterator.hasNext()) {
			iterator.next().onConsentUpdated();
		}

		consent.getPreferenceStore().setPersonalizedAdsConsent(true);
		((ConsentDialogFragment) fragment).dismiss();
	}
}
