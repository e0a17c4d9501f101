// Stand-in for the MoPub SDK (not served here): the VAST video screen's controller, with the members the app's
// vendored VideoPreparedTask calls. Its close button shows after the given delay, at the latest when the video ends.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;
import androidx.media2.player.MediaPlayer;
import com.mopub.common.ExternalViewabilitySessionManager;
import java.io.IOException;

public class VastVideoViewController {
    private final ExternalViewabilitySessionManager externalViewabilitySessionManager =
            new ExternalViewabilitySessionManager();
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final VastVideoConfig vastVideoConfig;
    private final ImageView blurredLastVideoFrameImageView;
    private final VastVideoProgressBarWidget progressBarWidget;
    private final VastVideoRadialCountdownWidget radialCountdownWidget;
    private int showCloseButtonDelay;
    private Bitmap blurredLastVideoFrame;
    private boolean calibrationDone;

    public VastVideoViewController(Context context, VastVideoConfig vastVideoConfig, int showCloseButtonDelay) {
        this.vastVideoConfig = vastVideoConfig;
        this.showCloseButtonDelay = showCloseButtonDelay;
        blurredLastVideoFrameImageView = new ImageView(context);
        progressBarWidget = new VastVideoProgressBarWidget(context);
        radialCountdownWidget = new VastVideoRadialCountdownWidget(context);
    }

    public ExternalViewabilitySessionManager getExternalViewabilitySessionManager() {
        return externalViewabilitySessionManager;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public VastVideoConfig getVastVideoConfig() {
        return vastVideoConfig;
    }

    public ImageView getBlurredLastVideoFrameImageView() {
        return blurredLastVideoFrameImageView;
    }

    public VastVideoProgressBarWidget getProgressBarWidget() {
        return progressBarWidget;
    }

    public VastVideoRadialCountdownWidget getRadialCountdownWidget() {
        return radialCountdownWidget;
    }

    public int getShowCloseButtonDelay() {
        return showCloseButtonDelay;
    }

    /** The close button shows no later than the video's end. */
    public void adjustSkipOffset() {
        showCloseButtonDelay = (int) Math.min(showCloseButtonDelay, mediaPlayer.getDuration());
    }

    /** Null until the last frame is prepared. */
    public Bitmap getBlurredLastVideoFrame() {
        return blurredLastVideoFrame;
    }

    /** Shows the video's last frame from the media file on disk (not blurred here). */
    public void prepareBlurredLastVideoFrame(ImageView imageView, String diskMediaFileUrl) throws IOException {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(diskMediaFileUrl);
            blurredLastVideoFrame = retriever.getFrameAtTime(mediaPlayer.getDuration() * 1000);
        }
        imageView.setImageBitmap(blurredLastVideoFrame);
    }

    public void setCalibrationDone(boolean calibrationDone) {
        this.calibrationDone = calibrationDone;
    }
}
