/*
 * Leaves the delete screen on any click without running the confirm step.
 */
package app.alarm.delete.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.garlano.alarm.radio.ui.screens.alarm.delete.AlarmDeleteFragment

class NavigateUpClickListener(
    private val fragment: AlarmDeleteFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.findNavController().navigateUp()
    }
}
