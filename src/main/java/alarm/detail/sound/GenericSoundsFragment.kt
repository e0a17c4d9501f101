package alarm.detail.sound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SoundGenericFragmentBinding
import app.ui.player.sounds.byposition.SoundPositionAdapter
import app.ui.player.sounds.byposition.SoundPositionViewModel
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType

class GenericSoundsFragment : Fragment() {

    private val soundPositionViewModel by viewModels<SoundPositionViewModel>()
    /**
     * Shared through the parent fragment, so a sound picked here replaces a selection made in any
     * sibling tab.
     */
    private val parentViewModel by viewModels<SoundSelectionViewModel>(ownerProducer = { requireParentFragment() })

    private var binding by viewBinding<SoundGenericFragmentBinding>()
    private var adapter: SoundPositionAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SoundGenericFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rebuilt on every view creation. RelaxSoundsResetLambda sets the reference to null when
        // the view is destroyed.
        adapter = SoundPositionAdapter().apply {
            itemSelectedLiveData.observe(viewLifecycleOwner, RelaxSoundClickObserver(this@GenericSoundsFragment))
        }.also {
            // Observe the view's lifecycle state, and destroy the adapter's reference when `onDestroyView()`
            // is called
            observeOnDestroyView(RelaxSoundsResetLambda(this@GenericSoundsFragment))
        }

        binding.recyclerView.apply {
            adapter = this@GenericSoundsFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        soundPositionViewModel.state.observe(viewLifecycleOwner, RelaxSoundsStateObserver(this@GenericSoundsFragment))
        parentViewModel.sound.observe(viewLifecycleOwner, RelaxSoundSelectionObserver(this@GenericSoundsFragment))
    }

    /**
     * A named class rather than a lambda. Invoking it releases the adapter so it is not kept past
     * the view.
     */
    private class RelaxSoundsResetLambda(private val fragment: GenericSoundsFragment) : () -> Unit {
            override fun invoke() {
                fragment.adapter = null
            }
    }

    private class RelaxSoundClickObserver(private val fragment: GenericSoundsFragment) : Observer<Int?> {
        override fun onChanged(position: Int?) {
            // A null position means nothing is selected, so no selection is sent.
            position?.let {
                // The list position is used directly as the relax sound's index.
                fragment.parentViewModel.selectSound(PresentationAlarmSoundType.Relax(position))
            }
        }
    }
}
