/*
 * Forwards MoPubAd operations to the ad's view controller, so most functions do nothing or return
 * a fallback when that controller is null: 0 for sizes, null for strings and location, false for
 * loadFailUrl, an empty map for extras. The onAd* functions instead call straight through on the
 * ad itself. Local extras are copied into a new TreeMap on both read and write, so callers and the
 * controller never share one map instance.
 */
package app.ads.vast

import android.location.Location
import android.view.View
import com.mopub.common.MoPub
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubAd
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import java.util.TreeMap

/**
 * Implement required internal methods from [MoPubAd]
 */
object MoPubAdDefaults {
  fun getAdHeight(ad: MoPubAd): Int = ad.adViewController?.adHeight ?: 0

  fun getAdUnitId(ad: MoPubAd): String? = ad.adViewController?.adUnitId

  fun getAdWidth(ad: MoPubAd): Int = ad.adViewController?.adWidth ?: 0

  fun getKeywords(ad: MoPubAd): String? = ad.adViewController?.keywords

  /**
   * Copying into a TreeMap sorts by key, so keys must be mutually comparable or the copy throws.
   */
  fun getLocalExtras(ad: MoPubAd): Map<*, *> {
    val controller = ad.adViewController
    if (controller != null) {
      return if (controller.localExtras != null) {
        TreeMap(controller.localExtras)
      } else {
        TreeMap<Any, Any>()
      }
    }
    return TreeMap<Any, Any>()
  }

  fun getLocation(ad: MoPubAd): Location? = ad.adViewController?.getLocation()

  /**
   * Returns null whenever MoPub reports that personal information may not be collected, even if
   * the controller holds keywords.
   */
  fun getUserDataKeywords(ad: MoPubAd): String? =
      if (MoPub.canCollectPersonalInformation()) {
        ad.adViewController?.userDataKeywords
      } else {
        null
      }

  fun loadAd(ad: MoPubAd) {
    ad.adViewController?.let {
      // The size is resolved just before loading, so the request carries the ad's current size.
      it.requestedAdSize = ad.resolveAdSize()
      it.loadAd()
    }
  }

  /**
   * With no controller this reports false, the same as a failed fail-URL load.
   */
  fun loadFailUrl(ad: MoPubAd, errorCode: MoPubErrorCode): Boolean =
      ad.adViewController?.loadFailUrl(errorCode) ?: false

  fun onAdCollapsed(ad: MoPubAd) {
    ad.onAdCollapsed()
  }

  fun onAdComplete(ad: MoPubAd, reward: MoPubReward?) {
    ad.onAdComplete(reward)
  }

  fun onAdDismissed(ad: MoPubAd) {
    ad.onAdDismissed()
  }

  fun onAdExpanded(ad: MoPubAd) {
    ad.onAdExpanded()
  }

  fun onAdPauseAutoRefresh(ad: MoPubAd) {
    ad.onAdPauseAutoRefresh()
  }

  fun onAdResumeAutoRefresh(ad: MoPubAd) {
    ad.onAdResumeAutoRefresh()
  }

  fun pauseAutoRefresh(ad: MoPubAd) {
    ad.adViewController?.pauseRefresh()
  }

  fun resumeAutoRefresh(ad: MoPubAd) {
    ad.adViewController?.resumeRefresh()
  }

  /**
   * Only a MoPubView gets its content swapped; any other ad type leaves the view untouched.
   */
  fun setAdContentView(ad: MoPubAd, view: View) {
    ad.adViewController?.let { controller ->
      val mopubAd = controller.moPubAd
      if (mopubAd is MoPubView) {
        // Posted to the controller's handler, so the swap runs later on that handler's thread, and
        // clearing first leaves the new view as the only child.
        controller.handler.post { mopubAd.removeAllViews(); mopubAd.addView(view) }
      }
    }
  }

  fun setAdUnitId(ad: MoPubAd, adUnitId: String) {
    ad.adViewController?.adUnitId = adUnitId
  }

  fun setKeywords(ad: MoPubAd, keywords: String?) {
    ad.adViewController?.keywords = keywords
  }

  fun setLocalExtras(ad: MoPubAd, localExtras: Map<*, *>) {
    ad.adViewController?.let { controller ->
      controller.localExtras = TreeMap(localExtras)
    }
  }

  fun setUserDataKeywords(ad: MoPubAd, userDataKeywords: String?) {
    ad.adViewController?.userDataKeywords = userDataKeywords
  }
}
