/*
 * Shows the device's songs in a vertical list for the sleep timer sound picker, and handles the
 * storage permission those songs need. In onViewCreated it builds a SoundIdAdapter. Picks from
 * that adapter go through DeviceSongObserver to a SleepTimerSoundViewModel owned by the parent
 * fragment. The parent's selection comes back through DeviceSongSelectionObserver to mark the
 * chosen row. Load states from SoundIdViewModel go to DeviceSongsStateObserver, which may reveal
 * the storage panel. Answering request code 56, or resuming while that panel is visible, starts
 * another load.
 */
package app.sleeptimer.detail.sound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.player.sounds.byid.SoundIdAdapter
import app.ui.player.sounds.byid.SoundIdViewModel
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.garlano.alarm.radio.databinding.FragmentSoundItemsDeviceSongsBinding

class DeviceSongsFragment : Fragment() {
    private val viewModel by viewModels<SoundIdViewModel>()
    /**
     * Scoped to the parent fragment so that sibling sound lists share one selection.
     * requireParentFragment throws if this fragment is not hosted as a child.
     */
    val parentViewModel by viewModels<SleepTimerSoundViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    var binding: FragmentSoundItemsDeviceSongsBinding by viewBinding()
    var adapter: SoundIdAdapter? = null
    /** Set once a storage request has been answered: a denial that shows no rationale is then a final one. */
    var storagePermissionAsked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentSoundItemsDeviceSongsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code of the storage permission request
            56 -> {
                storagePermissionAsked = true
                // Reloads whatever the answer was. A second SecurityException then makes the state
                // observer rebuild the panel, this time with the flag set.
                viewModel.loadSounds()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The panel is visible only after a permission error. Reloading here lets a grant made in
        // system settings take effect on return.
        if (binding.llSongsStorage.isVisible) {
            viewModel.loadSounds()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built before either observer below is attached, since the selection and state observers
        // reach it only through the nullable adapter property.
        adapter = SoundIdAdapter().apply {
            itemSelectedLiveData.observe(viewLifecycleOwner, DeviceSongObserver(this@DeviceSongsFragment))
        }

        observeOnDestroyView(ClearDeviceAdapterAction(this@DeviceSongsFragment))

        binding.rvItems.apply {
            // The qualifier is needed because a bare adapter inside apply would mean the
            // RecyclerView's own property.
            adapter = this@DeviceSongsFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        viewModel.state.observe(viewLifecycleOwner, DeviceSongsStateObserver(this@DeviceSongsFragment))
        parentViewModel.selected.observe(viewLifecycleOwner, DeviceSongSelectionObserver(this))
    }
}
