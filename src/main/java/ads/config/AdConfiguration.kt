/*
 * Holds one ad network's id, numeric type and optional ad unit id, with value equality, so two
 * instances with the same three fields compare equal and hash alike.
 */
package ads.config

class AdConfiguration(
    val adNetworkId: String,
    val adNetworkType: Int,
    val adUnitId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdConfiguration) return false

        return adNetworkId == other.adNetworkId
                && adNetworkType == other.adNetworkType
                && adUnitId == other.adUnitId
    }

    override fun hashCode(): Int {
        var result = adNetworkId.hashCode()
        // Standard multiply-by-31 mixing; Int overflow simply wraps around.
        result = result * 31 + adNetworkType
        // A null adUnitId contributes 0, matching equals, which treats two null unit ids as equal.
        result = result * 31 + (adUnitId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "AdsConfiguration(" +
            "adNetworkId=" + adNetworkId + ", " +
            "adNetworkType=" + adNetworkType + ", " +
            "adUnitId=" + adUnitId +
            ")"
}
