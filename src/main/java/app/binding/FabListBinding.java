/*
 * Holds direct references to the views of a screen with a floating action button, a progress bar,
 * a list and two text lines, so callers use fields instead of repeated lookups. It has no inflate
 * or bind method: whoever creates it must find the views first and hand them to the constructor.
 * getRoot returns the root layout for attaching to a fragment or activity.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabListBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final FloatingActionButton fab;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;

    public FabListBinding(RelativeLayout relativeLayout, FloatingActionButton floatingActionButton,
            LinearLayout fastScroller, ProgressBar progressBar, RecyclerView recyclerView,
            TextView textView, TextView textView2) {
        this.rootLayout = relativeLayout;
        this.fab = floatingActionButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        // getRoot is the ViewBinding contract; the result is the first constructor argument, so it
        // is non-null only if the caller passed a non-null root.
        return rootLayout;
    }
}
