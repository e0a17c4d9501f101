/*
 * Turns a failed Remote Config fetch into an Error state on the consent view model, which
 * ConsentStateObserver then renders.
 */
package app.settings.consent

import app.ui.base.Resource
import com.google.android.gms.tasks.OnFailureListener

class ConsentFailureListener(private val viewModel: ConsentViewModel) : OnFailureListener {
    override fun onFailure(error: Exception) {
        viewModel.mutableState.value = Resource.Error(error)
    }
}
