/*
 * Shows and edits one sleep timer, keeping the working copy in a SleepTimerViewModel scoped to the
 * sleep-timer detail navigation graph so it survives this fragment being recreated. onCreate
 * starts a one-time load on an IO thread when the view model holds no successful timer, and hands
 * the result or error to that view model. The view then wires the name field, duration pickers,
 * sound, volume, fade-out and save button to view model updates. timerState and saveState are
 * observed to redraw the screen and react to saving.
 */
package com.garlano.alarm.radio.ui.screens.sleeptimer.detail

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.sleep.model.SleepTimerData
import app.sleeptimer.viewmodel.DetailStateObserver
import app.sleeptimer.viewmodel.DetailUiStateObserver
import app.sleeptimer.viewmodel.EnabledChangeListener
import app.sleeptimer.viewmodel.ErrorConsumer
import app.sleeptimer.viewmodel.RestoreOrLoadCallable
import app.sleeptimer.viewmodel.SleepTimerDetailFragmentArgs
import app.sleeptimer.viewmodel.SleepTimerViewModel
import app.sleeptimer.viewmodel.SoundClickListener
import app.sleeptimer.viewmodel.TimerDataConsumer
import app.sleeptimer.viewmodel.VolumeChangeListener
import com.garlano.alarm.radio.databinding.FragmentSleepTimerDetailBinding
import app.ads.AdsDisplay
import app.ui.base.Resource
import app.util.autoCleared
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.koin.android.ext.android.inject
import radio.alarm.clock.R
import unnamed.SleepTimerSaveListener

class SleepTimerDetailFragment : Fragment() {

    /**
     * Assigned in onCreateView; the listeners in onViewCreated and onViewStateRestored read it, so
     * it must be set before they run.
     */
    var binding: FragmentSleepTimerDetailBinding by autoCleared()

    /**
     * Resolved lazily on first use of viewModel, in onCreate. Navigation throws if the detail
     * graph is not on the back stack at that point.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.nav_graph_sleep_timer_detail)
    }
    /**
     * Uses the graph entry's store, so any fragment in that graph asking for this class gets the
     * same instance, kept while the graph stays on the back stack.
     */
    val viewModel: SleepTimerViewModel by createViewModelLazy(
        SleepTimerViewModel::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelProviderFactory },
    )

    val adsDisplay by inject<AdsDisplay>()

    /**
     * Clears focus first, then hides the soft keyboard through the root view's window token with
     * no flags.
     */
    fun hideKeyboard(view: View) {
        view.clearFocus()
        val imm = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(view.rootView.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only load from the arguments when no timer has been loaded yet
        if (viewModel.timerState.value !is Resource.ResourceSuccess) {
            val args = SleepTimerDetailFragmentArgs.fromBundle(requireArguments())
            // A null or non-numeric argument gives null, so "42" becomes 42 and "abc" becomes
            // null.
            val suggestedRadioId = args.suggestedRadioId?.toLongOrNull()
            viewModel.isEditing = args.isEditing
            // defer runs the callable only at subscription, on the IO scheduler; the consumers
            // then run on the main thread.
            val load = Single.defer(RestoreOrLoadCallable(viewModel, args.timerId, suggestedRadioId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val disposable = load.subscribeBy(
                onSuccess = TimerDataConsumer(viewModel),
                onError = ErrorConsumer(viewModel),
            )
            // Held by the view model, not this fragment, so the load is tied to the view model's
            // lifetime.
            viewModel.disposables.add(disposable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSleepTimerDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when leaving the screen, even if the name field still has focus.
        hideKeyboard(binding.name)
    }

    override fun onStop() {
        super.onStop()
        // Pushes the current text once more as the screen stops, alongside the per-change updates.
        viewModel.updateName(binding.name.text.toString())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Added after the field's restored text, so each typed change reaches the view model at
        // once, before another update redraws the screen.
        binding.name.doAfterTextChanged { viewModel.updateName(it.toString()) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }
        // Saving is handled by the listener; its outcome arrives through the saveState observer
        // below.
        binding.btnSave.setOnClickListener(SleepTimerSaveListener(1, this))
        viewModel.saveState.observe(viewLifecycleOwner, DetailStateObserver(this))
        binding.durationHours.apply {
            // MAX_TIME is in seconds and toHours truncates, so a limit of 7,200 seconds would give
            // a top value of 2.
            maxValue = Duration.ofSeconds(SleepTimerData.MAX_TIME).toHours().toInt()
            wrapSelectorWheel = false
            setOnValueChangedListener { _, _, newVal ->
                viewModel.updateDuration(hours = newVal)
            }
        }
        binding.durationMinutes.apply {
            // Pickers run 0 to 59 without wrapping, so scrolling past 59 stops there and does not
            // roll back to 0.
            maxValue = 59
            wrapSelectorWheel = false
            setOnValueChangedListener { _, _, newVal ->
                viewModel.updateDuration(minutes = newVal)
            }
        }
        binding.durationSeconds.apply {
            maxValue = 59
            wrapSelectorWheel = false
            setOnValueChangedListener { _, _, newVal ->
                viewModel.updateDuration(seconds = newVal)
            }
        }
        binding.sound.setOnClickListener(SoundClickListener(this))
        // getSystemService can return null, and that value is passed to the listener as is.
        val audioManager = ContextCompat.getSystemService(requireContext(), AudioManager::class.java)
        binding.volume.onSeekBarChangeListener = VolumeChangeListener(this, audioManager)
        binding.fadeOut.onValueChangedListener = EnabledChangeListener(this)

        // Observed last, after every listener is in place, so the first state drawn goes through
        // fully wired views.
        viewModel.timerState.observe(viewLifecycleOwner, DetailUiStateObserver(this))
    }
}
