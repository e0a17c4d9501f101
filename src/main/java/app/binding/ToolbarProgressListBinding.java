/*
 * Holds the root, progress bar, list and toolbar of a list screen under a toolbar. It has no
 * inflate or bind method, so the caller finds the views and passes them in. getRoot returns the
 * root LinearLayout.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarProgressListBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ToolbarProgressListBinding(LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView,
            Toolbar toolbar) {
        this.rootLayout = linearLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
