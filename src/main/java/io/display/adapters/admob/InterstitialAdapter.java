/*
 * Serves mediation interstitial requests from the display SDK and later shows the loaded ad.
 * requestInterstitialAd reads the server parameter, registers a callback for the placement in
 * AdapterRegistry, sets the registry as the SDK's event listener if none is set, and initializes
 * the SDK or loads at once. loadInterstitialAd queues a request on the placement and wires
 * callbacks inline: from sequence, to load result, to ad lifecycle. The loaded ad is kept in ad.
 * showInterstitial checks that ad and takes the SDK-wide adLock before it starts a full-screen
 * activity.
 */
package io.display.adapters.admob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import io.display.sdk.DioActivity;
import io.display.sdk.DioTranslucentActivity;
import io.display.sdk.exceptions.AdViewException;
import io.display.sdk.exceptions.DioSdkException;

import ads.display.core.AdPlacement;
import app.display.core.AdRequest2;
import app.display.core.AdSequence;
import app.display.core.DioSdk;
import app.display.core.callback.AdLifecycleCallback;
import ads.display.core.callbacks.AdLoadCallback;
import ads.display.core.callbacks.AdSequenceCallback;
import app.display.core.listeners.AdapterListener;
import display.ads.activity.BaseAd;
import ads.mraid.controller.AdBridge;
import app.ads.adapter.AdapterConfig;
import app.ads.adapter.AdapterRegistry;

public class InterstitialAdapter extends AdapterConfig implements MediationAdapter, CustomEventInterstitial {

