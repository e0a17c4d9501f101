/*
 * Builds AdMob banners for a network id taken from the configured list. createLoader scans the
 * configurations in list order and acts on the first one whose id matches. Type 0 yields an
 * AdMobBanner carrying that config's ad unit id, and any other type is rejected.
 */
package ads.loader.factory

import android.app.Activity
import app.feed.UrlSource
import ads.banner.AdMobBanner
import ads.banner.Banner
import ads.banner.BannerCallback
import ads.config.AdConfiguration

class AdLoaderFactory(
    configurations: List<AdConfiguration>,
    defaultNetworksOrder: List<String>,
) : AbstractAdLoaderFactory(configurations, defaultNetworksOrder) {
    override fun createLoader(
        selectedAdNetworkId: String,
        activity: Activity,
        adKeywordsProvider: UrlSource,
        width: Int,
        height: Int,
        listener: BannerCallback
    ): Banner {
        for (config in configurations) {
            // Only the first matching config counts: this branch always returns or throws, so a
            // later entry with the same id is never reached.
            if (config.adNetworkId == selectedAdNetworkId) {
                // For example, a matching config with type 1 throws, even if a later entry with
                // that id has type 0.
                if (config.adNetworkType != 0) {
                    throw IllegalArgumentException(
                        "Network '$selectedAdNetworkId' with networkType=${config.adNetworkType} " +
                                "isn't supported by this factory"
                    )
                } else {
                    return AdMobBanner(
                        selectedAdNetworkId,
                        activity,
                        adKeywordsProvider,
                        width,
                        height,
                        listener,
                        config.adUnitId,
                    )
                }
            }
        }
        // Reached when configurations is empty or no entry has the selected id.
        throw IllegalArgumentException("Unknown network '$selectedAdNetworkId'")
    }
}
