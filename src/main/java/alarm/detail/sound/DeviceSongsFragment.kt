/*
 * Shows the songs stored on the device as a vertical list and feeds the user's pick into the
 * selection view model shared with the parent fragment. onViewCreated builds the adapter, routes
 * its taps through DeviceSongObserver, and observes both the songs state and the shared current
 * sound. When storage access is missing, updateStoragePermissionUi shows a layout whose button
 * asks for the permission or opens app settings. A permission answer, or a resume while that
 * layout is showing, triggers a fresh load of the songs.
 */
package alarm.detail.sound

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SoundDevicesFragmentBinding
import app.ui.player.sounds.byid.SoundIdAdapter
import app.ui.player.sounds.byid.SoundIdViewModel
import app.util.observeOnDestroyView
import app.util.viewBinding
import radio.alarm.clock.R

class DeviceSongsFragment : Fragment() {

    private val songsViewModel by viewModels<SoundIdViewModel>()
    /**
     * Scoped to the parent fragment, so every sibling tab gets the same instance.
     * requireParentFragment throws if this fragment is not nested in another.
     */
    val parentViewModel by viewModels<SoundSelectionViewModel>(ownerProducer = { requireParentFragment() })

    var binding by viewBinding<SoundDevicesFragmentBinding>()
    /**
     * Set in onViewCreated and nulled when the view is destroyed, so the fragment holds no adapter
     * between views.
     */
    var adapter: SoundIdAdapter? = null
    /** Set once a storage request has been answered: a denial that shows no rationale is then a final one. */
    var storagePermissionAsked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SoundDevicesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = SoundIdAdapter().apply {
            itemSelectedLiveData.observe(viewLifecycleOwner, DeviceSongObserver(this@DeviceSongsFragment))
        }.also {
            // Observe the view's lifecycle state, and destroy the adapter's reference when `onDestroyView()`
            // is called
            observeOnDestroyView(ClearAdapterReferenceAction(this@DeviceSongsFragment))
        }

        binding.recyclerView.apply {
            // The qualified this picks the fragment's adapter, not the RecyclerView's own adapter
            // property that apply would otherwise resolve.
            adapter = this@DeviceSongsFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        songsViewModel.state.observe(viewLifecycleOwner, DeviceSongsStateObserver(this@DeviceSongsFragment))
        parentViewModel.sound.observe(viewLifecycleOwner, DeviceSongSelectionObserver(this@DeviceSongsFragment))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 56 matches the request code StorageSettingsClickListener passes. The songs are reloaded
        // whether the permission was granted or denied.
        if (requestCode == 56) {
            storagePermissionAsked = true
            songsViewModel.loadSounds()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while the storage layout is showing, for example when returning from the
        // settings screen opened by the empty button.
        if (binding.songsStorageLayout.isVisible) {
            songsViewModel.loadSounds()
        }
    }

    fun updateStoragePermissionUi() {
        with(binding) {
            // When a rationale should be shown, or the system no longer asks after a denial, the
            // button opens app settings. Otherwise it asks for the permission directly.
            val showSystemSettings = storagePermissionAsked || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
            emptyButton.setText(
                    if (showSystemSettings) R.string.TRANS_BOTTOM_NAV_SETTINGS
                    else R.string.TRANS_CTA_ACCEPT_PERMISSION
            )
            emptyButton.setOnClickListener(StorageSettingsClickListener(
                fragment = this@DeviceSongsFragment,
                shouldShowRationale = showSystemSettings
            ))
            songsStorageLayout.visibility = View.VISIBLE
        }
    }
}
