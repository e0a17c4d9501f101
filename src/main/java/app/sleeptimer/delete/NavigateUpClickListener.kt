/*
 * Navigates one step up with the toolbar's navigation controller when the view it is attached to
 * is clicked. The clicked view itself is ignored.
 */
package app.sleeptimer.delete

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation

class NavigateUpClickListener(private val toolbar: Toolbar) : View.OnClickListener {
    override fun onClick(v: View?) {
        Navigation.findNavController(toolbar).navigateUp()
    }
}
