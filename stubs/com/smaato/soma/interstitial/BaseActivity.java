// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the activity that shows an interstitial.
package com.smaato.soma.interstitial;

import android.app.Activity;

public class BaseActivity extends Activity {
}
