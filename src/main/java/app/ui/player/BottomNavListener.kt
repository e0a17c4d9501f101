/*
 * Routes bottom navigation taps through the NavController: onNavDestinationSelected navigates to
 * the destination matching the tapped menu item's id, and its Boolean result tells the view
 * whether to show the item as selected.
 */
package app.ui.player

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.onNavDestinationSelected
import com.garlano.alarm.radio.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavListener(
        private val navController: NavController,
        private val mainActivity: MainActivity
) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        return menuItem.onNavDestinationSelected(navController)
    }
} // NAVIGATE TO FRAGMENTS WHEN TAPPING BOTTOM NAV ICONS
