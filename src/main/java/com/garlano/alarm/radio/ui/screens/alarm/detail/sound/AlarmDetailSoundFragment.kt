/*
 * Builds a four-page tab screen for choosing the alarm sound. onViewCreated makes a pager adapter
 * whose pages follow tabTitles, links the tab strip to the pager, seeds the selection model from
 * the alarm's current type the first time, and observes that model's selection and navigation
 * events. The alarm model is shared across the alarm-detail graph, while the selection model
 * belongs to this fragment.
 */
package com.garlano.alarm.radio.ui.screens.alarm.detail.sound

import alarm.detail.handlers.AlarmDetailViewModel
import alarm.detail.sound.ClearFragmentReferenceAction
import alarm.detail.sound.DeviceSongsFragment
import alarm.detail.sound.GenericItemsFragment
import alarm.detail.sound.GenericSoundsFragment
import alarm.detail.sound.NavigationObserver
import alarm.detail.sound.NoOpTabSelectedListener
import alarm.detail.sound.SoundSelectionObserver
import alarm.detail.sound.SoundSelectionViewModel
import alarm.detail.sound.SoundSettingsClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import radio.alarm.clock.R
import ui.alarm.sounds.picker.SoundPickerFragment

/**
 * Picks the alarm's sound in four tabs: radio stations, ringtones, relax sounds and the songs on the device. The
 * tabs share the selection through SoundSelectionViewModel; each pick goes into the alarm being edited.
 */
class AlarmDetailSoundFragment : Fragment() {

    /**
     * Each !! throws while building the binding when the layout lacks one of the ids.
     */
    class Binding(private val view: View) : ViewBinding {
        val toolbar: Toolbar = view.findViewById<Toolbar>(R.id.tb_sound)!!
        val tabs: TabLayout = view.findViewById<TabLayout>(R.id.tl_sound_types)!!
        val pager: ViewPager2 = view.findViewById<ViewPager2>(R.id.vp_sounds)!!
        override fun getRoot(): View = view
    }

    /** The tabs in pager order, with their titles. */
    private val tabTitles = intArrayOf(
        R.string.TRANS_SOUND_TYPE_RADIO_STATION,
        R.string.TRANS_SOUND_TYPE_RINGTONES,
        R.string.TRANS_SOUND_TYPE_RELAX_SOUNDS,
        R.string.TRANS_SOUND_TYPE_DEVICE_SONGS
    )

    var binding: Binding by viewBinding()
    /**
     * Held in a field and replaced with a new adapter each time the view is created.
     */
    var pagerAdapter: FragmentStateAdapter? = null

    val viewModel by navGraphViewModels<AlarmDetailViewModel>(R.id.nav_graph_alarm_detail)
    val soundSelectionViewModel by viewModels<SoundSelectionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_alarm_detail_sound, container, false))
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from this fragment, so the pages live in its child FragmentManager and follow its
        // lifecycle.
        pagerAdapter = object : FragmentStateAdapter(this) {
            // The page count comes from tabTitles, so positions here must match its order: 0 radio
            // stations, 1 ringtones, 2 relax sounds, and any other position the device songs.
            override fun getItemCount(): Int = tabTitles.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> GenericItemsFragment()
                1 -> SoundPickerFragment()
                2 -> GenericSoundsFragment()
                else -> DeviceSongsFragment()
            }
        }
        observeOnDestroyView(ClearFragmentReferenceAction(this))
        with(binding) {
            toolbar.setNavigationOnClickListener(SoundSettingsClickListener(this@AlarmDetailSoundFragment))
            pager.adapter = pagerAdapter
            // attach needs the pager's adapter already set, which is why the adapter is assigned
            // on the line before.
            TabLayoutMediator(tabs, pager) { tab, position -> tab.setText(tabTitles[position]) }.attach()
            tabs.addOnTabSelectedListener(NoOpTabSelectedListener())
        }
        // The selection model is scoped to this fragment, so it survives view recreation; the
        // alarm's type seeds it only while nothing is selected, keeping a pick made earlier.
        if (soundSelectionViewModel.sound.value == null) {
            soundSelectionViewModel.selectSound(viewModel.alarm.type)
        }
        soundSelectionViewModel.sound.observe(viewLifecycleOwner, SoundSelectionObserver(this))
        soundSelectionViewModel.events.observe(viewLifecycleOwner, NavigationObserver(this))
    }
}
