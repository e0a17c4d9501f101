/*
 * Shows relax sounds from SoundPositionViewModel in a vertical list for the sleep timer sound
 * picker, with no permission handling. Picks from SoundPositionAdapter go through
 * RelaxSoundObserver to the SleepTimerSoundViewModel owned by the parent fragment. Load states go
 * to GenericSoundsStateObserver, and the parent's selection is passed to
 * RelaxSoundSelectionObserver.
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
import app.ui.player.sounds.byposition.SoundPositionAdapter
import app.ui.player.sounds.byposition.SoundPositionViewModel
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.garlano.alarm.radio.databinding.FragmentSoundItemsGenericBinding

class RelaxSoundsFragment : Fragment() {
    private val viewModel by viewModels<SoundPositionViewModel>()
    /**
     * Scoped to the parent fragment so that sibling sound lists share one selection.
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    val parentViewModel by viewModels<SleepTimerSoundViewModel>(
        ownerProducer = { requireParentFragment() }
    )


    var binding: FragmentSoundItemsGenericBinding by viewBinding()
    /**
     * Null until onViewCreated. The state observer writes to it only through a null-safe call.
     */
    var adapter: SoundPositionAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentSoundItemsGenericBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = SoundPositionAdapter().apply {
            itemSelectedLiveData.observe(
                viewLifecycleOwner,
                RelaxSoundObserver(this@RelaxSoundsFragment)
            )
        }
        // The action set on this line clears the adapter field.
        observeOnDestroyView(ClearRelaxAdapterAction(this@RelaxSoundsFragment))

        binding.rvItems.apply {
            // The qualifier is needed because a bare adapter inside apply would mean the
            // RecyclerView's own property.
            adapter = this@RelaxSoundsFragment.adapter
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        }

        viewModel.state.observe(viewLifecycleOwner, GenericSoundsStateObserver(this@RelaxSoundsFragment))
        parentViewModel.selected.observe(viewLifecycleOwner, RelaxSoundSelectionObserver(this@RelaxSoundsFragment))
    }
}
