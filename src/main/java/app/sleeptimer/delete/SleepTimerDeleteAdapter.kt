/*
 * Shows sleep timers in a list for deletion, with each row showing a duration, a name and a delete
 * button. A tap on the button is posted as an action carrying the timer id and row position to a
 * LiveData that the screen observes. The adapter does not remove the row itself. The timers list
 * is public and is filled and trimmed by callers, who must notify the adapter after each change.
 */
package app.sleeptimer.delete

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.SleepTimerItemDeleteBinding
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import radio.alarm.clock.R

class SleepTimerDeleteAdapter : RecyclerView.Adapter<SleepTimerDeleteAdapter.DeleteViewHolder>() {

    /**
     * Position is the adapter position at tap time, which the observer uses to remove the matching
     * row.
     */
    data class UiDeleteAction(
        val id: Int,
        val position: Int
    )

    private val mutableActions = MutableLiveData<UiDeleteAction>()

    val actions: LiveData<UiDeleteAction> = mutableActions

    /**
     * Callers change this list directly, and getItemCount reads its size, so each change must be
     * followed by a notify call.
     */
    val timers: MutableList<PresentationSleepTimerData> = mutableListOf()

    override fun getItemCount(): Int = timers.size

    override fun onBindViewHolder(holder: DeleteViewHolder, position: Int) {
        val timer = timers[position]
        // The id is stored on the holder so that the click listener, which is set once at
        // creation, reports the timer currently bound to it.
        holder.timerId = timer.id
        val binding = holder.binding
        binding.tvDuration.text = timer.duration.toString()
        binding.tvName.text = timer.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeleteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.sleep_timer_item_delete, parent, false)

        // Id of the first required view that could not be found
        var missingId = R.id.ib_delete
        val ibDelete = itemView.findViewById<ImageButton>(R.id.ib_delete)
        if (ibDelete != null) {
            missingId = R.id.tv_duration
            val tvDuration = itemView.findViewById<TextView>(R.id.tv_duration)
            if (tvDuration != null) {
                missingId = R.id.tv_name
                val tvName = itemView.findViewById<TextView>(R.id.tv_name)
                if (tvName != null) {
                    // The root is cast to RelativeLayout, so a layout with another root type
                    // throws ClassCastException here.
                    val binding = SleepTimerItemDeleteBinding(
                        itemView as RelativeLayout,
                        ibDelete,
                        tvDuration,
                        tvName
                    )

                    return DeleteViewHolder(binding, mutableActions)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    class DeleteViewHolder(
        val binding: SleepTimerItemDeleteBinding,
        private val actions: MutableLiveData<UiDeleteAction>
    ) : RecyclerView.ViewHolder(binding.root) {

        var timerId: Int? = null

        init {
            binding.ibDelete.setOnClickListener {
                // Taps that arrive while the holder has no position, such as during a removal, are
                // ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Nothing is posted before the first bind has set an id.
                    timerId?.let {
                        // postValue delivers later on the main thread. If two taps are posted
                        // before delivery, only the last one reaches observers.
                        actions.postValue(UiDeleteAction(it, adapterPosition))
                    }
                }
            }
        }
    }
}
