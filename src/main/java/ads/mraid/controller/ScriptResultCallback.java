/*
 * Receives the result of scripts run by fireEvent and discards each one.
 */
package ads.mraid.controller;

import android.webkit.ValueCallback;

public class ScriptResultCallback implements ValueCallback<String> {
    public ScriptResultCallback(AdController adController) {
    }

    @Override
    public void onReceiveValue(String value) {
        // Script results are not used.
    }
}
