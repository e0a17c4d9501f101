/*
 * Shows a list of device songs, marks at most one of them with a selection icon, and reports taps
 * through a LiveData. Each holder's click listener writes the tapped item into the adapter's
 * MutableLiveData, which callers observe via itemSelectedLiveData. Callers then move the icon with
 * setSelectedId and clearSelection, which find the row by song id and rebind only that row.
 */
package app.ui.player.sounds.byid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.SoundItemBinding as AlarmSoundItemBinding
import app.ringtone.model.DeviceSongData

class SoundIdAdapter : RecyclerView.Adapter<SoundIdAdapter.SoundIdViewHolder>() {

    private val itemSelectedEvent = MutableLiveData<DeviceSongData>()
    val itemSelectedLiveData: LiveData<DeviceSongData> = itemSelectedEvent

    /**
     * Stable ids must be turned on before the adapter is attached to a RecyclerView, so it is done
     * at construction; getItemId then returns each song's own id as the stable id.
     */
    init {
        setHasStableIds(true)
    }

    var items: List<DeviceSongData> = emptyList()
    private var selectedId: Long? = null

    fun clearSelection() {
        selectedId?.let {
            val index = items.indexOfFirst { it.id == selectedId }
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
        // Clearing after notifyItemChanged still works, because the rebind it schedules runs on a
        // later layout pass, when selectedId is already null.
        selectedId = null
    }

    fun setSelectedId(id: Long) {
        selectedId = id
        val index = items.indexOfFirst { it.id == id }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun onBindViewHolder(holder: SoundIdViewHolder, position: Int) {
        val item = items[position]
        val isSelected = selectedId == item.id
        holder.item = item
        holder.binding.name.text = item.name
        holder.binding.selectedIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundIdViewHolder {
        return SoundIdViewHolder(
            AlarmSoundItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            itemSelectedEvent
        )
    }


    class SoundIdViewHolder(
        val binding: AlarmSoundItemBinding,
        val itemSelected: MutableLiveData<DeviceSongData>
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var item:DeviceSongData

        init {
            itemView.setOnClickListener {
                // Holders that are unbound or being removed report NO_POSITION, and their lateinit
                // item may not be set yet, so such clicks are ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemSelected.value = item
                }
            }
        }

    }
}
