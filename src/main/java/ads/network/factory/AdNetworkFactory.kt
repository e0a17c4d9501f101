/*
 * Creates AdMob interstitials for a selected network id. createAdNetwork walks the configurations
 * in order and stops at the first id match. Type 0 produces an AdMobInterstitial built from that
 * config's id and ad unit id, and any other type throws IllegalArgumentException.
 */
package ads.network.factory

import android.app.Activity
import app.feed.UrlSource
import ads.config.AdConfiguration
import ads.interstitial.AdMobInterstitial
import ads.interstitial.Interstitial2

class AdNetworkFactory(
    configurations: List<AdConfiguration>,
    defaultNetworksOrder: List<String>,
) : AbstractAdNetworkFactory(configurations, defaultNetworksOrder) {
    override fun createAdNetwork(
        selectedAdNetworkId: String,
        activity: Activity,
        adKeywordsProvider: UrlSource
    ): Interstitial2 {
        for (config in configurations) {
            // A duplicate id later in the list is never consulted, because this branch always
            // returns or throws.
            if (config.adNetworkId == selectedAdNetworkId) {
                if (config.adNetworkType != 0) {
                    throw IllegalArgumentException(
                        "Network '$selectedAdNetworkId' with networkType=" +
                                "${config.adNetworkType} isn't supported by this factory"
                    )
                } else {
                    return AdMobInterstitial(
                        activity,
                        config.adNetworkId,
                        adKeywordsProvider,
                        config.adUnitId
                    )
                }
            }
        }
        // Also thrown when configurations is empty, since the loop then never returns.
        throw IllegalArgumentException("Unknown network '$selectedAdNetworkId'")
    }
}
