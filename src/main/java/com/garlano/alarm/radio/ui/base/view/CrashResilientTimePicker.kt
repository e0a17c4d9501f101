package com.garlano.alarm.radio.ui.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TimePicker
import app.common.util.error.log.ErrorLog

/**
 * A [TimePicker] that catches any error thrown while applying RTL property changes.
 */
class CrashResilientTimePicker(context: Context, attrs: AttributeSet?)
    : TimePicker(context, attrs, android.R.attr.timePickerStyle, 0) {

    /**
     * An error thrown by the framework while applying layout direction is recorded and swallowed
     * instead of crashing the view.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        try {
            super.onRtlPropertiesChanged(layoutDirection)
        } catch (e: Throwable) {
            ErrorLog.record(e)
        }
    }
}
