/*
 * GDPR applicability states, each carrying a string code: unknown, disabled or enabled.
 */
package app.consent.gdpr;

public enum  CmpGdprStatus {
    CMPGDPRUnknown("-1"),
    CMPGDPRDisabled("0"),
    CMPGDPREnabled("1");

    public final String code;

    CmpGdprStatus(String status) {
        this.code = status;
    }
}
