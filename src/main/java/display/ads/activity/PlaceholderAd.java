/*
 * An empty class with no fields or methods.
 */
package display.ads.activity;

public class PlaceholderAd {}
