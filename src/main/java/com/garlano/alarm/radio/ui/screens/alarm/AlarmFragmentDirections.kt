/*
 * Builds the navigation action from the alarm list to the alarm-detail graph, packing the alarm id
 * and the edit flag into the argument Bundle.
 */
package com.garlano.alarm.radio.ui.screens.alarm

import android.os.Bundle
import androidx.navigation.NavDirections
import radio.alarm.clock.R

/**
 * Directions from the alarm list: the detail graph, with the keys AlarmDetailFragmentArgs reads.
 */
class AlarmFragmentDirections private constructor() {
    /**
     * A data class, so two directions with equal id and flag compare equal.
     */
    data class ActionAlarmFragmentToNavGraphAlarmDetail(val alarmId: Int, val isEditing: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_alarmFragment_to_nav_graph_alarm_detail

        override fun getArguments(): Bundle = Bundle().apply {
            putInt("alarmId", alarmId)
            putBoolean("isEditing", isEditing)
        }
    }

    /**
     * The outer constructor is private, so this companion function is the way to get a direction
     * object.
     */
    companion object {
        fun actionAlarmFragmentToNavGraphAlarmDetail(alarmId: Int, isEditing: Boolean): NavDirections =
            ActionAlarmFragmentToNavGraphAlarmDetail(alarmId, isEditing)
    }
}
