/*
 * Forwards a number picker change to the sleep timer view model. The action chooses which of the
 * three updateDuration arguments carries the new value: 0 the first, 1 the second and 2 the third,
 * with the other two passed as null. The old value and the picker are ignored.
 */
package unnamed;

import android.widget.NumberPicker;

import app.sleeptimer.viewmodel.SleepTimerViewModel;

import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.SleepTimerDetailFragment;

public final class SleepTimerPickerListener implements NumberPicker.OnValueChangeListener {
	public final int action;
	public final Object fragment;

	public SleepTimerPickerListener(int action, Object fragment) {
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// The last argument marks which values are left at their defaults
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				if (action != 2) {
					// Any other action value ends in a NullPointerException.
					throw null;
				}
				SleepTimerDetailFragment fragment = (SleepTimerDetailFragment) this.fragment;
				fragment.getViewModel().updateDuration(null, null, newVal);
				return;
			}
			SleepTimerDetailFragment fragment = (SleepTimerDetailFragment) this.fragment;
			fragment.getViewModel().updateDuration(null, newVal, null);
			return;
		}
		SleepTimerDetailFragment fragment = (SleepTimerDetailFragment) this.fragment;
		fragment.getViewModel().updateDuration(newVal, null, null);
	}
}
