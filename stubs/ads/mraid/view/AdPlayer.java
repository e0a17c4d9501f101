// Stand-in for the display.io SDK's video player (not served; MraidBridge2 also names it VideoPlayer):
// the members the vendored ad code calls (MraidBridge2.playVideo, InterstitialPresenter, MraidUrlAd,
// ViewabilityChecker and the player listeners in ads/mraid), written from those calls. It plays the
// video in an android.widget.VideoView, shows a close button closeDelay seconds after the video
// starts, and tells the listeners when the video is shown, viewed to the end, closed or failed.
package ads.mraid.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class AdPlayer {
    public final HashMap<String, Boolean> boolFlags = new HashMap<>();
    public final HashMap<String, Integer> intOptions = new HashMap<>();
    public final ArrayList<FailureListener> errorFallbackListeners = new ArrayList<>();
    public final ArrayList<FinishListener> finishListeners = new ArrayList<>();
    public final ArrayList<BaseAnimationListener> resetVisibilityListeners = new ArrayList<>();
    public final ArrayList<BaseAnimationListener> backListeners = new ArrayList<>();
    public final ArrayList<AdViewListener> viewListeners = new ArrayList<>();
    public final ArrayList<CloseListener> closeListeners = new ArrayList<>();
    public RelativeLayout containerView;
    public VideoView videoView;
    public View loadingView;
    /** Seconds from the start of the video to the close button. */
    public int closeDelay;
    public boolean viewable;
    private TextView closeButton;

    public abstract static class FailureListener {
        public abstract void onError(int what, int extra, String message);
    }

    public abstract static class FinishListener {
        public abstract void onFinished();
    }

    public abstract static class BaseAnimationListener {
        public void onStart() {
        }

        public void onAnimationDone() {
        }
    }

    public abstract static class AdViewListener {
        public void onShown() {
        }

        public void onAdViewed() {
        }
    }

    public abstract static class CloseListener {
        public abstract void onClose();
    }

    public interface TimerListener {
        void onTick(int value);

        void onFinish();
    }

    public static class ViewHolder {
        public View view;
    }

    /** What a countdown over the video reports to (CountdownTicker). */
    public static class CountdownState {
        public AdPlayer owner;
        public CountDownTimer timer;
        public long durationMs;
        public long remainingMs;
        public final ArrayList<TimerListener> secondListeners = new ArrayList<>();
        public final ArrayList<TimerListener> progressListeners = new ArrayList<>();
        public final ArrayList<Integer> skippedSeconds = new ArrayList<>();
    }

    public void initialize(Context context) {
        containerView = new RelativeLayout(context);
        videoView = new VideoView(context);
        loadingView = new ProgressBar(context);
        closeButton = new TextView(context);
        RelativeLayout.LayoutParams centered = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centered.addRule(RelativeLayout.CENTER_IN_PARENT);
        containerView.addView(videoView, centered);
        containerView.addView(loadingView, new RelativeLayout.LayoutParams(centered));
        RelativeLayout.LayoutParams corner = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        corner.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        corner.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setText("X");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(v -> {
            for (CloseListener listener : closeListeners) {
                listener.onClose();
            }
        });
        containerView.addView(closeButton, corner);
        videoView.setOnPreparedListener(player -> {
            for (AdViewListener listener : viewListeners) {
                listener.onShown();
            }
            closeButton.postDelayed(() -> closeButton.setVisibility(View.VISIBLE), closeDelay * 1000L);
        });
        videoView.setOnCompletionListener(player -> {
            for (AdViewListener listener : viewListeners) {
                listener.onAdViewed();
            }
            for (FinishListener listener : finishListeners) {
                listener.onFinished();
            }
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            for (FailureListener listener : errorFallbackListeners) {
                listener.onError(what, extra, "video error " + what + "/" + extra);
            }
            return true;
        });
    }

    /** Plays the video from startSeconds on. */
    public void play(Uri uri, double startSeconds) {
        for (BaseAnimationListener listener : resetVisibilityListeners) {
            listener.onStart();
        }
        videoView.setVideoURI(uri);
        videoView.seekTo((int) (startSeconds * 1000));
        videoView.start();
    }

    public void show(Uri uri, JSONObject options) {
        play(uri, 0);
    }

    public void startPlayback() {
        videoView.start();
    }

    public void play() {
        videoView.start();
    }

    public void resume() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    /** Puts the video view back into the player if it was taken out. */
    public void attach() {
        if (videoView.getParent() == null) {
            containerView.addView(videoView, 0);
        }
    }

    public void showContent() {
        videoView.setVisibility(View.VISIBLE);
    }

    public boolean isActive() {
        return videoView != null && videoView.isPlaying();
    }

    public boolean hasOption(String name) {
        return Boolean.TRUE.equals(boolFlags.get(name));
    }
}
