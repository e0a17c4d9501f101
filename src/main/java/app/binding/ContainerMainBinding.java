/*
 * Binds the main activity's layout: a ConstraintLayout holding the navigation host frame, a banner
 * area, a divider, the bottom navigation bar and the mini player frame. inflate builds
 * activity_main without a parent and passes it to bind. bind looks each part up by id and feeds
 * the results to the constructor in a fixed order. The field names do not follow the constructor's
 * parameter names, so the order of bind's arguments decides which frame lands in which field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ContainerMainBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * contentFrame is the nav_host_container frame, which reaches it through the constructor's
     * fragmentContainer parameter.
     */
    @androidx.annotation.NonNull
    public final FrameLayout contentFrame;
    @androidx.annotation.NonNull
    public final View divider;
    @androidx.annotation.NonNull
    public final BottomNavigationView bottomNavigation;
    /**
     * fragmentContainer is the mini_player_container frame, passed as the last argument; it is not
     * the nav host frame.
     */
    @androidx.annotation.NonNull
    public final FrameLayout fragmentContainer;

    public ContainerMainBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull FrameLayout fragmentContainer, @androidx.annotation.NonNull RelativeLayout header, @androidx.annotation.Nullable View divider, @androidx.annotation.NonNull BottomNavigationView bottomNavigation, @androidx.annotation.NonNull FrameLayout contentContainer)
    {
        this.root = rootView;
        this.contentFrame = fragmentContainer;
        // divider is marked nullable at the parameter, so a layout without that view leaves it
        // null.
        this.divider = divider;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = contentContainer;
    }

    /** activity_main: the NavHostFragment frame, the banner, the mini player frame and the bottom bar. */
    @androidx.annotation.NonNull
    public static ContainerMainBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater)
    {
        return bind(inflater.inflate(radio.alarm.clock.R.layout.activity_main, null, false));
    }

    @androidx.annotation.NonNull
    public static ContainerMainBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // No lookup is checked here, so an id absent from the layout is stored as null, and the
        // root cast requires a ConstraintLayout.
        return new ContainerMainBinding((ConstraintLayout) rootView,
                rootView.findViewById(radio.alarm.clock.R.id.nav_host_container),
                rootView.findViewById(radio.alarm.clock.R.id.banner_container),
                rootView.findViewById(radio.alarm.clock.R.id.divider),
                rootView.findViewById(radio.alarm.clock.R.id.bottom_navigation),
                rootView.findViewById(radio.alarm.clock.R.id.mini_player_container));
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
