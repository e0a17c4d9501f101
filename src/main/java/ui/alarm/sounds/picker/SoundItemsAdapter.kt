/*
 * Lists ringtones by name, showing a check icon only on the row whose id equals selectedId. Every
 * view holder writes taps into one shared MutableLiveData, which is exposed read-only as
 * selectionEvents. Setting items or selectedId redraws nothing, so callers send the matching
 * notify calls themselves.
 */
package ui.alarm.sounds.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.ringtone.model.RingtoneData
import app.binding.SoundItemBinding as AlarmSoundItemBinding

class SoundItemsAdapter : RecyclerView.Adapter<SoundItemsAdapter.SoundItemViewHolder>() {

    private val itemSelected = MutableLiveData<RingtoneData>()
    val selectionEvents: LiveData<RingtoneData> = itemSelected

    var items = emptyList<RingtoneData>()
    var selectedId: Int? = null

    init {
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SoundItemViewHolder, position: Int) {
        val item = items[position]
        // A null selectedId marks no row, and INVISIBLE keeps the icon's space in the layout.
        val isSelected = selectedId != null && item.id == selectedId
        // The holder keeps its bound item so its click listener can emit it.
        holder.item = item

        holder.binding.name.text = item.name
        holder.binding.selectedIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundItemViewHolder {
        val itemBinding = AlarmSoundItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SoundItemViewHolder(itemBinding, itemSelected)
    }

    override fun getItemId(position: Int) = position.toLong()

    class SoundItemViewHolder(
        val binding: AlarmSoundItemBinding,
        private val itemSelected: MutableLiveData<RingtoneData>
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var item: RingtoneData

        init {
            binding.root.setOnClickListener {
                // Taps are ignored while the holder has no adapter position, such as during
                // removal.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemSelected.value = item
                }
            }
        }
    }
}
