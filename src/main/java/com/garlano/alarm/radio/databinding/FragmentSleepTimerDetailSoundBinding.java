/*
 * Wraps the inflated sleep-timer sound screen and keeps its toolbar, tab strip and pager as
 * fields. inflate builds the layout and hands its root to bind, which looks each child up by id
 * once, so callers read the fields instead of searching the tree again.
 */
package com.garlano.alarm.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import radio.alarm.clock.R;

/**
 * View binding of fragment_sleep_timer_detail_sound: a toolbar over the sound tabs and their pager.
 */
public final class FragmentSleepTimerDetailSoundBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final TabLayout tabsLayout;
    public final ViewPager tabsPager;

    private FragmentSleepTimerDetailSoundBinding(LinearLayout root, Toolbar toolbar, TabLayout tabsLayout,
            ViewPager tabsPager) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabsLayout = tabsLayout;
        this.tabsPager = tabsPager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentSleepTimerDetailSoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_sleep_timer_detail_sound, parent, attachToParent);
        // When attachToParent is true, LayoutInflater returns the parent, not the new layout, so
        // the layout is taken back as the parent's last child, where it was just added.
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
    }

    public static FragmentSleepTimerDetailSoundBinding bind(View view) {
        // The root must be a LinearLayout or the cast throws; an id missing from the layout leaves
        // its field null.
        return new FragmentSleepTimerDetailSoundBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
                view.findViewById(R.id.tabs_layout), view.findViewById(R.id.tabs_pager));
    }
}
