/*
 * Handles the toolbar's navigation click on the advanced alarm screen: it hides the keyboard
 * first, then navigates up through the controller found from the toolbar.
 */
package app.alarm.detail.advanced.listeners

import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailAdvancedFragment
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController

class ToolbarNavigationListener(
    private val toolbar: Toolbar,
    private val fragment: AlarmDetailAdvancedFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.hideKeyboard()
        toolbar.findNavController().navigateUp()
    }
}
