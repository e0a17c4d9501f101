/*
 * Click handler that moves the fragment's navigation controller up one level from the current
 * destination.
 */
package app.search.ui

import android.view.View
import com.garlano.alarm.radio.ui.screens.radio.search.SearchFragment
import androidx.navigation.fragment.NavHostFragment

internal class NavigateUpClickListener(private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment).navigateUp()

    }
}
