/*
 * Binds the mini player view: the root plus eight child views, four image buttons, a loading
 * image, a container, and a title and subtitle. The constructor does every id lookup, so bind only
 * wraps the view.
 */
package com.garlano.alarm.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import radio.alarm.clock.R;

/** View binding of fragment_mini_player. */
public final class FragmentMiniPlayerBinding implements ViewBinding {
    /**
     * Typed as View, so the layout's root may be any view class and no cast is made.
     */
    public final View root;
    public final ImageButton ibIconPlayPause;
    public final ImageButton ibIconFav;
    public final ImageButton ibIconAlarm;
    public final ImageButton ibIconSleepTimer;
    public final ImageView ivLoading;
    public final View playerContainer;
    public final TextView tvPlayerTitle;
    public final TextView tvPlayerSubtitle;

    private FragmentMiniPlayerBinding(View root) {
        this.root = root;
        // A missing id leaves its field null.
        this.ibIconPlayPause = root.findViewById(R.id.ib_icon_play_pause);
        this.ibIconFav = root.findViewById(R.id.ib_icon_fav);
        this.ibIconAlarm = root.findViewById(R.id.ib_icon_alarm);
        this.ibIconSleepTimer = root.findViewById(R.id.ib_icon_sleep_timer);
        this.ivLoading = root.findViewById(R.id.iv_loading);
        this.playerContainer = root.findViewById(R.id.player_container);
        this.tvPlayerTitle = root.findViewById(R.id.tv_player_title);
        this.tvPlayerSubtitle = root.findViewById(R.id.tv_player_subtitle);
    }

    public static FragmentMiniPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params and attached by hand only when asked; parent must
        // be non-null then.
        View view = inflater.inflate(R.layout.fragment_mini_player, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentMiniPlayerBinding bind(View view) {
        // No checks: a view from another layout yields null fields.
        return new FragmentMiniPlayerBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
