/*
 * Switches a torch through a TorchController, keeps flashOn in step with the state it last set,
 * and can blink the light by having toggleTask repost itself on a Handler. setFlashState acts only
 * when the requested state differs from flashOn and the camera permission check passes for the
 * held Activity's application context. cleanup runs on the lifecycle ON_DESTROY event, stops
 * blinking and forces the light off. flashlight must be assigned before any state change.
 */
package github.nisrulz.lantern;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.torch.ActivityAware;
import app.torch.ActivityRef;
import app.torch.CameraPermission;
import app.torch.TorchController;

/**
 * By default the mobile's light is OFF.
 */
public class Lantern implements LifecycleObserver {

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructed this
     * Lantern.
     */
    public final Handler handler;
    // Flag to check, light on or off
    public boolean flashOn = false;
    // Interval for continuous blink
    public long intervalMs = 1000;
    // Reference to the Activity
    public WeakReference<Activity> activityRef;
    // Torch controller
    public TorchController flashlight;
    // Camera permission check
    public final CameraPermission support;
    public final ActivityAware cameraHolder;
    /**
     * 토글 runnable
     */
    public final Runnable toggleTask = new Runnable() {
        @Override
        public void run() {
            // Each run flips the light and schedules the next one. With intervalMs 1000 the light
            // changes every second, so a full on-off cycle takes two seconds, until the callback
            // is removed.
            setFlashState(!flashOn);

            handler.postDelayed(toggleTask, intervalMs);
        }
    };

    /**
     * Default constructor
     *
     * @param activity 활동
     */
    public Lantern(Activity activity) {
        activityRef = new WeakReference<>(activity);
        support = new CameraPermission();
        this.handler = new Handler();

        cameraHolder = new ActivityRef(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void cleanup() {
        // Removed first so that a pending toggle cannot switch the light back on after cleanup.
        this.handler.removeCallbacks(toggleTask);

        activityRef = null;
        // With activityRef now null, this call takes the else branch, which turns the torch off
        // without checking permission or flashOn.
        setFlashState(false);
    }

    /**
     * Turn the flashlight ON and OFF
     */
    public Lantern setFlashState(boolean state) {
        if (activityRef != null) {
            if (state) {
                // The !flashOn guard makes a repeated on request do nothing.
                if (!flashOn && support.hasCameraPermission(activityRef.get().getApplicationContext())) {
                    flashlight.turnOn();
                    flashOn = true;
                }
            } else {
                if (flashOn && support.hasCameraPermission(activityRef.get().getApplicationContext())) {
                    flashlight.turnOff();
                    flashOn = false;
                }
            }
        } else {
            flashlight.turnOff();
            flashOn = false;
        }
        return this;
    }
}
