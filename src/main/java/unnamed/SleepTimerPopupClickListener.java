/*
 * Closes the sleep timer popup activity on click. Action 0 calls closePopup(true, false) and
 * action 1 calls closePopup(true, true), so only the second flag depends on the button. Any other
 * action ends in a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.garlano.alarm.radio.ui.screens.sleeptimer.popup.SleepTimerPopupActivity;

public final class SleepTimerPopupClickListener implements View.OnClickListener {
	public final int action;
	public final Object activity;

	public SleepTimerPopupClickListener(int action, Object activity) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				throw null;
			}
			SleepTimerPopupActivity activity = (SleepTimerPopupActivity) this.activity;
			activity.closePopup(true, true);
			return;
		}
		SleepTimerPopupActivity activity = (SleepTimerPopupActivity) this.activity;
		activity.closePopup(true, false);
	}
}
