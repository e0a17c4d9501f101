/*
 * Shows the list of sleep timers. onCreateView inflates the binding, onViewCreated wires up the
 * add button, the list and the observers, and onStart loads the timers in the background. The view
 * model's state and the adapter's actions are passed to observer classes that receive this
 * fragment, and FragmentViewClearer is registered for when the view is destroyed. The view model
 * lives in this fragment's own store, which is reached through ViewModelStoreProvider and
 * FragmentProvider.
 */
package com.garlano.alarm.radio.ui.screens.sleeptimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.sleeptimer.ui.FragmentViewClearer
import app.sleeptimer.ui.ListErrorConsumer
import app.sleeptimer.ui.ListSuccessConsumer
import app.sleeptimer.ui.SleepTimerAdapter
import app.sleeptimer.ui.SleepTimerFragmentDirections
import app.sleeptimer.ui.SleepTimerListLoader
import app.sleeptimer.ui.SleepTimerStateObserver
import app.sleeptimer.ui.SleepTimerViewModel
import app.sleeptimer.ui.TimerStateObserver
import app.util.navigateSafe
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.garlano.alarm.radio.databinding.FragmentSleepTimerBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SleepTimerFragment : Fragment() {

	/**
	 * Both are null until onViewCreated creates them for the current view.
	 */
	var layoutManager: LinearLayoutManager? = null
	var adapter: SleepTimerAdapter? = null
	var resumed = false

	var binding: FragmentSleepTimerBinding by viewBinding()

	/**
	 * Created on first access from this fragment's own store: FragmentProvider wraps the fragment,
	 * and ViewModelStoreProvider casts it back to ViewModelStoreOwner.
	 */
	val viewModel: SleepTimerViewModel by createViewModelLazy(
			SleepTimerViewModel::class,
			ViewModelStoreProvider(FragmentProvider(this)),
			null
	)

	override fun onCreateView(inflater: LayoutInflater,
							  container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		binding = FragmentSleepTimerBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		resumed = false
	}

	override fun onStart() {
		super.onStart()
		// Load the timers off the main thread and deliver the result on the main thread
		val timerViewModel = viewModel
		// fromCallable runs SleepTimerListLoader on the io scheduler. Because onStart runs each
		// time the fragment becomes visible, every start begins a new load.
		val disposable = Single.fromCallable(SleepTimerListLoader(timerViewModel))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(
						onError = ListErrorConsumer(timerViewModel),
						onSuccess = ListSuccessConsumer(timerViewModel)
				)
		// The subscription is held in the view model's disposables, not by the fragment.
		timerViewModel.disposables.add(disposable)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.fabAddTimer.setOnClickListener {
			val action =
					SleepTimerFragmentDirections.actionSleepTimerFragmentToDetail()
			findNavController().navigateSafe(action)
		}

		layoutManager = LinearLayoutManager(context)
		adapter = SleepTimerAdapter()

		observeOnDestroyView(FragmentViewClearer(this))

		binding.rvTimers.layoutManager = layoutManager
		binding.rvTimers.adapter = adapter
		// The !! holds because layoutManager was assigned a few lines above. The divider follows
		// its orientation.
		binding.rvTimers.addItemDecoration(DividerItemDecoration(context, layoutManager!!.orientation))

		// Viewmodel state observer
		viewModel.state.observe(
				viewLifecycleOwner,
				TimerStateObserver(this)
		)
		adapter?.actions?.observe(
				viewLifecycleOwner,
				SleepTimerStateObserver(this)
		)
	}

}
