/*
 * Lazily created shared registry that is itself a listener and fans each loaded or error callback
 * out to every non-null listener in its map, in no fixed order.
 */
package app.ads.adapter;

import java.util.HashMap;

import app.display.core.listeners.AdapterListener;

public class AdapterRegistry implements AdapterListener {
    public static AdapterRegistry instance;
    /**
     * Keyed by string; putting a second listener under an existing key replaces the first, which
     * then gets no callbacks.
     */
    public HashMap<String, AdapterListener> adapters = new HashMap<>();


    public static AdapterRegistry getInstance() {
        if (instance == null) {
            instance = new AdapterRegistry();
        }
        return instance;
    }

    @Override
    public void onLoaded() {
        for(AdapterListener adapterListener: adapters.values()) {
            if(adapterListener != null) {
                adapterListener.onLoaded();
            }
        }
    }

    @Override
    public void onError(String error) {
        for(AdapterListener adapterListener: adapters.values()) {
            if(adapterListener != null) {
                adapterListener.onError(error);
            }
        }
    }

}
