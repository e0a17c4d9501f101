/*
 * Holds a tabbed screen's RelativeLayout root, its TabLayout, a StableViewPager and a Toolbar,
 * each stored as passed to the constructor.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.garlano.alarm.radio.ui.base.pager.StableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class TabsToolbarBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final TabLayout tabLayout;
    @androidx.annotation.NonNull
    public final StableViewPager viewPager;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    /**
     * The NonNull marks add no runtime check, so the caller must pass all four views.
     */
    public TabsToolbarBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull TabLayout tabLayout, @androidx.annotation.NonNull StableViewPager viewPager, @androidx.annotation.NonNull Toolbar toolbar)
    {
        this.root = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
