/*
 * Holds the views of the device-song list layout so a screen can switch between them without
 * searching the tree: the list, the loading spinner, the empty-list view and the storage prompt
 * with its settings button. inflate creates the layout and hands its root to bind, which finds
 * every child by id once.
 */
package com.garlano.alarm.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import radio.alarm.clock.R;

/**
 * View binding of fragment_sound_items_device_songs as the sleep timer's device-song tab names its views: the
 * song list, its spinner, the empty view and the storage-permission prompt with its button.
 */
public final class FragmentSoundItemsDeviceSongsBinding implements ViewBinding {
    /**
     * Kept as a plain View, so bind accepts whatever root type the layout uses without a cast.
     */
    public final View root;
    public final Button btnSongsStorageSettings;
    public final FrameLayout llEmptyList;
    public final LinearLayout llSongsStorage;
    public final ProgressBar progress;
    public final RecyclerView rvItems;

    private FragmentSoundItemsDeviceSongsBinding(View root, Button btnSongsStorageSettings, FrameLayout llEmptyList,
            LinearLayout llSongsStorage, ProgressBar progress, RecyclerView rvItems) {
        this.root = root;
        this.btnSongsStorageSettings = btnSongsStorageSettings;
        this.llEmptyList = llEmptyList;
        this.llSongsStorage = llSongsStorage;
        this.progress = progress;
        this.rvItems = rvItems;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentSoundItemsDeviceSongsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_sound_items_device_songs, parent, attachToParent);
        // LayoutInflater returns the parent when attaching, so the new layout is read back as the
        // parent's last child; otherwise the inflated view is itself the root.
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
    }

    public static FragmentSoundItemsDeviceSongsBinding bind(View view) {
        // findViewById returns null for an id the layout lacks, and that null is stored in the
        // field as it is.
        return new FragmentSoundItemsDeviceSongsBinding(view, view.findViewById(R.id.btn_songs_storage_settings),
                view.findViewById(R.id.ll_empty_list), view.findViewById(R.id.ll_songs_storage),
                view.findViewById(R.id.progress), view.findViewById(R.id.rv_items));
    }
}
