/*
 * Binds the alarm delete screen: its root RelativeLayout, toolbar, list and progress bar, either
 * from a fresh inflation or from a view that already exists.
 */
package com.garlano.alarm.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import radio.alarm.clock.R;

/**
 * View binding of fragment_alarm_delete: the toolbar with the confirm item, and the alarms to mark.
 */
public final class FragmentAlarmDeleteBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Toolbar tbDeleteToolbar;
    public final RecyclerView rvAlarms;
    /** The same list, under the name the state observer reads. */
    public final RecyclerView recyclerView;
    /**
     * Found by the id pb_loading, not by a name matching the field.
     */
    public final ProgressBar progressBar;

    private FragmentAlarmDeleteBinding(RelativeLayout root, Toolbar tbDeleteToolbar, RecyclerView rvAlarms, ProgressBar progressBar) {
        this.root = root;
        this.tbDeleteToolbar = tbDeleteToolbar;
        this.rvAlarms = rvAlarms;
        // Copying rvAlarms rather than looking the id up again makes the two fields one object by
        // construction.
        this.recyclerView = rvAlarms;
        this.progressBar = progressBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentAlarmDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached by the inflater; parent must
        // not be null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_alarm_delete, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentAlarmDeleteBinding bind(View view) {
        // view must be the RelativeLayout root; ids missing from it leave null fields.
        return new FragmentAlarmDeleteBinding((RelativeLayout) view, view.findViewById(R.id.tb_delete_toolbar),
                view.findViewById(R.id.rv_alarms), view.findViewById(R.id.pb_loading));
    }
}
