/*
 * Holds the alarm screen's root RelativeLayout and seven child views found once by id, built
 * either by inflating the layout or by binding a view that already exists.
 */
package com.garlano.alarm.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import radio.alarm.clock.R;

/**
 * View binding of fragment_alarm: the alarm list, the next-alarm text, the fix-permissions banner and the add button.
 */
public final class FragmentAlarmBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView tvNextAlarm;
    /**
     * Typed as plain View, so the banner's layout may use any view class.
     */
    public final View permissionContainer;
    public final RecyclerView rvAlarms;
    public final ProgressBar pbLoading;
    public final TextView tvError;
    public final TextView tvEmpty;
    public final FloatingActionButton fabAddAlarm;

    /**
     * Private, reached only through bind.
     */
    private FragmentAlarmBinding(RelativeLayout root, TextView tvNextAlarm, View permissionContainer, RecyclerView rvAlarms,
            ProgressBar pbLoading, TextView tvError, TextView tvEmpty, FloatingActionButton fabAddAlarm) {
        this.root = root;
        this.tvNextAlarm = tvNextAlarm;
        this.permissionContainer = permissionContainer;
        this.rvAlarms = rvAlarms;
        this.pbLoading = pbLoading;
        this.tvError = tvError;
        this.tvEmpty = tvEmpty;
        this.fabAddAlarm = fabAddAlarm;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentAlarmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params while attaching is left to the next step; parent
        // must not be null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_alarm, parent, false);
        if (attachToParent) {
            // addView appends, so the new view becomes parent's last child.
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentAlarmBinding bind(View view) {
        // view must be the RelativeLayout root; an id not found in it leaves that field null.
        return new FragmentAlarmBinding((RelativeLayout) view, view.findViewById(R.id.tv_next_alarm),
                view.findViewById(R.id.permission_container), view.findViewById(R.id.rv_alarms),
                view.findViewById(R.id.pb_loading), view.findViewById(R.id.tv_error), view.findViewById(R.id.tv_empty),
                view.findViewById(R.id.fab_add_alarm));
    }
}
