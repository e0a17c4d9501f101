/*
 * Supplies one ad network's banner, interstitial and native ad factories, along with its SDK
 * initialize and pause hooks.
 */
package app.ads

import ads.loader.factory.AbstractAdLoaderFactory
import ads.network.admob.AbstractAdMobConfigs
import ads.network.factory.AbstractAdNetworkFactory

interface AdsProvider {
    val bannerAds: AbstractAdLoaderFactory
    val interstitialAds: AbstractAdNetworkFactory
    val nativeAds: AbstractAdMobConfigs
    fun initialize()
    fun pause()
}
