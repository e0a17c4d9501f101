/*
 * Shows the alarm list screen. onCreateView sets the binding, and onViewCreated builds a new
 * layout manager and adapter for each view. It then observes the view model's alarm-loading,
 * next-alarm, permission and UI-event LiveData, plus the adapter's selection and action streams,
 * through handler objects that each receive this fragment. Every fragment start launches a
 * background load and a next-alarm update. Every view start re-runs a permission check. Both store
 * their Rx subscriptions in the view model's disposables.
 */
package com.garlano.alarm.radio.ui.screens.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.garlano.alarm.radio.databinding.FragmentAlarmBinding
import app.ui.datetime.DateTimeFormatProvider

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.getKoin

import app.util.observeOnDestroyView
import app.util.viewBinding
import app.alarm.list.*

import radio.alarm.clock.R

class AlarmFragment : Fragment() {
    /**
     * Assigned in onCreateView, and every access in onViewCreated relies on that having happened
     * first.
     */
    var binding: FragmentAlarmBinding by viewBinding()
    /**
     * Nullable and only assigned once a view exists; alarmAdapter below follows the same pattern.
     */
    var layoutManager: LinearLayoutManager? = null

    val viewModel by viewModels<AlarmViewModel> { AlarmViewModelFactory(this) }
    var alarmAdapter: AlarmListAdapter? = null
    /**
     * Resolved from Koin on first read and then reused, so one formatter serves this fragment
     * instance.
     */
    val timeFormatter by lazy { getKoin().get<DateTimeFormatProvider>().createFormatter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAlarmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        viewModel.also {
            // Runs on every fragment start. The callable built from the view model runs on the IO
            // scheduler, and since there is no observeOn, both ErrorHandler and
            // AlarmsLoadedHandler are also called on that background thread.
            val loadSubscription = Single.fromCallable(NextAlarmCallable(it))
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = ErrorHandler(it), onSuccess = AlarmsLoadedHandler(it))
            // Each start adds another subscription to the view model's container rather than
            // replacing an earlier one.
            it.disposables.add(loadSubscription)
            it.updateNextAlarm()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fabAddAlarm.setOnClickListener {
            findNavController().navigate(
                AlarmFragmentDirections.actionAlarmFragmentToNavGraphAlarmDetail(0, false)
            )
        }

        binding.permissionContainer.setOnClickListener(AlarmPermissionsClickListener(this))

        viewModel.hasPermissions.observe(viewLifecycleOwner, PermissionsObserver(this))

        // Tied to the view lifecycle, so the permission check repeats whenever the view starts.
        // Its answer is moved to the main thread before HasPermissionsForwarder gets it, and each
        // run adds one more disposable to the view model.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                viewModel.also { vm ->
                    val disposable = vm.needsToChangePermissions()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onSuccess = HasPermissionsForwarder(vm))
                    vm.disposables.add(disposable)
                }
            }
        })

        val context = view.context
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        alarmAdapter = AlarmListAdapter()

        // Passes this fragment to ClearFragmentAction through observeOnDestroyView.
        observeOnDestroyView(ClearFragmentAction(this))

        binding.rvAlarms.apply {
            layoutManager = this@AlarmFragment.layoutManager
            adapter = this@AlarmFragment.alarmAdapter

            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        viewModel.alarmsLoading.observe(viewLifecycleOwner, AlarmListObserver(this))

        viewModel.nextAlarm.observe(viewLifecycleOwner, NextAlarmObserver(this))

        // The safe calls never skip here, because alarmAdapter was assigned a few lines above, so
        // both adapter streams are always observed.
        alarmAdapter?.selectedAlarm?.observe(viewLifecycleOwner, AlarmEditObserver(this))

        alarmAdapter?.actions?.observe(viewLifecycleOwner, AlarmActionObserver(this))

        viewModel.uiEvents.observe(viewLifecycleOwner, PermissionDialogObserver(this))
    }
}
