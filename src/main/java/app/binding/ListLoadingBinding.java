package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a list with a progress bar and a title. Fields are final and assigned only by
 * the constructor.
 */
public final class ListLoadingBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public ListLoadingBinding(RelativeLayout relativeLayout, ProgressBar progressBar2,
            RecyclerView recyclerView2, TextView textView) {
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
