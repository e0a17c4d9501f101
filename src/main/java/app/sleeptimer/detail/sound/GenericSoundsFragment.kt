/*
 * Hosts a vertical list of sounds from SoundViewModel inside the sleep timer sound picker. It
 * shares a SleepTimerSoundViewModel owned by the parent fragment. onViewCreated builds a
 * SoundAdapter and connects its selectedItem, and the parent's selected value, to observers that
 * each receive this fragment. It also hands a cleanup object to observeOnDestroyView and routes
 * viewModel.items to SoundListStateObserver.
 */
package app.sleeptimer.detail.sound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.sound.list.SoundAdapter
import app.alarm.sound.list.SoundViewModel
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.garlano.alarm.radio.databinding.FragmentSoundItemsGenericBinding

class GenericSoundsFragment : Fragment() {

    private val viewModel by viewModels<SoundViewModel>()
    val parentViewModel by viewModels<SleepTimerSoundViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    var binding: FragmentSoundItemsGenericBinding by viewBinding()
    /**
     * Null until onViewCreated assigns it. It is internal so that code in this module holding the
     * fragment can reach it.
     */
    internal var adapter: SoundAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentSoundItemsGenericBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = SoundAdapter().apply {
            selectedItem.observe(viewLifecycleOwner, RadioStationPickedObserver(this@GenericSoundsFragment))
        }

        observeOnDestroyView(ClearSoundPresenterBinding(this@GenericSoundsFragment))

        binding.rvItems.apply {
            // The qualifier is needed because a bare adapter inside apply would refer to the
            // RecyclerView's own property.
            adapter = this@GenericSoundsFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        viewModel.items.observe(viewLifecycleOwner, SoundListStateObserver(this@GenericSoundsFragment))
        parentViewModel.selected.observe(viewLifecycleOwner, RadioStationSelectionObserver(this@GenericSoundsFragment))
    }
}
