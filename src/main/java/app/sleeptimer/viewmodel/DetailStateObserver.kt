/*
 * Reacts to save results on the detail screen: it leaves the screen when a save is loading or
 * done, and shows a toast when the duration is zero or the save fails.
 */
package app.sleeptimer.viewmodel

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.util.showFragmentToast
import app.util.showFragmentToastDefault
import androidx.navigation.fragment.findNavController
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.SleepTimerDetailFragment
import radio.alarm.clock.R
import androidx.lifecycle.Observer

class DetailStateObserver(private val fragment: SleepTimerDetailFragment) : Observer<Any> {
	override fun onChanged(t: Any) {
		// Any value that is not a SaveState throws ClassCastException.
		when (t as SleepTimerViewModel.SaveState) {
			SleepTimerViewModel.SaveState.Loading -> {
				fragment.findNavController().navigateUp()
			}
			SleepTimerViewModel.SaveState.Saved -> {
				// The interstitial is requested before leaving the screen.
				fragment.adsDisplay.showInterstitial()
				fragment.findNavController().navigateUp()
			}
			SleepTimerViewModel.SaveState.Empty -> {
				// The fragment is upcast so that the Fragment toast extensions apply.
				val toastFragment: Fragment = fragment
				toastFragment.showFragmentToastDefault(toastFragment.getString(R.string.TRANS_SLEEP_TIMER_DURATION_ZERO))
			}
			SleepTimerViewModel.SaveState.Failed -> {
				val toastFragment: Fragment = fragment
				toastFragment.showFragmentToast(
					toastFragment.getString(R.string.TRANS_DATABASE_SAVING_ERROR),
					Toast.LENGTH_LONG
				)
			}
		}
	}
}
