/*
 * Method-less marker type; the interstitial classes cast it to InterstitialManager.
 */
package ads.interstitial;

public interface InterstitialCallback {

}
