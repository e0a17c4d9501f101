// Stand-in for the display.io SDK's ad activity (not served): the class the SDK starts to show an ad
// full screen. The vendored code hosts its ads in app.display.core.BrowserActivity, which this is.
package io.display.sdk;

import app.display.core.BrowserActivity;

public class DioActivity extends BrowserActivity {
}
