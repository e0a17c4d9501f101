/*
 * Hosts the ringtone list and ties three observers to the view lifecycle. UiStateObserver shows
 * the list that the picker view model loads. A tap travels from the adapter through
 * SelectedSoundObserver into the selection view model. HighlightObserver then draws that view
 * model's sound changes back onto the adapter. The observers read binding and adapter from here,
 * and adapter exists only while the view does.
 */
package ui.alarm.sounds.picker

import alarm.detail.sound.SoundSelectionViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.doOnDestroyView
import app.util.viewBinding
import app.binding.SoundGenericFragmentBinding as FragmentSoundItemsGenericBinding

class SoundPickerFragment : Fragment() {

    private val pickerViewModel by viewModels<SoundPickerViewModel>()

    /**
     * Scoped to the parent fragment so the chosen sound is shared with it. requireParentFragment
     * throws if this fragment is not nested.
     */
    internal val alarmSoundViewModel by viewModels<SoundSelectionViewModel>(ownerProducer = {
        requireParentFragment()
    })

    internal var binding: FragmentSoundItemsGenericBinding by viewBinding()
    internal var adapter: SoundItemsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSoundItemsGenericBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = SoundItemsAdapter().apply {
            selectionEvents.observe(viewLifecycleOwner, SelectedSoundObserver(this@SoundPickerFragment))
        }
        // The adapter is released together with the view
        doOnDestroyView { adapter = null }
        // The adapter is attached before the observers below are registered, so their first
        // delivery already finds it.
        binding.rvItems.adapter = adapter
        binding.rvItems.layoutManager = LinearLayoutManager(
            binding.rvItems.context, LinearLayoutManager.VERTICAL, false
        )
        pickerViewModel.state.observe(viewLifecycleOwner, UiStateObserver(this))
        alarmSoundViewModel.sound.observe(viewLifecycleOwner, HighlightObserver(this))
    }
}
