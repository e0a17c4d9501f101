/*
 * Holds the views of the after-dismiss station screen: the toolbar, the included None row, the
 * station list and the progress bar. inflate creates the layout, adds it to the parent itself when
 * asked, and builds the binding from it; the private constructor is reached only through inflate.
 */
package com.garlano.alarm.radio.ui.screens.alarm.detail.stationdismiss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.SoundItemBinding;
import radio.alarm.clock.R;

/**
 * View binding of fragment_alarm_detail_station_dismiss: the toolbar, the "None" row and the stations.
 */
public final class FragmentAlarmDetailStationDismissBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final SoundItemBinding selectionNone;
    public final RecyclerView radioStations;
    public final ProgressBar progress;

    private FragmentAlarmDetailStationDismissBinding(View view) {
        // The root must be a LinearLayout or the cast throws.
        this.root = (LinearLayout) view;
        this.toolbar = view.findViewById(R.id.toolbar);
        // The None row is an included layout, so it is wrapped in its own SoundItemBinding instead
        // of kept as a bare view.
        this.selectionNone = SoundItemBinding.bind(view.findViewById(R.id.selection_none));
        this.radioStations = view.findViewById(R.id.radio_stations);
        this.progress = view.findViewById(R.id.progress);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentAlarmDetailStationDismissBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_alarm_detail_station_dismiss, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentAlarmDetailStationDismissBinding(view);
    }
}
