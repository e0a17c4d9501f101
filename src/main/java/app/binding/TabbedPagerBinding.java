package app.binding;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tab strip, the pager and the binding of the included frame holder, all set once in the
 * constructor.
 */
public final class TabbedPagerBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final FrameHolderBinding includedBinding;

    public TabbedPagerBinding(RelativeLayout relativeLayout, TabLayout tabLayout, ViewPager viewPager,
            FrameHolderBinding frameHolderBinding, RelativeLayout relativeLayout2) {
        this.rootLayout = relativeLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.includedBinding = frameHolderBinding;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
