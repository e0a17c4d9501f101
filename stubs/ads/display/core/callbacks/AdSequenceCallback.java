// Stand-in for the display.io SDK's request listener (not served; AdRequest2 names it
// AdRequestListener): hears the ad sequence a request loaded, or that it loaded none.
package ads.display.core.callbacks;

import app.display.core.AdSequence;

public interface AdSequenceCallback {
    void onSequence(AdSequence sequence);

    void onSequenceFailed();
}
