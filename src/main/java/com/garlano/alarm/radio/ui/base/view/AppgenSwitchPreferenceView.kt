/*
 * Presents a Switch placed in widgetFrame as a preference row that toggles when the row itself is
 * clicked. A backing field follows the switch state through the switch's change listener, and only
 * row clicks send the new state to onValueChangedListener.
 */
package com.garlano.alarm.radio.ui.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import app.attrs.AttrIds
import radio.alarm.clock.R

class AppgenSwitchPreferenceView : AppgenPreferenceView {

    private val switchWidget: Switch

    // Backing value, also written without updating the switch
    private var checked: Boolean = false

    var isChecked: Boolean
        /**
         * JvmName gives Java callers getIsChecked and setIsChecked in place of the default
         * isChecked and setChecked names.
         */
        @JvmName("getIsChecked") get() = checked
        @JvmName("setIsChecked") set(value) {
            checked = value
            switchWidget.isChecked = value
        }

    var onValueChangedListener: OnValueChangedListener? = null

    interface OnValueChangedListener {
        fun onValueChanged(value: Boolean)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val typedArray = context.theme.obtainStyledAttributes(attrs, AttrIds.switchPreferenceView, 0, 0)
        val checkedAttr = typedArray.getBoolean(0, false)

        typedArray.recycle()

        val switchWidgetContainer = View.inflate(context, R.layout.appgen_preference_switch_widget,
                                                 widgetFrame)

        switchWidget = switchWidgetContainer.findViewById<Switch>(R.id.switch_widget)!!
        // Applied before the listeners are attached, so setting the initial value notifies no one.
        isChecked = checkedAttr
        switchWidget.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, checkedNow: Boolean) {
                checked = checkedNow
            }
        })
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                switchWidget.toggle()
                // Reads the state after toggling, so the listener gets the new value; changes made
                // through isChecked do not reach it.
                onValueChangedListener?.onValueChanged(switchWidget.isChecked)
            }
        })
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disables the switch itself as well as the row.
        switchWidget.isEnabled = enabled
    }
}
