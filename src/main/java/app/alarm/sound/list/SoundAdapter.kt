/*
 * Shows sound items in a RecyclerView and tracks one selected item by id, showing a selected icon
 * on the matching row. The owner pushes a new list with setItems and changes the selection with
 * selectItem or clearSelection, each of which refreshes just the row for the id it handles. Row
 * clicks are posted to one LiveData shared by every view holder, so whoever observes selectedItem
 * decides whether to call selectItem.
 */
package app.alarm.sound.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.SoundItemBinding as AlarmSoundItemBinding
import app.model.item.BaseItem
import com.squareup.picasso.Picasso
import radio.alarm.clock.R
import timber.log.Timber

internal class SoundAdapter : RecyclerView.Adapter<SoundAdapter.SoundViewHolder>() {

    private var items: List<BaseItem> = emptyList()
    /**
     * -1 marks that no item is selected; ids are compared against BaseItem.id.
     */
    private var selectedId: Long = -1

    private val selectedSubject: MutableLiveData<BaseItem> = MutableLiveData()

    internal val selectedItem: LiveData<BaseItem> = selectedSubject

    init {
        // Stable ids come from BaseItem.id in getItemId, letting RecyclerView match rows across
        // notifyDataSetChanged.
        setHasStableIds(true)
    }

    fun clearSelection() {
        // notifyItemChanged only schedules a rebind, which runs after selectedId is reset below,
        // so the old row then draws as unselected.
        if (selectedId != -1L) {
            val index = items.indexOfFirst { it.id == selectedId }
            if (index != -1) {
                notifyItemChanged(index)
            }
        }

        selectedId = -1L
    }

    internal fun setItems(newItems: List<BaseItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    internal fun selectItem(newSelectedId: Long) {
        selectedId = newSelectedId

        val index = items.indexOfFirst { it.id == newSelectedId }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        Timber.d("Binding viewHolder: $position")
        val item = items[position]
        // For example, with selectedId 7 only the row whose item id is 7 shows the selected icon;
        // all others hide it.
        val isSelected = item.id == selectedId

        holder.item = item

        holder.binding.iconView.setBackgroundResource(android.R.color.white)
        holder.binding.name.text = item.getTitle(holder.itemView.context)
        // A blank URL becomes null so Picasso shows the placeholder drawable instead of trying to
        // load an empty path.
        val imageUrl = item.getImageUrl(false).takeUnless { it.isBlank() }
        Picasso.get()
            .load(imageUrl)
            .placeholder(R.drawable.mytuner_vec_alarm)
            .error(R.drawable.mytuner_vec_alarm)
            .into(holder.binding.iconView)


        holder.binding.selectedIcon.visibility = if (isSelected) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val soundItemBinding = AlarmSoundItemBinding.inflate(inflater, parent, false)


        return SoundViewHolder(soundItemBinding, selectedSubject)
    }

    internal class SoundViewHolder(
            val binding: AlarmSoundItemBinding,
            private val itemSelected: MutableLiveData<BaseItem>
    ) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: BaseItem

        init {
            itemView.setOnClickListener {
                // Skips clicks while the holder has no adapter position, such as while its row is
                // being removed.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemSelected.postValue(item)
                }
            }
        }
    }
}
