/*
 * Keeps one shared map from Long keys to interstitial banner views; synchronizedMap makes each
 * single call on it synchronized.
 */
package app.interstitial.view;

import com.smaato.soma.interstitial.InterstitialBannerView;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

public class InterstitialBannerRegistry {
    public static final Map<Long,InterstitialBannerView> banners = Collections.synchronizedMap(new HashMap<Long,InterstitialBannerView>());
}
