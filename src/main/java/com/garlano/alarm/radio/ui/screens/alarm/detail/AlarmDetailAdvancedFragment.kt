/*
 * Shows the alarm's advanced switches and writes changes back to the shared alarm-detail model.
 * onCreateView inflates the layout into a hand-written Binding; onViewCreated seeds each switch
 * from viewModel.alarm and then attaches its listener. A flashlight permission answer arrives in
 * onRequestPermissionsResult, which stores it in the model and sets the switch to match.
 */
package com.garlano.alarm.radio.ui.screens.alarm.detail

import alarm.detail.handlers.AlarmDetailViewModel
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBinding
import app.alarm.detail.advanced.listeners.AlarmFlagChangeListener
import app.alarm.detail.advanced.listeners.AlarmFlagToggleListener
import app.alarm.detail.advanced.listeners.FlashlightPermissionListener
import app.alarm.detail.advanced.listeners.ToolbarNavigationListener
import app.util.viewBinding
import com.garlano.alarm.radio.ui.base.view.AppgenSwitchPreferenceView
import radio.alarm.clock.R

/**
 * Advanced options of the alarm being edited: flashlight (needs the camera permission), volume fade-in and colour
 * transitions.
 */
class AlarmDetailAdvancedFragment : Fragment() {

    /**
     * Each !! makes construction throw at once when the layout lacks one of the ids, instead of
     * failing later on first use.
     */
    class Binding(private val view: View) : ViewBinding {
        val toolbar: Toolbar = view.findViewById<Toolbar>(R.id.tb_advanced)!!
        val flashlightSwitch: AppgenSwitchPreferenceView = view.findViewById<AppgenSwitchPreferenceView>(R.id.flashlight_switch)!!
        val fadeInSwitch: AppgenSwitchPreferenceView = view.findViewById<AppgenSwitchPreferenceView>(R.id.fade_in_switch)!!
        val colorTransitionsSwitch: AppgenSwitchPreferenceView = view.findViewById<AppgenSwitchPreferenceView>(R.id.color_transitions_switch)!!
        override fun getRoot(): View = view
    }

    var binding: Binding by viewBinding()

    /**
     * Scoped to the alarm-detail navigation graph, so it is the model instance shared with the
     * other screens of that graph, such as AlarmDetailFragment.
     */
    val viewModel by navGraphViewModels<AlarmDetailViewModel>(R.id.nav_graph_alarm_detail)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_alarm_detail_advanced, container, false))
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener(ToolbarNavigationListener(toolbar, this@AlarmDetailAdvancedFragment))
            val alarm = viewModel.alarm
            // Switches are seeded before any listener is attached, so setting them here reaches
            // none of the listeners.
            flashlightSwitch.isChecked = alarm.flashlight
            fadeInSwitch.isChecked = alarm.volumeFadeIn
            colorTransitionsSwitch.isChecked = alarm.colorTransitions
            flashlightSwitch.onValueChangedListener = FlashlightPermissionListener(this@AlarmDetailAdvancedFragment)
            fadeInSwitch.onValueChangedListener = AlarmFlagToggleListener(this@AlarmDetailAdvancedFragment)
            colorTransitionsSwitch.onValueChangedListener = AlarmFlagChangeListener(this@AlarmDetailAdvancedFragment)
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers an empty array, read as denied, and only the first
        // result counts. Example: a denial gives [-1], so granted is false and both the model and
        // the switch turn off. Any result delivered here is applied, whatever its request code.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        viewModel.setFlashlight(granted)
        binding.flashlightSwitch.isChecked = granted
    }

    fun hideKeyboard() {
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(requireView().windowToken, 0)
    }
}
