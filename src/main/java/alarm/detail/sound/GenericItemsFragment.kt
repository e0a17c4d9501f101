/*
 * Lists generic items from SoundViewModel vertically and routes a tapped item into the selection
 * view model shared with the parent fragment. onViewCreated creates the adapter, observes its
 * selected item, and registers a callback that drops the adapter when the view is destroyed.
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
import app.alarm.sound.list.SoundAdapter
import app.alarm.sound.list.SoundViewModel
import app.binding.SoundGenericFragmentBinding
import app.util.observeOnDestroyView
import app.util.viewBinding

class GenericItemsFragment : Fragment() {

    private val soundViewModel by viewModels<SoundViewModel>()
    /**
     * Shared with the parent fragment and its other tabs. Observers reach it through this public
     * property.
     */
    val parentViewModel by viewModels<SoundSelectionViewModel>(ownerProducer = { requireParentFragment() })

    var binding by viewBinding<SoundGenericFragmentBinding>()
    /**
     * Internal so helper classes in the same module can reach it. It is null outside the span from
     * onViewCreated to view destruction.
     */
    internal var adapter: SoundAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SoundGenericFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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

        // Both observers are tied to the view lifecycle, so they stop with the view and are added
        // again on the next onViewCreated.
        soundViewModel.items.observe(viewLifecycleOwner, RadioStationsStateObserver(this@GenericItemsFragment))
        parentViewModel.sound.observe(viewLifecycleOwner, RadioStationSelectionObserver(this@GenericItemsFragment))
    }
}
