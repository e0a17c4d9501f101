package app.ads.vast

import androidx.media2.player.MediaPlayer
import com.mopub.mobileads.VastVideoViewController
import java.util.concurrent.Executor

/**
 * Runs once the media player is prepared and calibrates the controller's widgets
 * for the video's duration.
 */
internal class VideoPreparedTask(
    private val mediaPlayer: MediaPlayer,
    private val controller: VastVideoViewController,
    private val executor: Executor
) : Runnable {

  override fun run() {
    controller.externalViewabilitySessionManager.onVideoPrepared(mediaPlayer.duration)
    controller.adjustSkipOffset()

    controller.getMediaPlayer().setPlayerVolume(1f)

    // Prepare the blurred last video frame from the media file on disk
    if (controller.blurredLastVideoFrame == null) {
      // Reached only when controller.blurredLastVideoFrame is null; nothing is prepared without a disk media file URL.
      controller.getVastVideoConfig().getDiskMediaFileUrl()?.let {
        controller.prepareBlurredLastVideoFrame(controller.getBlurredLastVideoFrameImageView(), it)
      }
    }
    // The duration is truncated to Int for the progress bar.
    controller.getProgressBarWidget().calibrateAndMakeVisible(
        mediaPlayer.duration.toInt(), controller.getShowCloseButtonDelay()
    )
    controller.getRadialCountdownWidget().calibrateAndMakeVisible(
        controller.getShowCloseButtonDelay()
    )
    // Marked done only after both widgets are calibrated.
    controller.setCalibrationDone(true)
  }
}
