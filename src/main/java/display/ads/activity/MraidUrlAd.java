/*
 * Plays a url-based ad in a player view. initialize attaches the web view and loads the ad's url,
 * reporting loaded or failed to each state listener. show then sets up the layout, creates a
 * countdown state, posts a viewability checker after 50 ms, starts playback and loads the url
 * again with a ViewabilityListener. When the player reports the ad viewed, collapse animates the
 * view's height and margins to zero over 400 ms.
 */
package display.ads.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import io.display.sdk.exceptions.AdViewException;
import io.display.sdk.exceptions.DioSdkInternalException;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import ads.mraid.controller.BaseAdActivity;
import ads.mraid.controller.ViewProvider;
import ads.mraid.controller.ViewabilityListener;
import app.display.core.ads.loader.UrlLoader;
import ads.mraid.view.AdPlayer;
import ads.mraid.view.CountdownState;
import ads.mraid.view.ViewabilityChecker;

public class MraidUrlAd extends BaseAdActivity implements ViewProvider {
    public CountdownState countdown;

    public MraidUrlAd(String placement, JSONObject config, JSONObject extras) {
        super(placement, config, extras);
    }

    /**
     * The viewability state's listener: gives ViewabilityChecker the ad whose player it plays and pauses.
     */
    public static class ViewabilityCallback extends CountdownState.StateHolder {
        public final MraidUrlAd ad;

        public ViewabilityCallback(MraidUrlAd ad) {
            this.ad = ad;
        }
    }

    @Override
    public void collapse() {
        super.collapse();
        try {
            // An AdViewException anywhere in this block is logged and skips the rest of the
            // collapse.
            final View view = getView();
            int height = view.getLayoutParams().height;
            // A zero height has nothing to collapse, and it also guards the divisions by height
            // below.
            if(height == 0) return;
            ValueAnimator animator = ValueAnimator.ofInt(height, 0);
            final RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) getView().getLayoutParams();
            final int topMargin = layoutParams.topMargin;
            final int bottomMargin = layoutParams.bottomMargin;
            ValueAnimator valueAnimator = animator.setDuration(400);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    layoutParams.height = (int) animator.getAnimatedValue();
                    // Margins shrink in proportion to the height, e.g. with height 200 and top
                    // margin 40, an animated value of 100 gives 40 * 100 / 200 = 20.
                    layoutParams.topMargin = topMargin * (int) animator.getAnimatedValue() / height;
                    layoutParams.bottomMargin = bottomMargin * (int) animator.getAnimatedValue() / height;
                    view.requestLayout();
                }
            });
            animator.start();
            // This relies on show having already created countdown.
            countdown.started = true;
            player.attach();
        } catch (AdViewException e) {
            Log.e("io.display.sdk.ads", "Player is not defined.");
        }
    }

    @Override
    public void initialize() {
        try {
            attachWebView();
        } catch (DioSdkInternalException e) {
            e.printStackTrace();
        }
        // Without ad data there is no url to load, so every listener is told loaded at once.
        if(adData == null) {
            for (AdBase.AdStateListener listener : stateListeners) {
                listener.onLoaded();
            }
            return;
        }

        url = adData.optString("url");
        UrlLoader loader = new UrlLoader(url);
        loader.callback = new UrlLoader.UrlLoaderCallback() {
            @Override
            public void onLoaded() {
                for (AdBase.AdStateListener listener : stateListeners) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onFailed() {
                for (AdBase.AdStateListener listener : stateListeners) {
                    listener.onFailed();
                }
            }
        };
        // show loads the same url field again.
        loader.load();
    }

    @Override
    public void show(Context context) throws DioSdkInternalException {
        // show marks the ad loaded itself, however initialize ended.
        contextRef = new WeakReference<>(context);
        setupLayout();
        loaded = true;

        countdown = new CountdownState(50);
        countdown.state = new ViewabilityCallback(this);

        // the same handler runs the viewability checks
        Handler handler = new Handler();
        // The checker watches the player's container view through the countdown, whose state
        // holder points back to this ad.
        ViewabilityChecker checker = new ViewabilityChecker(countdown, player.containerView, handler);
        handler.postDelayed(checker, 50);

        UrlLoader loader = new UrlLoader(url);
        loader.callback = new ViewabilityListener(this, loader);
        // Playback starts before the url load begins.
        player.startPlayback();
        loader.load();
    }

    @Override
    public void setupDefaults() {
        player.boolFlags.put("defaultMute", true);
        player.boolFlags.put("soundControl", true);
        player.boolFlags.put("showTimer", true);
        player.boolFlags.put("continuous", true);
        player.boolFlags.put("adLabel", true);
        player.boolFlags.put("viewabilityChange", true);
        // This listener ties the collapse animation to the player's viewed event.
        player.viewListeners.add(new AdPlayer.AdViewListener() {
            @Override
            public void onAdViewed() {
                collapse();
            }
        });
    }
}
