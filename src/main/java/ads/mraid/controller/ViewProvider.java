/*
 * Declares a source of an ad View that may throw AdViewException.
 */
package ads.mraid.controller;

import android.view.View;

import io.display.sdk.exceptions.AdViewException;

public interface ViewProvider {
    public View getView() throws AdViewException;
}
