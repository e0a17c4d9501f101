/*
 * Runs an interstitial ad inside a DioActivity. show checks the network, sets up the player, wires
 * player events to finish the activity, and starts playback. Turning the screen off finishes the
 * activity while turning it on resumes the player, and destruction pauses the player.
 * setupDefaults fixes the player's boolean flags.
 */
package display.ads.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;

import io.display.sdk.DioActivity;
import io.display.sdk.exceptions.DioSdkInternalException;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.display.core.BrowserActivity;
import app.display.core.BrowserActivity.ActivityRef;
import app.display.core.DioSdk;
import ads.mraid.controller.AdBridge;
import ads.mraid.controller.BaseAdActivity;
import ads.mraid.view.AdPlayer;

public class InterstitialPresenter extends BaseAdActivity implements AdBridge {

    public InterstitialPresenter(String placeId, JSONObject location, JSONObject callOptions) {
        super(placeId, location, callOptions);
    }

    @Override
    public void onScreenStateChanged() {
        // contextRef is assigned in show, so this must not run before show; nothing happens
        // without a player.
        PowerManager pm = (PowerManager) contextRef.get().getSystemService(Context.POWER_SERVICE);
        boolean interactive = pm.isInteractive();
        if (player != null) {
            if (interactive) {
                player.resume();
            } else {
                finishActivity();
            }
        }
    }

    @Override
    public void onDestroyed() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void show(Context context) {
        // check network
        DioSdk sdk = DioSdk.getInstance();
        boolean connected = false;
        // With networking disabled in the SDK, connected stays false and the activity finishes
        // just as it does when offline.
        if (sdk.networkEnabled) {
            ConnectivityManager cm = (ConnectivityManager) sdk.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            connected = activeNetwork != null && activeNetwork.isConnected();
        }
        if (!connected) {
            ((ActivityRef) activityRef).activity.finish();
            return;
        }
        contextRef = new WeakReference<>(context);
        // The context must be a DioActivity, since it is cast here.
        activity = (DioActivity) context;
        try {
            this.initialize();
            this.setupLayout();
            activity.backEnabled = false;
            player.viewListeners.add(new AdPlayer.AdViewListener() {
                @Override
                public void onAdViewed() {
                    // The listener hears onAdClosed as soon as the ad counts as viewed, while the
                    // activity finishes 1500 ms later.
                    if (listener != null) {
                        listener.onAdClosed(InterstitialPresenter.this);
                    }
                    Runnable finishTask = new Runnable() {
                        public void run() {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    };
                    new Handler().postDelayed(finishTask, 1500);
                }
            });
            player.finishListeners.add(new AdPlayer.FinishListener() {
               public void onFinished() {
                   if (activity != null) {
                       activity.finish();
                   }
               }
            });
            View pv = player.containerView;
            pv.setBackgroundColor(0xFF000000); // black background
            activity.setContentView(pv);
            player.closeDelay = 5;
            player.closeListeners.add(new AdPlayer.CloseListener() {
                @Override
                public void onClose() {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            player.backListeners.add(new AdPlayer.BaseAnimationListener() {
                @Override
                public void onAnimationDone() {
                    InterstitialPresenter.this.onAnimationDone();
                }
            });

            activity.callback = new BrowserActivity.Callback() {
            };

            // All listeners and closeDelay are in place before loadUrl and player.show start the
            // ad.
            this.loadUrl();
            player.show(Uri.parse(url), options);

        } catch (DioSdkInternalException e) {
            e.printStackTrace();
            // A setup failure finishes the activity through activityRef, when that is set.
            if (activityRef != null) {
                ((ActivityRef) activityRef).activity.finish();
            }
        }
    }

    @Override
    public void setupDefaults() {
        // Only defaultMute comes from the config, defaulting to false; sound control, timer,
        // skipping and continuous play are always on.
        boolean defaultMute = config.optBoolean("defaultMute", false);
        player.boolFlags.put("defaultMute", defaultMute);
        player.boolFlags.put("soundControl", Boolean.TRUE);
        player.boolFlags.put("showTimer", Boolean.TRUE);
        player.boolFlags.put("skippable", Boolean.TRUE);
        player.boolFlags.put("continuous", Boolean.TRUE);
    }
}
