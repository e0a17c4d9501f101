package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Root binding for the main container: two frame layouts, a divider and a bottom navigation bar
 * under a ConstraintLayout.
 */
public final class ContainerMainBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull
    public final FrameLayout contentFrame;
    @androidx.annotation.NonNull
    public final View divider;
    @androidx.annotation.NonNull
    public final BottomNavigationView bottomNavigation;
    @androidx.annotation.NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Field and parameter names cross over. contentFrame receives fragmentContainer and
     * fragmentContainer receives contentContainer, so the two FrameLayouts must be passed in this
     * order.
     */
    public ContainerMainBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull FrameLayout fragmentContainer, @androidx.annotation.NonNull RelativeLayout header, @androidx.annotation.Nullable View divider, @androidx.annotation.NonNull BottomNavigationView bottomNavigation, @androidx.annotation.NonNull FrameLayout contentContainer)
    {
        this.root = rootView;
        this.contentFrame = fragmentContainer;
        this.divider = divider;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = contentContainer;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
