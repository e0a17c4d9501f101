/*
 * Makes one configuration both the only known network and the whole default order.
 */
package ads.network.admob

import ads.config.AdConfiguration

class AdMobConfigs(adMobConfiguration: AdConfiguration) : AbstractAdMobConfigs(
    listOf(adMobConfiguration),
    listOf(adMobConfiguration.adNetworkId),
)
