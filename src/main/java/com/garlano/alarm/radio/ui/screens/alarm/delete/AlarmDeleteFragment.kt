/*
 * Shows a list of alarms for deletion. onCreateView inflates the binding. onViewCreated then wires
 * the toolbar's up and menu listeners, builds a vertical list with dividers and a fresh
 * AlarmDeleteAdapter, and observes the view model's alarms and the adapter's delete actions. Each
 * listener and observer receives this fragment itself rather than single values.
 */
package com.garlano.alarm.radio.ui.screens.alarm.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.alarm.manager.AlarmController
import com.garlano.alarm.radio.databinding.FragmentAlarmDeleteBinding

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

import app.util.viewBinding
import app.alarm.delete.ui.*

import radio.alarm.clock.R

class AlarmDeleteFragment : Fragment() {
    var binding: FragmentAlarmDeleteBinding by viewBinding()
    /**
     * Reading this or adapter before onViewCreated throws UninitializedPropertyAccessException,
     * and both are replaced for every new view.
     */
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: AlarmDeleteAdapter

    val viewModel by viewModels<AlarmDeleteViewModel> { AlarmDeleteViewModelFactory(this) }
    /**
     * Fetched from Koin with a null parameter on first read. LazyThreadSafetyMode.NONE adds no
     * locking, so that first read must happen on a single thread.
     */
    val repository: AlarmController by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<AlarmController> { parametersOf(null) }
    }

    /**
     * Returns the binding property, which onCreateView must already have set.
     */
    fun requireBinding() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAlarmDeleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tbDeleteToolbar.apply {
            setNavigationOnClickListener(NavigateUpClickListener(this@AlarmDeleteFragment))
            setOnMenuItemClickListener(ConfirmDeleteMenuListener(this@AlarmDeleteFragment))
        }

        val context = view.context

        this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.adapter = AlarmDeleteAdapter()

        binding.apply {
            rvAlarms.apply {
                layoutManager = this@AlarmDeleteFragment.layoutManager
                adapter = this@AlarmDeleteFragment.adapter

                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )
                )
            }
        }

        // Both observers are bound to the view lifecycle, so they stop with the view, and a
        // recreated view registers fresh ones against its new adapter.
        viewModel.alarms.observe(viewLifecycleOwner, AlarmsStateObserver(this))

        adapter.deleteActionsLive.observe(viewLifecycleOwner, DeleteActionObserver(this))
    }
}
