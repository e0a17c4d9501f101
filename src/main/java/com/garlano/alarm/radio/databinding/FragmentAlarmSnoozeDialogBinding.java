/*
 * Holds the snooze dialog's ScrollView root and six views exactly as the caller passes them; it
 * neither inflates nor looks anything up, so a null argument becomes a null field.
 */
package com.garlano.alarm.radio.databinding;

import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_alarm_snooze_dialog: allow snooze, the interval in minutes and the number of snoozes.
 * SnoozeDialogFragment looks the views up itself and builds this.
 */
public final class FragmentAlarmSnoozeDialogBinding implements ViewBinding {
    public final ScrollView root;
    public final Switch allowSnooze;
    public final TextView maxSnoozesLabel;
    public final SeekBar maxSnoozesValue;
    public final TextView maxSnoozesValueText;
    public final TextView snoozeIntervalLabel;
    /**
     * An EditText, so the interval arrives as text that the reader must parse into minutes.
     */
    public final EditText snoozeIntervalValue;

    /**
     * Public, unlike the other bindings here, since building it is left to the caller.
     */
    public FragmentAlarmSnoozeDialogBinding(ScrollView root, Switch allowSnooze, TextView maxSnoozesLabel, SeekBar maxSnoozesValue,
            TextView maxSnoozesValueText, TextView snoozeIntervalLabel, EditText snoozeIntervalValue) {
        this.root = root;
        this.allowSnooze = allowSnooze;
        this.maxSnoozesLabel = maxSnoozesLabel;
        this.maxSnoozesValue = maxSnoozesValue;
        this.maxSnoozesValueText = maxSnoozesValueText;
        this.snoozeIntervalLabel = snoozeIntervalLabel;
        this.snoozeIntervalValue = snoozeIntervalValue;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
