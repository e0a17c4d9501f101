/*
 * Holds the list and loading spinner of the generic sound-item layout. inflate creates the layout
 * and passes its root to bind, which looks both children up by id once so callers reach them as
 * fields.
 */
package com.garlano.alarm.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import radio.alarm.clock.R;

/**
 * View binding of fragment_sound_items_generic as the sound-list tabs name its views: the list and its spinner.
 */
public final class FragmentSoundItemsGenericBinding implements ViewBinding {
    public final View root;
    public final ProgressBar progress;
    public final RecyclerView rvItems;

    private FragmentSoundItemsGenericBinding(View root, ProgressBar progress, RecyclerView rvItems) {
        this.root = root;
        this.progress = progress;
        this.rvItems = rvItems;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentSoundItemsGenericBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_sound_items_generic, parent, attachToParent);
        // When attaching, inflate returns the parent rather than the new layout, so the layout is
        // taken as the parent's newest child.
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
    }

    public static FragmentSoundItemsGenericBinding bind(View view) {
        // Either id missing from the layout leaves that field null.
        return new FragmentSoundItemsGenericBinding(view, view.findViewById(R.id.progress),
                view.findViewById(R.id.rv_items));
    }
}
