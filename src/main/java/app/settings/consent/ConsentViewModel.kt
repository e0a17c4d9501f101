/*
 * Holds the consent dialog's state as LiveData and parses the texts out of one Remote Config
 * string.
 */
package app.settings.consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.base.Resource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ConsentViewModel : ViewModel() {
    data class ConsentUiParameters(
        val messageFirst: String,
        val messageSecond: String,
        val messageThird: String,
        val termsAndConditions: String,
        val showConsentYesFirst: Boolean,
        val consentYes: String,
        val consentNo: String
    )

    /**
     * Written directly by the fragment and both Task listeners; state exposes the same object
     * read-only.
     */
    val mutableState: MutableLiveData<Resource<ConsentUiParameters>> = MutableLiveData()

    val state: LiveData<Resource<ConsentUiParameters>> = mutableState

    companion object {
        fun loadUiParameters(
            viewModel: ConsentViewModel,
            firebase: FirebaseRemoteConfig,
            appName: String
        ): ConsentUiParameters {
            // getString returns an empty string when the key has no value, which splits into one
            // part and makes the indexing below throw.
            val screenParameter = firebase.getString("consert_ads")

            // The parameter is a "|"-separated list of texts
            val parameters = screenParameter.split("|")
            // Every part gets the placeholder replaced by the app name.
            val updatedParameters: List<String> = parameters.map { parameter ->
                parameter.replace("-app_name-", appName)
            }

            // Index 0 is never read, so at least eight parts are needed. For example "x|1|Hi
            // -app_name-|B|C|Terms|No|Yes" with app name "Radio" gives yes-first true,
            // messageFirst "Hi Radio", consentNo "No" and consentYes "Yes".
            val showConsentYesFirst: Boolean = "1" == updatedParameters[1]
            val messageFirst: String = updatedParameters[2]
            val messageSecond: String = updatedParameters[3]
            val messageThird: String = updatedParameters[4]
            val termsAndConditions: String = updatedParameters[5]
            val consentNo: String = updatedParameters[6]
            val consentYes: String = updatedParameters[7]

            return ConsentUiParameters(
                messageFirst,
                messageSecond,
                messageThird,
                termsAndConditions,
                showConsentYesFirst,
                consentYes,
                consentNo
            )
        }
    }
}
