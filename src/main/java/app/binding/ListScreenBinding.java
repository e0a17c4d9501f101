package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a list screen. Fields are final and assigned once, in argument order, by the
 * constructor.
 */
public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public ListScreenBinding(RelativeLayout relativeLayout, ProgressBar progressBar2,
            RecyclerView recyclerView2, TextView textView, TextView textView2) {
        this.rootLayout = relativeLayout;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.titleView = textView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
