// Stand-in for the display.io SDK's in-feed placement (not served): a placement whose ads show in a
// view of the app's own (the AdMob banner adapter's kind).
package ads.display.core;

public class InfeedPlacement extends AdPlacement {
    public InfeedPlacement(String placementId) {
        super(placementId);
    }
}
