/*
 * Binds the sleep timer editor: a root RelativeLayout with cancel and save buttons, three number
 * pickers for hours, minutes and seconds, a progress bar, the scrolling content, and name, sound,
 * volume and fade-out controls. bind makes eleven id lookups, and the constructor spreads its
 * twelve arguments over sixteen fields by giving four of them a second field.
 */
package com.garlano.alarm.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.garlano.alarm.radio.ui.base.view.AppgenPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenSeekBarPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenSwitchPreferenceView;

import radio.alarm.clock.R;

/**
 * View binding of fragment_sleep_timer_detail. Its callers name four views twice: name/nameInput,
 * sound/soundPreference, volume/volumeSeekBar and fadeOut/enabledSwitch are the same views.
 */
public final class FragmentSleepTimerDetailBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Button btnCancel;
    public final Button btnSave;
    /**
     * Hours, minutes and seconds are separate pickers, so a duration is read as three values the
     * caller combines.
     */
    public final NumberPicker durationHours;
    public final NumberPicker durationMinutes;
    public final NumberPicker durationSeconds;
    public final ProgressBar pbLoading;
    public final ScrollView svDetailContent;
    public final EditText name;
    public final EditText nameInput;
    /**
     * sound, volume and fadeOut use the app's own preference view classes rather than platform
     * widgets.
     */
    public final AppgenPreferenceView sound;
    public final AppgenPreferenceView soundPreference;
    public final AppgenSeekBarPreferenceView volume;
    public final AppgenSeekBarPreferenceView volumeSeekBar;
    public final AppgenSwitchPreferenceView fadeOut;
    public final AppgenSwitchPreferenceView enabledSwitch;

    private FragmentSleepTimerDetailBinding(RelativeLayout root, Button btnCancel, Button btnSave,
            NumberPicker durationHours, NumberPicker durationMinutes, NumberPicker durationSeconds,
            ProgressBar pbLoading, ScrollView svDetailContent, EditText name, AppgenPreferenceView sound,
            AppgenSeekBarPreferenceView volume, AppgenSwitchPreferenceView fadeOut) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.durationHours = durationHours;
        this.durationMinutes = durationMinutes;
        this.durationSeconds = durationSeconds;
        this.pbLoading = pbLoading;
        this.svDetailContent = svDetailContent;
        this.name = name;
        // Each second name is assigned from the same parameter as its partner, and both are final,
        // so they hold one object for the binding's whole life.
        this.nameInput = name;
        this.sound = sound;
        this.soundPreference = sound;
        this.volume = volume;
        this.volumeSeekBar = volume;
        this.fadeOut = fadeOut;
        this.enabledSwitch = fadeOut;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentSleepTimerDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attaching, the inflater returns parent instead of the new view, so bind gets
        // parent's last child; a parent that held one child before yields index 1.
        View view = inflater.inflate(R.layout.fragment_sleep_timer_detail, parent, attachToParent);
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
    }

    public static FragmentSleepTimerDetailBinding bind(View view) {
        // view must be the RelativeLayout root; an id missing from it leaves that field, and its
        // second name, null.
        return new FragmentSleepTimerDetailBinding((RelativeLayout) view, view.findViewById(R.id.btn_cancel),
                view.findViewById(R.id.btn_save), view.findViewById(R.id.duration_hours),
                view.findViewById(R.id.duration_minutes), view.findViewById(R.id.duration_seconds),
                view.findViewById(R.id.pb_loading), view.findViewById(R.id.sv_detail_content),
                view.findViewById(R.id.name), view.findViewById(R.id.sound), view.findViewById(R.id.volume),
                view.findViewById(R.id.fade_out));
    }
}
