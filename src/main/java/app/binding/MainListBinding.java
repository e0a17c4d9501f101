/*
 * Groups the views of a list screen under a RelativeLayout root: a floating action button, a
 * progress bar, an empty-state layout, a RecyclerView and three TextViews. Only the constructor
 * fills it, copying the chosen arguments into fields unchanged.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainListBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final FloatingActionButton actionButton;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    /**
     * emptyView is a RelativeLayout separate from the RecyclerView, so the empty state and the
     * list can be shown or hidden independently.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout emptyView;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final TextView subtitleView;
    @androidx.annotation.NonNull
    public final TextView actionView;

    /**
     * Of the twelve arguments, fields come from the first, second and sixth through eleventh.
     * titleView, subtitleView and actionView take the three TextViews that directly follow
     * recyclerView, in that order.
     */
    public MainListBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull FloatingActionButton actionButton, @androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView imageView1, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull RelativeLayout emptyView, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView, @androidx.annotation.NonNull TextView actionView, @androidx.annotation.NonNull TextView textView)
    {
        this.root = rootView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
