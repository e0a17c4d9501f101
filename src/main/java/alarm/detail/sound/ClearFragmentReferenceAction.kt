/*
 * Drops the sound screen's pager adapter reference when invoked, so that a no-argument callback
 * can release it.
 */
package alarm.detail.sound

import com.garlano.alarm.radio.ui.screens.alarm.detail.sound.AlarmDetailSoundFragment

class ClearFragmentReferenceAction(private val fragment: AlarmDetailSoundFragment) : () -> Unit {
        override fun invoke() {
            fragment.pagerAdapter = null
        }
 }
