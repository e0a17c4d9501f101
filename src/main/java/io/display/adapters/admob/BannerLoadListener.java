/*
 * Turns a loaded display ad into a banner view for mediation. onLoaded ignores ads that cannot
 * provide a view. For a matching placement it renders the current ad of this request's sequence
 * and sizes its view. It wraps the view in a full-width RelativeLayout and passes that to
 * onAdLoaded; if no view is obtained it reports no fill. A BannerEventListener is then attached to
 * the ad so that later events reach the mediation listener.
 */
package io.display.adapters.admob;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import io.display.sdk.exceptions.AdViewException;
import io.display.sdk.exceptions.DioSdkException;
import io.display.sdk.exceptions.DioSdkInternalException;

import ads.display.core.AdPlacement;
import ads.display.core.InfeedPlacement;
import ads.display.core.callbacks.AdLoadCallback;
import display.ads.activity.BaseAd;
import ads.display.core.units.InfeedAdLoader;
import display.ads.activity.AdBase;
import ads.mraid.controller.ViewProvider;

public class BannerLoadListener implements AdLoadCallback {

    public final BannerLoader loader;

    public BannerLoadListener(BannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoaded(BaseAd ad) {

        // Returning here also skips storing the ad and attaching the event listener.
        if (!(ad instanceof ViewProvider)) {
            return;
        }

        // Stored before the placement check, so the adapter keeps the latest ad even for another
        // placement.
        loader.adapter.ad = ad;

        if (ad.placementName.equals(loader.adapter.placementId)) {

            Context context = loader.adapter.adapterHost.appContext;

            // Passed to onAdLoaded only if a view is obtained below; otherwise the load is
            // reported as failed.
            RelativeLayout adAware = new RelativeLayout(context);
            {
                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adAware.setLayoutParams(parentParams);
            }

            // The placement must be an InfeedPlacement, or this cast throws ClassCastException.
            AdPlacement infeedPlacement = (InfeedPlacement) loader.placement;
            Context adContext = loader.adapter.adapterHost.appContext;
            String requestId = loader.request.logTag;

            View view = null;
            AdBase providerAd = null;
            try {
                // The request is found by the logTag of this loader's request. A DioSdkException
                // from the lookup, or from the check below, leaves view null and ends in
                // onLoadFailed.
                AdBase currentAd = infeedPlacement.getRequest(requestId).adSequence.currentAd;
                if (currentAd != null) {
                    if (!(currentAd instanceof ViewProvider)) {
                        throw new DioSdkException("trying to load a non-infeed ad as infeed");
                    }
                    providerAd = currentAd;
                    try {
                        // Rendering happens at most once per ad; a rendered ad only has its view
                        // fetched.
                        if (!providerAd.rendered) {
                            providerAd.render(adContext);
                        }
                        view = ((ViewProvider) providerAd).getView();
                    } catch (DioSdkInternalException e) {
                        Log.e(InfeedAdLoader.class.getSimpleName(), e.getLocalizedMessage());
                    } catch (AdViewException e) {
                        Log.e(InfeedAdLoader.class.getSimpleName(), "Player is not defined");
                    }
                }
            } catch (DioSdkException e) {
                Log.e(InfeedAdLoader.class.getSimpleName(), e.getLocalizedMessage());
            }

            if (providerAd != null && view != null) {
                // fixed size and vertical margins for the ad view
                RelativeLayout.LayoutParams aParams = new RelativeLayout.
                    LayoutParams(providerAd.dpToPx(300), providerAd.dpToPx(250));

                aParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                aParams.topMargin = providerAd.dpToPx(32);
                aParams.bottomMargin = providerAd.dpToPx(32);
                view.setLayoutParams(aParams);

                RelativeLayout.LayoutParams parentParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                parentParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                adAware.setLayoutParams(parentParams2);

                // A View can have only one parent, and addView throws IllegalStateException
                // otherwise, so the view is first detached from any earlier container.
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(view);
                }
                adAware.addView(view);
                this.loader.listener.onAdLoaded(adAware);
            } else {
                onLoadFailed();
            }
        }

        // Runs for every view-providing ad, whether or not its placement matched.
        this.loader.adapter.ad.listener = new BannerEventListener(this);
    }

    @Override
    public void onLoadFailed() {
        this.loader.listener.onAdFailedToLoad(com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL);
    }

}
