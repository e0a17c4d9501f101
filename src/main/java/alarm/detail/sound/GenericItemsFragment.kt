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
import app.alarm.sound.list.SoundAdapter
import app.alarm.sound.list.SoundViewModel
import app.binding.SoundGenericFragmentBinding
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSound
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import com.garlano.alarm.radio.ui.screens.alarm.entities.SoundType

class GenericItemsFragment : Fragment() {

    private val soundViewModel by viewModels<SoundViewModel>()
    /**
     * Shared through the parent fragment, so a pick here replaces whatever another tab selected.
     */
    private val parentViewModel by viewModels<SoundSelectionViewModel>(ownerProducer = { requireParentFragment() })

    private var binding by viewBinding<SoundGenericFragmentBinding>()
    private var adapter: SoundAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SoundGenericFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rebuilt on every view creation. RadioStationsResetLambda sets the reference to null when
        // the view is destroyed.
        adapter = SoundAdapter().apply {
            selectedItem.observe(viewLifecycleOwner, RadioStationClickObserver(this@GenericItemsFragment))
        }.also {
            // Observe the view's lifecycle state, and destroy the adapter's reference when `onDestroyView()`
            // is called
            observeOnDestroyView(RadioStationsResetLambda(this@GenericItemsFragment))
        }

        binding.recyclerView.apply {
            adapter = this@GenericItemsFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        soundViewModel.items.observe(viewLifecycleOwner, RadioStationsStateObserver(this@GenericItemsFragment))
        parentViewModel.sound.observe(viewLifecycleOwner, RadioStationSelectionObserver(this@GenericItemsFragment))
    }

    /**
     * Releases the adapter on view destruction, so the fragment does not keep it past its view.
     */
    private class RadioStationsResetLambda(private val fragment: GenericItemsFragment) : () -> Unit {
        override fun invoke() {
            fragment.adapter = null
        }
    }

    private class RadioStationClickObserver(private val fragment: GenericItemsFragment) : Observer<PresentationAlarmSound?> {

            override fun onChanged(sound: PresentationAlarmSound?) {
                // A null item means nothing is selected, and no selection is forwarded.
                if (sound == null) return
                // Radio stations pass their id, name and stream URL. Relax sounds pass only their
                // raw index.
                when (sound.getType()) {
                    SoundType.RADIO_STATION -> fragment.parentViewModel.selectSound(
                            PresentationAlarmSoundType.Radio(sound.getUuid(), sound.name, sound.urlStream)
                    )
                    SoundType.RELAX -> fragment.parentViewModel.selectSound(
                            PresentationAlarmSoundType.Relax(sound.soundRawIndex)
                    )
                }
            }
    }
}
