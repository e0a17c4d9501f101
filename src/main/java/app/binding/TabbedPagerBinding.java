/*
 * Inflates the radio screen and keeps its tab strip, view pager and an included search bar in
 * fields. bind finds the search-bar container, builds a FrameHolderBinding from it and two of its
 * children, then finds the tabs and pager and calls the constructor. Each field also has an alias
 * under the name the radio fragment reads, so radioTabs and tabLayout refer to one TabLayout.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final FrameHolderBinding includedBinding;
    /** The names RadioFragment reads: radio_tabs, radio_view_pager, the search_bar include. */
    public final TabLayout radioTabs;
    public final ViewPager radioViewPager;
    public final FrameHolderBinding searchBar;

    /**
     * The last parameter receives the same root view in bind.
     */
    public TabbedPagerBinding(RelativeLayout relativeLayout, TabLayout tabLayout, ViewPager viewPager,
            FrameHolderBinding frameHolderBinding, RelativeLayout relativeLayout2) {
        this.rootLayout = relativeLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.includedBinding = frameHolderBinding;
        this.radioTabs = tabLayout;
        this.radioViewPager = viewPager;
        this.searchBar = frameHolderBinding;
    }

    /** Inflates fragment_radio: the radio screen. */
    @androidx.annotation.NonNull
    public static TabbedPagerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; addView runs only when attachToParent is true, and then parent must
        // not be null.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.fragment_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TabbedPagerBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // If the layout lacks search_bar, this is null and the next statement's findViewById
        // throws a NullPointerException.
        android.widget.FrameLayout searchBar = view.findViewById(radio.alarm.clock.R.id.search_bar);
        // iv_search_icon and tv_search_hint are searched inside the search bar only, not in the
        // whole screen; the second argument is passed as null.
        FrameHolderBinding searchBarBinding = new FrameHolderBinding(searchBar, null,
                searchBar.findViewById(radio.alarm.clock.R.id.iv_search_icon),
                searchBar.findViewById(radio.alarm.clock.R.id.tv_search_hint));
        // The cast requires a RelativeLayout root, and the root is also passed again as the last
        // argument.
        return new TabbedPagerBinding((RelativeLayout) view, view.findViewById(radio.alarm.clock.R.id.radio_tabs),
                view.findViewById(radio.alarm.clock.R.id.radio_view_pager), searchBarBinding, (RelativeLayout) view);
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
