/*
 * Presents a TimePicker as a preference row whose hours and minutes live in backing fields that
 * the setters push to the picker. The initial time and the 24-hour mode come from styled
 * attributes, with the mode defaulting to the system setting. Each time change the picker reports
 * rewrites both backing fields and passes them to onValueChangedListener.
 */
package com.garlano.alarm.radio.ui.base.view

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.TimePicker
import app.attrs.AttrIds
import radio.alarm.clock.R

class AppgenTimePickerPreferenceView : AppgenPreferenceView {

    val timePicker: TimePicker

    private var is24Hour: Boolean = DateFormat.is24HourFormat(context)

    // Backing value, also written without updating the time picker
    private var hoursValue: Int = 0

    var hours: Int
        get() = hoursValue
        set(value) {
            hoursValue = value
            // API 23 added the hour and minute properties; older releases need the currentHour and
            // currentMinute form.
            if (Build.VERSION.SDK_INT >= 23) timePicker.hour = value else timePicker.currentHour = value
        }

    // Backing value, also written without updating the time picker
    private var minutesValue: Int = 0

    var minutes: Int
        get() = minutesValue
        set(value) {
            minutesValue = value
            if (Build.VERSION.SDK_INT >= 23) timePicker.minute = value else timePicker.currentMinute = value
        }

    interface OnValueChangedListener {
        fun onValueChanged(hours: Int, minutes: Int)
    }

    var onValueChangedListener: OnValueChangedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, AttrIds.timePickerPreferenceView, 0, 0)
        val hoursAttr = typedArray.getInt(0, 0)
        // Attribute indices are 0 for hours, 2 for minutes and 1 for the 24-hour flag.
        val minutesAttr = typedArray.getInt(2, 0)
        val is24hourAttr = typedArray.getBoolean(1, DateFormat.is24HourFormat(context))
        typedArray.recycle()

        inflateLayout(R.layout.appgen_preference_timepicker_widget)

        timePicker = rootView.findViewById<TimePicker>(R.id.timepicker_widget)!!
        // The picker is filled before its listener is attached, so construction notifies no one.
        hoursValue = hoursAttr
        minutesValue = minutesAttr
        is24Hour = is24hourAttr
        timePicker.currentHour = hoursValue
        timePicker.currentMinute = minutesValue
        timePicker.setIs24HourView(is24Hour)
        timePicker.setOnTimeChangedListener { timePicker, hourOfDay, minute ->
            hoursValue = hourOfDay
            minutesValue = minute
            onValueChangedListener?.onValueChanged(hoursValue, minutesValue)
        }
    }

    /**
     * Changes only the display format; hours stay in the 0 to 23 range.
     */
    fun setIs24HourView(is24Hour: Boolean) {
        this.is24Hour = is24Hour
        timePicker.setIs24HourView(is24Hour)
    }
}
