/*
 * Consent outcomes the store tracks and reads back by name; UNKNOWN is the default.
 */
package app.consent2;

public enum ConsentState {
    UNKNOWN,
    NOT_EEA_USER,
    CONSENT_PERSONALIZED_ADS,
    CONSENT_NON_PERSONALIZED_ADS
}
