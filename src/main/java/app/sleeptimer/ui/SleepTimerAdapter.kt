/*
 * Shows sleep timers in a RecyclerView and turns row clicks, long presses and button taps into
 * TimerAction events. Every view holder posts to the adapter's one SingleLiveEvent, read outside
 * through actions. Binding stores the timer id in the holder, and its click handlers read that id
 * back when building an action.
 */
package app.sleeptimer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonRowBinding
import app.livedata.SingleLiveEvent
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import radio.alarm.clock.R

class SleepTimerAdapter : RecyclerView.Adapter<SleepTimerAdapter.TimerViewHolder>() {

    /**
     * Selected and StartTimer carry the timer id; ResetTimer also carries the row position so the
     * updated timer can replace that list entry.
     */
    sealed class TimerAction {

        data class Selected(val id: Int) : TimerAction()

        data class StartTimer(val id: Int) : TimerAction()

        data class ResetTimer(val id: Int, val position: Int) : TimerAction()

        object LongPressAction : TimerAction()
    }

    class TimerViewHolder(
            val binding: ButtonRowBinding,
            val mutableUiAction: SingleLiveEvent<TimerAction>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind; until then it is null and the click handlers ignore taps.
         */
        var selectedId: Int? = null

        init {
            itemView.setOnClickListener {
                // NO_POSITION means the holder has no current adapter position, so the tap is
                // dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val timerId = selectedId ?: return@setOnClickListener
                    mutableUiAction.value = TimerAction.Selected(timerId)
                }
            }
            itemView.setOnLongClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mutableUiAction.value = TimerAction.LongPressAction
                }
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
            binding.secondButton.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val timerId = selectedId ?: return@setOnClickListener
                    mutableUiAction.value = TimerAction.StartTimer(timerId)
                }
            }
            binding.firstButton.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val timerId = selectedId ?: return@setOnClickListener
                    // Read at tap time, so the action names the row where it is now.
                    val position = adapterPosition
                    mutableUiAction.value = TimerAction.ResetTimer(timerId, position)
                }
            }
        }
    }

    private val actionSubject = SingleLiveEvent<TimerAction>()
    val actions: LiveData<TimerAction> = actionSubject

    /**
     * Assigning this does not refresh rows; callers call a notify method afterwards.
     */
    var timers: List<PresentationSleepTimerData> = listOf()

    override fun getItemCount() = timers.size

    override fun onBindViewHolder(holder: TimerViewHolder, position: Int) {
        val timer = timers[position]

        holder.selectedId = timer.id
        holder.binding.titleView.text = timer.timeLeft.toString()
        holder.binding.subtitleView.text = timer.name
        // The first button shows only once time has run down, for example duration 30 and timeLeft
        // 12; with both at 30 it is hidden.
        holder.binding.firstButton.visibility =
                if (timer.duration != timer.timeLeft) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerViewHolder {
        val itemView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.sleep_timer_item, parent, false)

        // Look up each child view, remembering the id of the first one that is missing
        var missingId = R.id.ib_reset
        // Each found view moves missingId to the next lookup, so if only tv_duration is missing,
        // the error names tv_duration.
        val resetButton = itemView.findViewById<ImageButton>(R.id.ib_reset)
        if (resetButton != null) {
            missingId = R.id.ib_start
            val startButton = itemView.findViewById<ImageButton>(R.id.ib_start)
            if (startButton != null) {
                missingId = R.id.tv_duration
                val durationView = itemView.findViewById<TextView>(R.id.tv_duration)
                if (durationView != null) {
                    missingId = R.id.tv_name
                    val nameView = itemView.findViewById<TextView>(R.id.tv_name)
                    if (nameView != null) {
                        // The inflated root must be a RelativeLayout; any other root makes this
                        // cast throw ClassCastException.
                        val binding = ButtonRowBinding(
                                itemView as RelativeLayout,
                                resetButton,
                                startButton,
                                durationView,
                                nameView
                        )

                        return TimerViewHolder(binding, actionSubject)
                    }
                }
            }
        }
        // Reached only when a lookup failed; the missing id's resource name goes into the message.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
