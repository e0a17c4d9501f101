/*
 * Inflates activity_sleep_timer_popup on its own and keeps its root and four child views, found
 * once by id, for the popup screen to fill and wire.
 */
package com.garlano.alarm.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import radio.alarm.clock.R;

/**
 * View binding of activity_sleep_timer_popup: the timer's name and time left, with cancel and start.
 */
public final class ActivitySleepTimerPopupBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvName;
    public final TextView tvDuration;
    public final Button btnCancel;
    public final Button btnStart;

    /**
     * Private, so inflate is the only way to build one.
     */
    private ActivitySleepTimerPopupBinding(LinearLayout root, TextView tvName, TextView tvDuration, Button btnCancel,
            Button btnStart) {
        this.root = root;
        this.tvName = tvName;
        this.tvDuration = tvDuration;
        this.btnCancel = btnCancel;
        this.btnStart = btnStart;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent the inflater ignores the root's layout_ attributes; the root must be a
     * LinearLayout or the cast throws, and a missing id leaves its field null.
     */
    public static ActivitySleepTimerPopupBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_sleep_timer_popup, null, false);
        return new ActivitySleepTimerPopupBinding((LinearLayout) view, view.findViewById(R.id.tv_name),
                view.findViewById(R.id.tv_duration), view.findViewById(R.id.btn_cancel),
                view.findViewById(R.id.btn_start));
    }
}
