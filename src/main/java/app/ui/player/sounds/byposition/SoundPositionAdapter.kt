/*
 * Shows relax sounds keyed by Int id, marks at most one with a selection icon and reports taps
 * through a LiveData shared by every holder. Callers observe itemSelectedLiveData, then call
 * setSelectedId or clearSelection, which look up the row by id and rebind only that row.
 */
package app.ui.player.sounds.byposition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.SoundItemBinding as AlarmSoundItemBinding
import app.ringtone.model.RelaxSoundData

class SoundPositionAdapter : RecyclerView.Adapter<SoundPositionAdapter.SoundPositionViewHolder>() {

    private val itemSelectedEvent = MutableLiveData<RelaxSoundData>()
    val itemSelectedLiveData: LiveData<RelaxSoundData> = itemSelectedEvent

    init {
        setHasStableIds(true)
    }

    var items: List<RelaxSoundData> = emptyList()
    /**
     * RecyclerView.NO_POSITION, which is -1, serves as the no-selection marker here, so a sound
     * whose id is -1 would match it while nothing is selected.
     */
    private var selectedId:Int = RecyclerView.NO_POSITION

    fun clearSelection() {
        if(selectedId != RecyclerView.NO_POSITION) {
            val index = items.indexOfFirst { it.id == selectedId }
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
        // Resetting after notifyItemChanged is fine: the rebind it schedules runs on a later
        // layout pass and already sees no selection.
        selectedId = RecyclerView.NO_POSITION
    }

    fun setSelectedId(id:Int) {
        selectedId = id
        val index = items.indexOfFirst { it.id == id }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        // The Int id is widened to Long for RecyclerView's stable ids; two sounds with the same
        // Int id would get the same stable id.
        return items[position].id.toLong()
    }

    override fun onBindViewHolder(holder: SoundPositionViewHolder, position: Int) {
        val item = items[position]
        val isSelected = item.id == selectedId
        holder.item = item
        holder.binding.name.text = item.name
        holder.binding.selectedIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundPositionViewHolder {
        return SoundPositionViewHolder(
            AlarmSoundItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            itemSelectedEvent
        )
    }


    class SoundPositionViewHolder(
        val binding: AlarmSoundItemBinding,
        val itemSelected: MutableLiveData<RelaxSoundData>
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var item:RelaxSoundData

        init {
            itemView.setOnClickListener {
                // Ignores clicks on holders that are unbound or being removed, whose item may not
                // be set.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemSelected.value = item
                }
            }
        }

    }
}
