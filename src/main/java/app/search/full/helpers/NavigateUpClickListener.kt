/*
 * One shared, stateless click listener that navigates up from whatever navigation host the clicked
 * view belongs to.
 */
package app.search.full.helpers

import android.view.View
import androidx.navigation.findNavController

object NavigateUpClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        view.findNavController().navigateUp()
    }

}
