/*
 * Wires the alarm editor: onCreateView inflates FragmentAlarmDetailBinding, and onViewCreated
 * gives each setting row and button a listener holding this fragment, then observes the model's
 * alarm and view states. The model is created from the navigation arguments and scoped to the
 * alarm-detail graph, so the editor's sub-screens reach the same alarm.
 */
package com.garlano.alarm.radio.ui.screens.alarm.detail

import alarm.detail.handlers.AdvancedOpenClickListener
import alarm.detail.handlers.AlarmDetailFragmentArgs
import alarm.detail.handlers.AlarmDetailStateObserver
import alarm.detail.handlers.AlarmDetailViewModel
import alarm.detail.handlers.DismissActionChangedListener
import alarm.detail.handlers.ShowDialogClickListener
import alarm.detail.handlers.SoundClickListener
import alarm.detail.handlers.StationDismissClickListener
import alarm.detail.handlers.TimeChangedListener
import alarm.detail.handlers.VibrateSwitchListener
import alarm.detail.handlers.ViewStateObserver
import alarm.detail.handlers.VolumeSeekBarListener
import alarm.detail.handlers.WeekDaysChangedAction
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ads.AdsDisplay
import app.alarm.manager.ScopeIdHolder
import app.alarm.manager.SingleAlarmController
import app.util.viewBinding
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import radio.alarm.clock.R
import unnamed.AlarmDetailClickListener

/**
 * Creates or edits one alarm: time, weekdays, sound, volume, vibration, dismiss method, snooze, the station after
 * dismiss and the advanced options. Cancel leaves, test rings the alarm as it is, save stores and arms it.
 */
class AlarmDetailFragment : Fragment() {
    var binding: FragmentAlarmDetailBinding by viewBinding()

    /**
     * lazy because property initializers run during construction, before the arguments Bundle is
     * set.
     */
    private val args by lazy { AlarmDetailFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The factory runs only when the graph's store has no model yet; once one exists, later
     * screens in the graph get it and these arguments are not read again.
     */
    val viewModel by navGraphViewModels<AlarmDetailViewModel>(R.id.nav_graph_alarm_detail) {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AlarmDetailViewModel(args.alarmId, args.isEditing, args.suggestedRadioId) as T
        }
    }

    val alarmService: AdsDisplay by inject()

    /** The alarm a test rings, shared with the alarm popup through the Koin scope of ScopeIdHolder. */
    val scopeComponent: SingleAlarmController
        get() = getKoin().getOrCreateScope(ScopeIdHolder.scopeId, named<ScopeIdHolder>()).get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAlarmDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        with(binding) {
            timePickerPreference.onValueChangedListener = TimeChangedListener(this@AlarmDetailFragment)
            weekDays.onValueChangedListener = WeekDaysChangedAction(this@AlarmDetailFragment)
            // The AudioManager and Vibrator casts are nullable, so a missing system service is
            // passed on as null instead of throwing.
            volumeSeekBar.onSeekBarChangeListener = VolumeSeekBarListener(this@AlarmDetailFragment,
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)
            vibration.onValueChangedListener = VibrateSwitchListener(this@AlarmDetailFragment,
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)
            dismissAction.onValueChangedListener = DismissActionChangedListener(this@AlarmDetailFragment)
            soundPreference.setOnClickListener(SoundClickListener(this@AlarmDetailFragment))
            snooze.setOnClickListener(ShowDialogClickListener(this@AlarmDetailFragment))
            afterDismiss.setOnClickListener(StationDismissClickListener(this@AlarmDetailFragment))
            advanced.setOnClickListener(AdvancedOpenClickListener(this@AlarmDetailFragment))
            // The three buttons share one listener class, told apart by the number passed: 0 for
            // cancel, 1 for test, 2 for save.
            btnCancel.setOnClickListener(AlarmDetailClickListener(0, this@AlarmDetailFragment))
            btnTest.setOnClickListener(AlarmDetailClickListener(1, this@AlarmDetailFragment))
            btnSave.setOnClickListener(AlarmDetailClickListener(2, this@AlarmDetailFragment))
        }
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // coming back from the back stack adds them once rather than twice.
        viewModel.alarmState.observe(viewLifecycleOwner, AlarmDetailStateObserver(this))
        viewModel.viewStateSource.observe(viewLifecycleOwner, ViewStateObserver(this))
    }
}
