// Stand-in for the display.io SDK's initialisation listener (not served; the AdMob adapters name it
// RequestCallback): hears that the SDK is ready to load ads, or failed to start.
package app.display.core.listeners;

public interface AdapterListener {
    void onLoaded();

    void onError(String error);
}
