/*
 * Shows alarms in a RecyclerView, each row with a formatted time, a name, a weekday summary and an
 * enabled switch. Row taps, long presses and switch toggles go from the view holders into two
 * LiveData streams owned by the adapter: the selected alarm id and the actions. The alarms list is
 * replaced from outside and read by getItemCount and onBindViewHolder, so callers must notify the
 * adapter after each replacement. The time formatter comes from Koin and is created only when
 * first needed.
 */
package app.alarm.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.alarm.dismiss.AlarmData
import app.binding.AlarmItemToggleBinding
import app.livedata.SingleLiveEvent
import app.ui.datetime.DateTimeFormatProvider
import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters
import org.koin.core.KoinComponent
import org.koin.core.get
import radio.alarm.clock.R
import java.time.format.DateTimeFormatter
import java.util.EnumSet

class AlarmListAdapter : RecyclerView.Adapter<AlarmListAdapter.AlarmViewHolder>(), KoinComponent {

    /**
     * Follows the current alarms list, so replacing the list without a notify call leaves
     * RecyclerView with a stale count.
     */
    override fun getItemCount(): Int = alarms.size

    //region general
    private val mutableSelectedAlarm = MutableLiveData<Int>() // alarm id
    val selectedAlarm: LiveData<Int> = mutableSelectedAlarm
    private val mutableActions = SingleLiveEvent<AlarmAction>()
    val actions: LiveData<AlarmAction> = mutableActions
    /**
     * Replaced as a whole by AlarmListObserver, which calls notifyDataSetChanged right after.
     */
    var alarms: List<AlarmData> = listOf()
    /**
     * Resolved through Koin on first access, so one formatter from DateTimeFormatProvider serves
     * every bind of this adapter instance.
     */
    private val timeFormatter: DateTimeFormatter by lazy {
        this.get<DateTimeFormatProvider>().createFormatter()
    }
    //endregion

    //region viewbinding methods
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        // Each holder gets the adapter's own mutable streams, so holders can publish events
        // without a reference back to the adapter.
        return AlarmViewHolder(
                binding = AlarmItemToggleBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false),
                mutableAlarmSelected = mutableSelectedAlarm,
                mutableAlarmAction = mutableActions
        )
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        val alarm = alarms[position]
        holder.apply {
            // Stored so that the listeners set up once in the holder's init read the alarm
            // currently bound, not the one bound when the holder was created.
            this.data = alarm
            binding.common.tvAlarmTime.text = alarm.timeParameters.format(timeFormatter)
            binding.common.tvAlarmDescription.text = alarm.name
            binding.common.tvAlarmWeekdays.text = holder.itemView.context.run {
                alarm.timeParameters.weekDays.run {
                    // An empty set shows the "none" text. A set as large as the whole WeekDay enum
                    // shows the "every day" text. Any other set shows each day's localized name.
                    when {
                        isEmpty() -> getString(R.string.TRANS_WEEKDAY_NONE)
                        size == EnumSet.allOf(AlarmTimeParameters.WeekDay::class.java).size -> getString(R.string.TRANS_WEEKDAY_EVERYDAY)
                        else -> map {
                            getString(when (it) {
                                AlarmTimeParameters.WeekDay.Monday -> R.string.TRANS_WEEKDAY_MONDAY
                                AlarmTimeParameters.WeekDay.Tuesday -> R.string.TRANS_WEEKDAY_TUESDAY
                                AlarmTimeParameters.WeekDay.Wednesday -> R.string.TRANS_WEEKDAY_WEDNESDAY
                                AlarmTimeParameters.WeekDay.Thursday -> R.string.TRANS_WEEKDAY_THURSDAY
                                AlarmTimeParameters.WeekDay.Friday -> R.string.TRANS_WEEKDAY_FRIDAY
                                AlarmTimeParameters.WeekDay.Saturday -> R.string.TRANS_WEEKDAY_SATURDAY
                                AlarmTimeParameters.WeekDay.Sunday -> R.string.TRANS_WEEKDAY_SUNDAY
                            })
                        }.map { it.substring(0, it.length.coerceAtMost(3)) }.joinToString(", ")
                    }
                }
            }
            // Setting isChecked fires the listener from init; the guards there decide whether it
            // becomes an action.
            binding.cbAlarmEnabled.isChecked = alarm.enabled
        }
    }
    //endregion

    sealed class AlarmAction {
        class CheckedAlarm(val alarmId: Int, val isChecked: Boolean) : AlarmAction() {
            /**
             * Equal when both the alarm id and the checked state match, so two toggles of the same
             * alarm to the same state compare equal.
             */
            override fun equals(other: Any?): Boolean = (this === other) || (other is CheckedAlarm && alarmId == other.alarmId && isChecked == other.isChecked)
            override fun hashCode(): Int {
                var result = alarmId
                // For alarmId 5 and checked true this gives 31 * 5 + 1 = 156.
                result = 31 * result + if (isChecked) 1 else 0
                return result
            }

            override fun toString(): String {
                return "CheckedAlarm(alarmId=$alarmId, isChecked=$isChecked)"
            }
        }

        /**
         * A single shared instance that carries no alarm id, so observers cannot tell which row
         * was long pressed.
         */
        object AlarmLongPressAction : AlarmAction()
    }

    class AlarmViewHolder(val binding: AlarmItemToggleBinding,
                          private val mutableAlarmSelected: MutableLiveData<Int>,
                          private val mutableAlarmAction: SingleLiveEvent<AlarmAction>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind by onBindViewHolder; the listeners read it at event time.
         */
        lateinit var data: AlarmData

        init {
            itemView.setOnClickListener {
                // NO_POSITION means the holder is not bound to a position in the adapter (for
                // example while it is being removed), so the tap is dropped.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    mutableAlarmSelected.value = data.id
            }
            itemView.setOnLongClickListener {
                mutableAlarmAction.value = AlarmAction.AlarmLongPressAction
                true
            }

            binding.cbAlarmEnabled.setOnCheckedChangeListener { buttonView, isChecked ->
                // changes made while the switch is not shown are ignored
                if (buttonView.isShown) {
                    // Same position check as the row tap: a toggle on a holder with no adapter
                    // position is not reported.
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        mutableAlarmAction.value = AlarmAction.CheckedAlarm(data.id!!, isChecked)
                }
            }
        }
    }
}
