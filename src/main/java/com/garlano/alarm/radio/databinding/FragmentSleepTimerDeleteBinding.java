/*
 * Binds the timer delete screen: root LinearLayout, toolbar, list and progress bar, from a fresh
 * inflation or a view that already exists.
 */
package com.garlano.alarm.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import radio.alarm.clock.R;

/**
 * View binding of fragment_sleep_timer_delete: the toolbar with the confirm item over the list of timers.
 */
public final class FragmentSleepTimerDeleteBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar tbDeleteToolbar;
    public final RecyclerView rvTimers;
    public final ProgressBar pbLoading;

    /**
     * Private; bind is the only caller.
     */
    private FragmentSleepTimerDeleteBinding(LinearLayout root, Toolbar tbDeleteToolbar, RecyclerView rvTimers,
            ProgressBar pbLoading) {
        this.root = root;
        this.tbDeleteToolbar = tbDeleteToolbar;
        this.rvTimers = rvTimers;
        this.pbLoading = pbLoading;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentSleepTimerDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attaching, the inflater returns parent, so the new view is recovered below as its
        // last child; without attaching, the inflated view itself is bound.
        View view = inflater.inflate(R.layout.fragment_sleep_timer_delete, parent, attachToParent);
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
    }

    public static FragmentSleepTimerDeleteBinding bind(View view) {
        // The root must be a LinearLayout, unlike the RelativeLayout of the sibling screens; ids
        // missing from it leave null fields.
        return new FragmentSleepTimerDeleteBinding((LinearLayout) view, view.findViewById(R.id.tb_delete_toolbar),
                view.findViewById(R.id.rv_timers), view.findViewById(R.id.pb_loading));
    }
}
