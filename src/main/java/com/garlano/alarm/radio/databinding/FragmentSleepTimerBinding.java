/*
 * Binds the sleep timer list screen: root RelativeLayout, add button, progress bar, list and the
 * empty and error texts, from a fresh inflation or a view that already exists.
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
 * View binding of fragment_sleep_timer: the sleep timer list with its add button.
 */
public final class FragmentSleepTimerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FloatingActionButton fabAddTimer;
    public final ProgressBar pbLoading;
    public final RecyclerView rvTimers;
    public final TextView tvEmpty;
    public final TextView tvError;

    private FragmentSleepTimerBinding(RelativeLayout root, FloatingActionButton fabAddTimer, ProgressBar pbLoading,
            RecyclerView rvTimers, TextView tvEmpty, TextView tvError) {
        this.root = root;
        this.fabAddTimer = fabAddTimer;
        this.pbLoading = pbLoading;
        this.rvTimers = rvTimers;
        this.tvEmpty = tvEmpty;
        this.tvError = tvError;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentSleepTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here the inflater attaches when asked, and then returns parent rather than the new view.
        View view = inflater.inflate(R.layout.fragment_sleep_timer, parent, attachToParent);
        // So the new view is taken as parent's last child: with two children before, it sits at
        // index 2, which is getChildCount() - 1 = 3 - 1. parent is only read when attachToParent
        // is true.
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
    }

    public static FragmentSleepTimerBinding bind(View view) {
        // view must be a RelativeLayout; ids missing from it leave null fields.
        return new FragmentSleepTimerBinding((RelativeLayout) view, view.findViewById(R.id.fab_add_timer),
                view.findViewById(R.id.pb_loading), view.findViewById(R.id.rv_timers),
                view.findViewById(R.id.tv_empty), view.findViewById(R.id.tv_error));
    }
}