  public final void loadInterstitialAd(final CustomEventInterstitialListener listener) {
    try {
      AdPlacement adPlacement = adapterHost.getPlacement(placementId);
      AdRequest2 adRequest = new AdRequest2(adPlacement.placementId);
      adPlacement.requests.add(adRequest);
      // The callback is attached before load() so the sequence result has a receiver.
      adRequest.listener = new AdSequenceCallback() {
        @Override
        public void onSequence(AdSequence seq) {
          seq.listener = new AdLoadCallback() {
            @Override
            public void onLoaded(BaseAd ad) {
              // Stored before the placement check, so showInterstitial uses the latest loaded ad
              // even if its placement differs.
              InterstitialAdapter.this.ad = ad;

              if (ad.placementName.equals(placementId)) {
                listener.onAdLoaded();
              }

              // Lifecycle events are forwarded only for this adapter's placementId. A click is
              // also reported as leaving the application.
              InterstitialAdapter.this.ad.listener = new AdLifecycleCallback() {
                @Override
                public void onReady(BaseAd ad) {

                }

                @Override
                public void onError(BaseAd ad) {
                  if (ad.placementName.equals(placementId)) {
                    listener.onAdFailedToLoad(com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR);
                  }
                }

                @Override
                public void onClose(BaseAd ad) {
                  if (ad.placementName.equals(placementId))
                    listener.onAdClosed();
                }

                @Override
                public void onOpen(BaseAd ad) {
                  if (ad.placementName.equals(placementId))
                    listener.onAdOpened();
                }

                @Override
                public void onClick(BaseAd ad) {
                  if (ad.placementName.equals(placementId)) {
                    listener.onAdClicked();
                    listener.onAdLeftApplication();
                  }
                }
              };
            }

            @Override
            public void onLoadFailed() {
              listener.onAdFailedToLoad(com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL);
            }
          };

          try {
            // The loading flag lets a sequence start only once; a repeat is reported as failure
            // code 0.
            if (seq.loading) {
              throw new DioSdkException("Loading an AdProvider more than once is not allowed");
            }

            seq.loading = true;
            seq.playNext();
          } catch (DioSdkException e) {
            listener.onAdFailedToLoad(0);
          }
        }

        @Override
        public void onSequenceFailed() {
          listener.onAdFailedToLoad(com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL);
        }
      };
      adRequest.load();
    } catch (DioSdkException exp) {
      listener.onAdFailedToLoad(0);
      Log.e("dio.adapters.inters", exp.getLocalizedMessage());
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
  public void requestInterstitialAd(
    Context context,
    final CustomEventInterstitialListener listener,
    String serverParameter,
    MediationAdRequest mediationAdRequest,
    Bundle extras) {

    // Called first because appId and placementId are read from the adapter config right after.
    parseConfig(serverParameter);

    Log.d("dio.adapters.inters", "Initializing app id " + appId);
    Log.d("dio.adapters.inters", "Calling triggeringPlacementId id " + placementId);

    adapterHost = DioSdk.getInstance();

    AdapterListener callback = new AdapterListener() {
      @Override
      public void onLoaded() { loadInterstitialAd(listener); }

      @Override
      public void onError(String message) { listener.onAdFailedToLoad(0); }
    };

    // register the load callback for this placement
    AdapterRegistry.getInstance().adapters.put(placementId, callback);

    // A listener that is already set is kept, so a second adapter does not replace it.
    if (adapterHost.eventListener == null) {
      AdapterRegistry registry = AdapterRegistry.getInstance();
      Log.d("io.display.sdk", "setting event listener");
      adapterHost.eventListener = registry;
    }

    // Before initialization the load waits for the registered callback's onLoaded; otherwise it
    // starts now.
    if (!adapterHost.initialized) {
      adapterHost.init(context, appId);
    } else {
      loadInterstitialAd(listener);
    }
  }

  @Override
  public void showInterstitial() {
    // ad is set only in the load callback, so this method needs a completed load first.
    BaseAd currentAd = ad;
    Context context = adapterHost.appContext;
    try {
      // The request must still be known to the SDK; if the lookup throws, the error is logged and
      // nothing is shown.
      DioSdk.getInstance().getPlacement(currentAd.placementName).getRequest(currentAd.requestId);
    } catch (DioSdkException e) {
      DioSdk.getInstance().log(e.getLocalizedMessage(), 2, "io.display.sdk.ads");
      return;
    }
    // The checks run in order: already shown, not yet loaded, then not an AdBridge. Only an
    // unshown, loaded AdBridge ad goes on to take the lock.
    if (currentAd.shown) {
      DioSdk.getInstance().log("trying to call showAd() on an Ad that was already shown.", 2, "io.display.sdk.ads");
    } else if (!currentAd.loaded) {
      DioSdk.getInstance().log("trying to call showAd() before preloading an ad. Call loadAd() method first.", 2,
          "io.display.sdk.ads");
    } else if (!(currentAd instanceof AdBridge)) {
      DioSdk.getInstance().log("trying to call show() on a non-interstitial ad placement", 2, "io.display.sdk.ads");
    } else {
      DioSdk sdk = DioSdk.getInstance();
      // only one ad may hold the lock at a time
      boolean lockAcquired;
      // Check and set happen in two steps on a plain field; if the lock is held, the call is
      // logged and ignored.
      if (!sdk.adLock) {
        sdk.adLock = true;
        lockAcquired = true;
      } else {
        lockAcquired = false;
      }
      if (!lockAcquired) {
        DioSdk.getInstance().log("Adlock occupied ignoring showAd()", 0, "io.display.sdk.ads");
      } else {
        try {
          // The ad is loaded with the application context before its activity starts.
          currentAd.load(context.getApplicationContext());
          Intent intent;
          // A display mode of "translucent" opens DioTranslucentActivity; "normal" or any other
          // value opens DioActivity.
          switch (currentAd.getDisplayMode()) {
            case "translucent":
              intent = new Intent(context, DioTranslucentActivity.class);
              break;
            case "normal":
            default:
              intent = new Intent(context, DioActivity.class);
              break;
          }
          // The extras carry the ids, the ad data as a string and a render command for the started
          // activity.
          intent.putExtra("placementId", currentAd.placementName);
          intent.putExtra("requestId", currentAd.requestId);
          intent.putExtra("ad", currentAd.adData.toString());
          intent.putExtra("cmd", "renderAdComponents");
          // Starting an activity from a context that is not an Activity requires
          // FLAG_ACTIVITY_NEW_TASK.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        } catch (AdViewException e) {
          e.printStackTrace();
          // The lock is released on failure so that later show calls are not refused.
          DioSdk.getInstance().adLock = false;
          DioSdk.getInstance().logError("failed to show ad: " + e.toString(),
              Log.getStackTraceString(e));
        }
      }
    }
  }
}
