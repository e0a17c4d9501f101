/*
 * Callbacks for a consent update that succeeded or failed.
 */
package app.consent

interface ConsentListener {

  fun onConsentUpdated()

  fun onConsentFailed()
}
