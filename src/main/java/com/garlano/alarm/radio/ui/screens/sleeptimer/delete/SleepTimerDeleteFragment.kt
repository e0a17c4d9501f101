/*
 * Shows the sleep timers for deletion. The toolbar's navigation button goes through
 * NavigateUpClickListener and its menu items through DeleteConfirmListener, while the list is
 * backed by SleepTimerDeleteAdapter. Observers built from this fragment react to the view model's
 * state and to the adapter's actions, both bound to the view lifecycle, and
 * ClearDeleteFragmentBinding is registered for view destruction. The view model comes from this
 * fragment's own store.
 */
package com.garlano.alarm.radio.ui.screens.sleeptimer.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.sleeptimer.delete.ClearDeleteFragmentBinding
import app.sleeptimer.delete.DeleteActionObserver
import app.sleeptimer.delete.DeleteConfirmListener
import app.sleeptimer.delete.DeleteTimersStateObserver
import app.sleeptimer.delete.NavigateUpClickListener
import app.sleeptimer.delete.SleepTimerDeleteAdapter
import app.sleeptimer.delete.SleepTimerDeleteViewModel
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.garlano.alarm.radio.databinding.FragmentSleepTimerDeleteBinding

class SleepTimerDeleteFragment : Fragment() {

	/**
	 * Null until onViewCreated builds them for the current view.
	 */
	var layoutManager: LinearLayoutManager? = null
	var adapter: SleepTimerDeleteAdapter? = null

	var binding: FragmentSleepTimerDeleteBinding by viewBinding()

	/**
	 * Scoped to this fragment: its store is found by casting the wrapped fragment to
	 * ViewModelStoreOwner.
	 */
	val viewModel: SleepTimerDeleteViewModel by createViewModelLazy(
			SleepTimerDeleteViewModel::class,
			ViewModelStoreProvider(FragmentProvider(this)),
			null
	)

	override fun onCreateView(inflater: LayoutInflater,
							  container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		// attachToRoot is false, so the inflated view is returned here and attached by the
		// FragmentManager.
		binding = FragmentSleepTimerDeleteBinding.inflate(inflater, container, false)
		return binding.root
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val toolbar = binding.tbDeleteToolbar
		toolbar.setNavigationOnClickListener(NavigateUpClickListener(toolbar))
		toolbar.setOnMenuItemClickListener(DeleteConfirmListener(toolbar, this))

		layoutManager = LinearLayoutManager(context)
		adapter = SleepTimerDeleteAdapter()

		observeOnDestroyView(ClearDeleteFragmentBinding(this))

		with(binding) {
			rvTimers.layoutManager = layoutManager
			rvTimers.adapter = adapter
			// Dividers are fixed to vertical, which matches the default orientation of
			// LinearLayoutManager.
			rvTimers.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
		}

		// Viewmodel state observer
		viewModel.state.observe(
				viewLifecycleOwner,
				DeleteTimersStateObserver(this)
		)
		adapter?.actions?.observe(
				viewLifecycleOwner,
				DeleteActionObserver(this)
		)
	}

}
