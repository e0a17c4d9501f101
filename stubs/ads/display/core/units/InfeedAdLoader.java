// Stand-in for the display.io SDK's in-feed ad loader (not served): the AdMob banner adapter only
// names it as its log tag.
package ads.display.core.units;

public final class InfeedAdLoader {
    private InfeedAdLoader() {
    }
}
