/*
 * Handles a completed Remote Config fetch by parsing the consent texts and publishing them as
 * Success, or as Error if parsing throws.
 */
package app.settings.consent

import app.ui.base.Resource
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ConsentSuccessListener(
    private val viewModel: ConsentViewModel,
    private val firebase: FirebaseRemoteConfig,
    private val appName: String
) : OnSuccessListener<Boolean> {

    /**
     * The Boolean from fetchAndActivate is ignored; the values are read whether or not newly
     * fetched ones were activated.
     */
    override fun onSuccess(fetchApproved: Boolean?) {
        try {
            val uiParameters = ConsentViewModel.loadUiParameters(viewModel, firebase, appName)
            viewModel.mutableState.value = Resource.Success(uiParameters)
        } catch (throwable: Throwable) {
            viewModel.mutableState.value = Resource.Error(throwable)
        }
    }
}
