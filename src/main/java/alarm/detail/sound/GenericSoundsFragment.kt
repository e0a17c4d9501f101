/*
 * Lists generic sounds from SoundPositionViewModel vertically and sends a tapped sound into the
 * selection view model shared with the parent fragment. Its wiring matches GenericItemsFragment,
 * but with SoundPositionAdapter and SoundPositionViewModel.
 */
package alarm.detail.sound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SoundGenericFragmentBinding
import app.ui.player.sounds.byposition.SoundPositionAdapter
import app.ui.player.sounds.byposition.SoundPositionViewModel
import app.util.observeOnDestroyView
import app.util.viewBinding

class GenericSoundsFragment : Fragment() {

    private val soundPositionViewModel by viewModels<SoundPositionViewModel>()
    /**
     * Scoped to the parent fragment, so the same instance is shared by every tab nested in it.
     */
    val parentViewModel by viewModels<SoundSelectionViewModel>(ownerProducer = { requireParentFragment() })

    var binding by viewBinding<SoundGenericFragmentBinding>()
    /**
     * Nullable because it lives only from onViewCreated until the view is destroyed.
     */
    var adapter: SoundPositionAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SoundGenericFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = SoundPositionAdapter().apply {
            // Observed with the view lifecycle owner, so taps stop arriving once the view is
            // destroyed.
            itemSelectedLiveData.observe(viewLifecycleOwner, RelaxSoundClickObserver(this@GenericSoundsFragment))
        }.also {
            // Observe the view's lifecycle state, and destroy the adapter's reference when `onDestroyView()`
            // is called
            observeOnDestroyView(RelaxSoundsResetLambda(this@GenericSoundsFragment))
        }

        binding.recyclerView.apply {
            // The qualified this refers to the fragment's field. Inside apply, a bare adapter
            // would resolve to the RecyclerView's own property.
            adapter = this@GenericSoundsFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        soundPositionViewModel.state.observe(viewLifecycleOwner, RelaxSoundsStateObserver(this@GenericSoundsFragment))
        parentViewModel.sound.observe(viewLifecycleOwner, RelaxSoundSelectionObserver(this@GenericSoundsFragment))
    }
}
