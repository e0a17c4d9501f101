/*
 * Serves a mediation banner request from the display SDK. requestBannerAd reads the server
 * parameter, registers a callback for the placement in AdapterRegistry, and installs the registry
 * as the SDK's event listener if none is set. If the SDK is not initialized it is initialized, and
 * loading waits for the callback's onLoaded; otherwise the banner loads at once. loadBannerAd
 * queues a new request on the placement and hands the result to a BannerLoader.
 */
package io.display.adapters.admob;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import io.display.sdk.exceptions.DioSdkException;

import ads.display.core.AdPlacement;
import app.display.core.AdRequest2;
import app.display.core.DioSdk;
import app.display.core.listeners.AdapterListener;
import app.ads.adapter.AdapterConfig;
import app.ads.adapter.AdapterRegistry;

public class BannerAdapter extends AdapterConfig implements MediationAdapter, CustomEventBanner {

  public final void loadBannerAd(final CustomEventBannerListener listener) {
    try {
      // If getPlacement throws, no request is created and the failure is reported with code 0.
      AdPlacement adPlacement = adapterHost.getPlacement(placementId);
      AdRequest2 adRequest = new AdRequest2(adPlacement.placementId);
      adPlacement.requests.add(adRequest);
      // The listener is set before load() so that the sequence result has a receiver.
      adRequest.listener = new BannerLoader(this, adPlacement, adRequest, listener);
      adRequest.load();
    } catch (DioSdkException exp) {
      listener.onAdFailedToLoad(0);
      Log.e("dio.adapters.banner", exp.getLocalizedMessage());
    }
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onDestroy() {
    // Drops this placement's callback, so a later SDK event no longer starts a load through this
    // adapter.
    AdapterRegistry.getInstance().adapters.remove(placementId);
  }

  @Override
  public void requestBannerAd(
    final Context context,
    final CustomEventBannerListener listener,
    String serverParameter,
    AdSize adSize,
    MediationAdRequest mediationAdRequest,
    Bundle extras) {

    // Called first because appId and placementId are read from the adapter config right after.
    parseConfig(serverParameter);

    Log.d("dio.adapters.banner", "Initializing app id " + appId);
    Log.d("dio.adapters.banner", "Calling triggeringPlacementId id " + placementId);

    adapterHost = DioSdk.getInstance();

    AdapterListener callback = new AdapterListener() {
      @Override
      public void onLoaded() {
        loadBannerAd(listener);
      }

      @Override
      public void onError(String message) {
        listener.onAdFailedToLoad(0);
      }
    };

    // register the load callback for this placement
    AdapterRegistry.getInstance().adapters.put(placementId, callback);

    // A listener that is already set is kept, so a second adapter does not replace it.
    if (adapterHost.eventListener == null) {
      AdapterRegistry registry = AdapterRegistry.getInstance();
      Log.d("io.display.sdk", "setting event listener");
      adapterHost.eventListener = registry;
    }

    if (!adapterHost.initialized) {
      adapterHost.init(context, appId);
    } else {
      loadBannerAd(listener);
    }
  }
}
