/*
 * Lets the user pick which station plays after an alarm is dismissed, or choose none, from a list.
 * onCreateView inflates the binding, and onViewCreated then wires up the toolbar, the "none" row,
 * the station list and the observers. The current choice comes from the alarm held in the
 * navigation-graph-scoped AlarmDetailViewModel. This fragment's own StationDismissViewModel
 * handles selection, loading and navigation events. If any step of the setup throws, the screen
 * navigates up.
 */
package com.garlano.alarm.radio.ui.screens.alarm.detail.stationdismiss

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import alarm.detail.handlers.AlarmDetailViewModel
import app.alarm.sound.list.SoundAdapter
import app.alarm.stationdismiss.ui.AfterDismissObserver
import app.alarm.stationdismiss.ui.ConfirmClickListener
import app.alarm.stationdismiss.ui.EnabledStationObserver
import app.alarm.stationdismiss.ui.LoadingStateObserver
import app.alarm.stationdismiss.ui.NavigationEventObserver
import app.alarm.stationdismiss.ui.SelectNoneClickListener
import app.alarm.stationdismiss.ui.StationDismissViewModel
import app.util.autoCleared
import radio.alarm.clock.R

class AlarmDetailStationDismissFragment: Fragment() {

    /**
     * Assigned in onCreateView, and every use in onViewCreated relies on that assignment having
     * happened first.
     */
    var binding by autoCleared<FragmentAlarmDetailStationDismissBinding>()

    internal val stationsAdapter by lazy { SoundAdapter() }

    // Shared with the other screens of the alarm detail navigation graph
    val sharedViewModel by navGraphViewModels<AlarmDetailViewModel>(R.id.nav_graph_alarm_detail)
    /**
     * Scoped to this fragment alone, so its state does not outlive the screen the way
     * sharedViewModel does.
     */
    val viewModel by viewModels<StationDismissViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAlarmDetailStationDismissBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(ConfirmClickListener(this))
        viewModel.events.observe(viewLifecycleOwner, NavigationEventObserver(this))

        // The "none" row gets a fixed icon and label, and its check mark starts hidden.
        binding.selectionNone.apply {
            iconView.setImageResource(R.drawable.mytuner_vec_placeholder_stations)
            nameView.setText(R.string.TRANS_SETTING_NONE)
            selectedIcon.isGone = true
        }.also { it.root.setOnClickListener(SelectNoneClickListener(this)) }

        binding.radioStations
            .also { it.adapter = stationsAdapter }
            .also { it.layoutManager = LinearLayoutManager(it.context) }

        stationsAdapter.selectedItem.observe(viewLifecycleOwner, EnabledStationObserver(this))

        try {
            // The alarm's current after-dismiss value is passed to selectStation before stations
            // load and before the observers attach. Any throwable in this block, including one
            // from reading the shared alarm, leads to navigateUp.
            viewModel.selectStation(sharedViewModel.alarm.afterDismiss)

            viewModel.loadStations()

            viewModel.stations.observe(viewLifecycleOwner, LoadingStateObserver(this))
            viewModel.afterDismiss.observe(viewLifecycleOwner, AfterDismissObserver(this))
        } catch (e: Throwable) {
            // Leave the screen when the alarm being edited can't be read
            findNavController().navigateUp()
        }
    }

}
