/*
 * Handles three taps on the mini player, chosen by action, which matches the ACTION_ constants.
 * Action 0 toggles playback through the fragment's media controller. Actions 1 and 2 open a new
 * alarm or a new sleep timer detail screen. Both navigation actions pass a zero id, isEditing
 * false and the current media id as the suggested radio.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ads.AdsDisplay;

import com.garlano.alarm.radio.ui.screens.MiniPlayerFragment;

import radio.alarm.clock.R;

public final class MiniPlayerClickListener implements View.OnClickListener {
	public static final int ACTION_PLAY_PAUSE = 0;
	public static final int ACTION_ALARM = 1;
	public static final int ACTION_SLEEP_TIMER = 2;

	public final int action;
	public final Object fragment;

	public MiniPlayerClickListener(int action, Object fragment) {
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				if (action != 2) {
					// Any other action value ends in a NullPointerException.
					throw null;
				}
				// New sleep timer, suggesting the current radio
				NavController controller = NavHostFragment.findNavController((MiniPlayerFragment) this.fragment);
				Long currentMediaId = ((MiniPlayerFragment) this.fragment).currentMediaId;
				// The id is sent as its decimal string, so 42 becomes "42"; with no current media,
				// the key is stored with a null value.
				String suggestedRadioId = currentMediaId != null ? String.valueOf(currentMediaId.longValue()) : null;
				Bundle bundle = new Bundle();
				bundle.putInt("timerId", 0);
				bundle.putBoolean("isEditing", false);
				bundle.putString("suggestedRadioId", suggestedRadioId);
				// No NavOptions or navigator extras are given, so the action's own settings apply.
				controller.navigate(R.id.action_global_nav_graph_sleep_timer_detail, bundle, null, null);
				return;
			}
			// New alarm, suggesting the current radio
			NavController controller = NavHostFragment.findNavController((MiniPlayerFragment) this.fragment);
			Long currentMediaId = ((MiniPlayerFragment) this.fragment).currentMediaId;
			String suggestedRadioId = currentMediaId != null ? String.valueOf(currentMediaId.longValue()) : null;
			Bundle bundle = new Bundle();
			bundle.putInt("alarmId", 0);
			bundle.putBoolean("isEditing", false);
			bundle.putString("suggestedRadioId", suggestedRadioId);
			controller.navigate(R.id.action_global_nav_graph_alarm_detail, bundle, null, null);
			return;
		}
		MiniPlayerFragment fragment = (MiniPlayerFragment) this.fragment;
		// With a null media controller the tap does nothing and no interstitial is shown.
		// Otherwise the interstitial is shown after either play or pause.
		if (fragment.getMediaController() != null) {
			MediaControllerCompat mediaController = ((MiniPlayerFragment) this.fragment).getMediaController();
			// A null playback state counts as not playing, so the tap starts playback.
			PlaybackStateCompat playbackState = mediaController.getPlaybackState();
			// Playing: pause, otherwise play
			if (playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
				((MiniPlayerFragment) this.fragment).getMediaController().getTransportControls().pause();
			}
			else {
				((MiniPlayerFragment) this.fragment).getMediaController().getTransportControls().play();
			}
			((AdsDisplay) ((MiniPlayerFragment) this.fragment).mediaServiceLazy.getValue()).showInterstitial();
		}
	}
}
