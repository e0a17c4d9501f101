/*
 * Hosts a toolbar and a three-page sound-source tab pager, then opens the page matching the
 * current sleep timer's sound type. Timer data comes from a view model shared across the sleep
 * timer detail graph, while a fragment-scoped sound view model receives the chosen type and feeds
 * event and selection observers. onViewCreated must build the adapter before setTabForSoundType
 * runs, because the tab lookup reads its list.
 */
package com.garlano.alarm.radio.ui.screens.sleeptimer.detail.sound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.sleeptimer.viewmodel.SleepTimerViewModel
import app.sleeptimer.detail.sound.BackClickListener
import app.sleeptimer.detail.sound.ClearSoundFragmentBinding
import app.sleeptimer.detail.sound.DeviceSongsFragment
import app.sleeptimer.detail.sound.GenericSoundsFragment
import app.sleeptimer.detail.sound.NoOpTabListener
import app.sleeptimer.detail.sound.RelaxSoundsFragment
import app.sleeptimer.detail.sound.SleepTimerSoundViewModel
import app.sleeptimer.detail.sound.SoundEventObserver
import app.sleeptimer.detail.sound.SoundTypeSelectionObserver
import app.ui.player.tabs.TabsPagerAdapter
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.garlano.alarm.radio.databinding.FragmentSleepTimerDetailSoundBinding
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType
import radio.alarm.clock.R

class SleepTimerDetailSoundFragment : Fragment() {

    private var binding by viewBinding<FragmentSleepTimerDetailSoundBinding>()

    /**
     * Scoped to the sleep timer detail navigation graph, so it outlives this screen and is shared
     * with other destinations in that graph.
     */
    val viewModel: SleepTimerViewModel by navGraphViewModels(R.id.nav_graph_sleep_timer_detail)

    val soundViewModel: SleepTimerSoundViewModel by viewModels()

    /**
     * Stays null until onViewCreated builds it, and a tab lookup before then falls back to page 0.
     */
    var adapter: TabsPagerAdapter? = null

    fun setTabForSoundType(type: PresentationSleepTimerSoundType) {
        val dest = when (type) {
            is PresentationSleepTimerSoundType.RadioStation ->
                GenericSoundsFragment::class.java
            is PresentationSleepTimerSoundType.RelaxSound ->
                RelaxSoundsFragment::class.java
            is PresentationSleepTimerSoundType.DeviceSong ->
                DeviceSongsFragment::class.java
        }
        // Matches tabs by runtime class. For example, RelaxSound picks RelaxSoundsFragment, second
        // in the list, which gives page 1. indexOfFirst gives -1 if no class matches.
        val index = adapter?.tabs?.indexOfFirst { it.javaClass == dest } ?: 0
        binding.tabsPager.currentItem = index
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSleepTimerDetailSoundBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        soundViewModel.events.observe(viewLifecycleOwner, SoundEventObserver(this))

        // Tabs use childFragmentManager so they belong to this fragment, and titles must stay in
        // the same order as tabs.
        adapter = TabsPagerAdapter(childFragmentManager).apply {
            setTabsAndTitles(
                tabs = listOf(
                    GenericSoundsFragment(),
                    RelaxSoundsFragment(),
                    DeviceSongsFragment()
                ),
                titles = listOf(
                    getText(R.string.TRANS_SOUND_TYPE_RADIO_STATION),
                    getText(R.string.TRANS_SOUND_TYPE_RELAX_SOUNDS),
                    getText(R.string.TRANS_SOUND_TYPE_DEVICE_SONGS)
                )
            )
        }
        observeOnDestroyView(ClearSoundFragmentBinding(this))
        binding.tabsPager.adapter = adapter
        // Runs after the adapter is set so the tab layout can build its tabs from the adapter's
        // page titles.
        binding.tabsLayout.setupWithViewPager(binding.tabsPager, true)
        binding.tabsLayout.addOnTabSelectedListener(NoOpTabListener())

        // Any throw while reading timer data or selecting the type ends the screen through the
        // catch below.
        try {
            soundViewModel.selectSoundType(viewModel.getCurrentTimerData().type)
            setTabForSoundType(viewModel.getCurrentTimerData().type)
            soundViewModel.selected.observe(viewLifecycleOwner, SoundTypeSelectionObserver(this))
        } catch (e: Throwable) {
            // leave the screen if the sleep timer data can't be shown
            findNavController().popBackStack()
        }
    }
}
