/*
 * Shows the snooze count as text while the seek bar moves, using the dialog's shared
 * progress-to-count mapping; touch start and stop are ignored.
 */
package app.alarm.detail.snooze

import android.widget.SeekBar

class MaxSnoozesSeekBarListener(
    private val dialog: SnoozeDialogFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        dialog.binding.maxSnoozesValueText.text = SnoozeDialogFragment.maxSnoozesFromProgress(progress).toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit

}
