/*
 * Shows a list of alarms that the user can mark for deletion. Each row shows the alarm's formatted
 * time, its name and a summary of its weekdays. Tapping a row's delete button posts a
 * UiDeleteAction, holding the alarm id and the row position, to a LiveData that every view holder
 * shares and that observers read through deleteActionsLive. Outside code fills and trims the
 * public alarms list directly, so it must call the adapter's notify methods itself.
 */
package app.alarm.delete.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.alarm.dismiss.AlarmData
import app.binding.AlarmCardBinding
import app.binding.AlarmDetailsBinding
import app.ui.datetime.DateTimeFormatProvider
import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters
import java.time.format.DateTimeFormatter
import java.util.EnumSet
import org.koin.core.KoinComponent
import org.koin.core.get
import radio.alarm.clock.R

class AlarmDeleteAdapter : RecyclerView.Adapter<AlarmDeleteAdapter.AlarmViewHolder>(), KoinComponent {

    /**
     * Passed to every view holder in onCreateViewHolder, so a click in any row posts here; outside
     * code sees it only as read-only LiveData.
     */
    private val _deleteActions = MutableLiveData<UiDeleteAction>()

    /**
     * The position in a UiDeleteAction indexes into this list, so removals elsewhere must happen
     * in the same order as the notify calls.
     */
    val alarms: MutableList<AlarmData> = ArrayList()

    /**
     * Resolved from Koin on first use and then reused for every later bind.
     */
    private val timeFormatter: DateTimeFormatter by lazy {
        val dateTimeFormatProvider = get<DateTimeFormatProvider>()
        dateTimeFormatProvider.createFormatter()
    }

    val deleteActionsLive: LiveData<UiDeleteAction> = _deleteActions

    override fun getItemCount(): Int = alarms.size

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        val data = alarms[position]
        // Reading the lazy property once into a local keeps the delegate lookup to one per bind.
        val timeFormatter = timeFormatter
        // The holder keeps the bound item so its click listener can read the id later.
        holder.data = data
        with(holder.binding) {
            detailsBinding.timeView.text = data.timeParameters.format(timeFormatter)
            detailsBinding.descriptionView.text = data.name
            detailsBinding.weekdaysView.text = formatWeekdays(holder.itemView.context, data.timeParameters.weekDays)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.alarm_item_delete, parent, false)
        // Records which required view was missing for the exception message: it stays common if
        // that view is absent and switches to the delete button if only the button is absent.
        var missingId = R.id.common
        val commonView = view.findViewById<View>(R.id.common)
        if (commonView != null) {
            val detailsBinding = AlarmDetailsBinding.bind(commonView)
            val viewImageDelete = view.findViewById<ImageButton>(R.id.ib_alarm_delete)
            if (viewImageDelete != null) {
                // The cast requires the layout root to be a RelativeLayout; any other root throws
                // ClassCastException.
                val binding = AlarmCardBinding(view as RelativeLayout, detailsBinding, viewImageDelete)
                return AlarmViewHolder(binding, _deleteActions)
            }
            missingId = R.id.ib_alarm_delete
        }
        // Reached only when one of the two required views is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private companion object {
        /**
         * Returns the "none" string for an empty set and the "everyday" string when every WeekDay
         * constant is present. Otherwise each day's localized name is cut to three characters and
         * the results are joined in ordinal order. For example, a set with ordinals 0 and 2 whose
         * strings resolve to "Monday" and "Wednesday" gives "Mon, Wed".
         */
        fun formatWeekdays(context: Context, weekdays: EnumSet<AlarmTimeParameters.WeekDay>): String {
            val string = when {
                weekdays.isEmpty() -> context.getString(R.string.TRANS_WEEKDAY_NONE)
                // An EnumSet holds no duplicates, so a size equal to the full set means every day
                // is selected.
                weekdays.size == EnumSet.allOf(AlarmTimeParameters.WeekDay::class.java).size ->
                    context.getString(R.string.TRANS_WEEKDAY_EVERYDAY)
                else -> weekdays.map {
                    // Weekday ordinals run from Monday (0) to Sunday (6)
                    val stringRes = when (it.ordinal) {
                        0 -> R.string.TRANS_WEEKDAY_MONDAY
                        1 -> R.string.TRANS_WEEKDAY_TUESDAY
                        2 -> R.string.TRANS_WEEKDAY_WEDNESDAY
                        3 -> R.string.TRANS_WEEKDAY_THURSDAY
                        4 -> R.string.TRANS_WEEKDAY_FRIDAY
                        5 -> R.string.TRANS_WEEKDAY_SATURDAY
                        6 -> R.string.TRANS_WEEKDAY_SUNDAY
                        else -> throw NoWhenBranchMatchedException()
                    }
                    context.getString(stringRes)
                }.map {
                    // Abbreviate each weekday name to at most three characters
                    it.substring(0, minOf(it.length, 3))
                }.joinToString(", ")
            }
            return string
        }
    }

    class AlarmViewHolder(
        val binding: AlarmCardBinding,
        private val deleteActions: MutableLiveData<UiDeleteAction>
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in onBindViewHolder before the row can be clicked; reading it before the first bind
         * throws.
         */
        lateinit var data: AlarmData

        init {
            binding.imageButton.setOnClickListener {
                // The position is NO_POSITION while the holder is detached or its item is pending
                // removal, so clicks at that moment are ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Throws NullPointerException if the bound alarm has no id.
                    val id = data.id!!
                    // Setting value directly requires the main thread, which is where click
                    // listeners run.
                    deleteActions.value = UiDeleteAction(id, adapterPosition)
                }
            }
        }
    }

    /**
     * Holds the id for the later deletion and the position for removing the row from the list.
     */
    data class UiDeleteAction(
        val alarmId: Int,
        val position: Int
    )
}
