/*
 * Holds every view of the alarm editor layout as a field, looked up once when the binding is
 * built. inflate always inflates without attaching and adds the view to the parent itself when
 * asked, so bind receives the layout's own root in both cases; the constructor then casts that
 * root and finds each child by id.
 */
package com.garlano.alarm.radio.ui.screens.alarm.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.garlano.alarm.radio.ui.base.view.AppgenCheckedListPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenListPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenSeekBarPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenSwitchPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenTimePickerPreferenceView;

import radio.alarm.clock.R;

/**
 * View binding of fragment_alarm_detail: the settings of the alarm being created or edited, and the cancel, test
 * and save buttons.
 */
public final class FragmentAlarmDetailBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ProgressBar pbLoading;
    public final ScrollView svDetailContent;
    public final AppgenTimePickerPreferenceView timePickerPreference;
    public final AppgenCheckedListPreferenceView weekDays;
    public final AppgenPreferenceView soundPreference;
    public final AppgenSeekBarPreferenceView volumeSeekBar;
    /** The volume row under the name the volume listener reads. */
    public final AppgenSeekBarPreferenceView seekBar;
    public final AppgenSwitchPreferenceView vibration;
    public final AppgenListPreferenceView dismissAction;
    public final AppgenPreferenceView snooze;
    public final AppgenPreferenceView afterDismiss;
    public final AppgenPreferenceView advanced;
    public final Button btnCancel;
    public final Button btnTest;
    public final Button btnSave;

    private FragmentAlarmDetailBinding(View view) {
        // The root must be a RelativeLayout, or this cast throws a ClassCastException.
        this.root = (RelativeLayout) view;
        // findViewById returns null for an id the layout lacks, and each field keeps that null.
        this.pbLoading = view.findViewById(R.id.pb_loading);
        this.svDetailContent = view.findViewById(R.id.sv_detail_content);
        this.timePickerPreference = view.findViewById(R.id.time_picker_preference);
        this.weekDays = view.findViewById(R.id.week_days);
        this.soundPreference = view.findViewById(R.id.sound_preference);
        this.volumeSeekBar = view.findViewById(R.id.volume_seek_bar);
        // Same object as volumeSeekBar, not a second lookup, so a change made through either field
        // shows in the other.
        this.seekBar = volumeSeekBar;
        this.vibration = view.findViewById(R.id.vibration);
        this.dismissAction = view.findViewById(R.id.dismiss_action);
        this.snooze = view.findViewById(R.id.snooze);
        this.afterDismiss = view.findViewById(R.id.after_dismiss);
        this.advanced = view.findViewById(R.id.advanced);
        this.btnCancel = view.findViewById(R.id.btn_cancel);
        this.btnTest = view.findViewById(R.id.btn_test);
        this.btnSave = view.findViewById(R.id.btn_save);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentAlarmDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new layout itself; adding it by hand
        // afterwards spares finding it among the parent's children.
        View view = inflater.inflate(R.layout.fragment_alarm_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Does no checks of its own; a view that isn't a RelativeLayout fails in the constructor's
     * cast.
     */
    public static FragmentAlarmDetailBinding bind(View view) {
        return new FragmentAlarmDetailBinding(view);
    }
}
