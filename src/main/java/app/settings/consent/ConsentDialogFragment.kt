/*
 * Shows a consent dialog whose texts, and the order of its yes and no buttons, come from Firebase
 * Remote Config. The fragment wires the buttons, sets the view model to Loading and starts a
 * fetch. ConsentFailureListener or ConsentSuccessListener then writes an Error or Success into
 * ConsentViewModel.mutableState. ConsentStateObserver watches that state and updates this
 * fragment's public binding. The observer must be registered against viewLifecycleOwner, so
 * updates stop once the view is destroyed.
 */
package app.settings.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.consent.AdsConsentBase
import unnamed.TermsDialogClickListener
import app.util.viewBinding
import app.ui.base.Resource
import app.binding.PlayerControlsBinding as FragmentConsentDialogBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.android.getKoin
import radio.alarm.clock.R

class ConsentDialogFragment : DialogFragment() {

    /**
     * Public so ConsentStateObserver can reach the views; it is assigned in onCreateView and read
     * only after that.
     */
    var binding: FragmentConsentDialogBinding by viewBinding()

    private val viewModel: ConsentViewModel by viewModels()

    @JvmField val consentManager: Lazy<AdsConsentBase> = lazy(mode = LazyThreadSafetyMode.NONE) {
        getKoin().get<AdsConsentBase>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated with attachToRoot false because the dialog framework attaches
        // the returned root itself.
        binding = FragmentConsentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Add dialog listeners */
        binding.btnConsentYes.setOnClickListener(TermsDialogClickListener(ACTION_DIALOG_YES, this))
        // Each action code passed below is one of the companion's constants, together with this
        // fragment.
        binding.btnConsentNo.setOnClickListener(TermsDialogClickListener(ACTION_DIALOG_NO, this))
        binding.tvTermsConditions.setOnClickListener(TermsDialogClickListener(ACTION_DIALOG_CONTACT, this))

        /* Observe ViewModel state */
        viewModel.state.observe(viewLifecycleOwner, ConsentStateObserver(this))

        /* Load the consent texts from remote config */
        val appName = getString(R.string.app_name)

        // Loading is set before the fetch starts, so the progress bar shows until a listener sets
        // Success or Error; Task listeners added without an executor run on the main thread, so
        // their direct value writes are allowed.
        viewModel.mutableState.value = Resource.Loading
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // fetchAndActivate completes only once, so exactly one of the two listeners below sets the
        // final state.
        remoteConfig
            .fetchAndActivate()
            .addOnFailureListener(ConsentFailureListener(viewModel))
            .addOnSuccessListener(
                ConsentSuccessListener(
                    viewModel,
                    remoteConfig,
                    appName
                )
            )
    }

    companion object {
        private const val ACTION_DIALOG_CONTACT: Int = 2
        private const val ACTION_DIALOG_NO: Int = 1
        private const val ACTION_DIALOG_YES: Int = 0
    }
}
