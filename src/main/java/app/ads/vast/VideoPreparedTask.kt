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
    controller.l.onVideoPrepared(mediaPlayer.z())
    VastVideoViewController.`_access$adjustSkipOffset`(controller)

    controller.getMediaPlayer().Q0(1f)

    // Prepare the blurred last video frame from the media file on disk
    if (controller.i == null) {
      // Reached only when controller.i is null; nothing is prepared without a disk media file URL.
      controller.getVastVideoConfig().getDiskMediaFileUrl()?.let {
        controller.prepareBlurredLastVideoFrame(controller.getBlurredLastVideoFrameImageView(), it)
      }
    }
    // The value from z() is truncated to Int for the progress bar.
    controller.getProgressBarWidget().calibrateAndMakeVisible(
        mediaPlayer.z().toInt(), controller.getShowCloseButtonDelay()
    )
    controller.getRadialCountdownWidget().calibrateAndMakeVisible(
        controller.getShowCloseButtonDelay()
    )
    // Marked done only after both widgets are calibrated.
    controller.setCalibrationDone(true)
  }
}
