/*
 * Method-less marker type; the banner classes cast it to BannerManager.
 */
package ads.banner;

public interface BannerCallback {

}
