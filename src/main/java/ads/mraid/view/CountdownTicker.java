/*
 * Drives the player's countdown listeners from a CountDownTimer. Each tick takes progress from the
 * video position when it can be read, otherwise from the timer, and stores the remaining time in
 * the shared state. Progress listeners get the elapsed milliseconds on every tick, and second
 * listeners get the elapsed whole second unless it is in skippedSeconds. Both lists are told when
 * the timer finishes.
 */
package ads.mraid.view;

import android.os.CountDownTimer;

public class CountdownTicker extends CountDownTimer {
    public final AdPlayer.CountdownState state;

    public CountdownTicker(AdPlayer.CountdownState state, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.state = state;
    }

    @Override
    public void onFinish() {
        for (AdPlayer.TimerListener listener : state.secondListeners) {
            listener.onFinish();
        }
        for (AdPlayer.TimerListener listener : state.progressListeners) {
            listener.onFinish();
        }
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // An inactive owner stops the timer, but this tick still reports its progress.
        if (!state.owner.isActive())
            state.timer.cancel();
        int progress;
        try {
            // With durationMs 15000 and position 4200, remaining becomes 10800 and the elapsed
            // second is 4.
            progress = state.owner.videoView.getCurrentPosition();
            millisUntilFinished = state.durationMs - progress;
        } catch (IllegalStateException e) {
            // If the video is not in a readable state, elapsed time is what the timer has used up.
            progress = (int) (state.durationMs - millisUntilFinished);
        }
        state.remainingMs = millisUntilFinished;
        int timeLimit = (int) Math.floor((state.durationMs - millisUntilFinished) / 1000L);
        for (AdPlayer.TimerListener listener : state.progressListeners) {
            listener.onTick(progress);
        }
        // Elapsed seconds listed in skippedSeconds are never sent to second listeners.
        if (!state.skippedSeconds.contains(timeLimit)) {
            for (AdPlayer.TimerListener listener : state.secondListeners) {
                listener.onTick(timeLimit);
            }

        }

    }
}
