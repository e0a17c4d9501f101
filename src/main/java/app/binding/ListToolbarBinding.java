/*
 * Holds the views of a list screen with a toolbar: a LinearLayout root, a RecyclerView, a Toolbar
 * and an optional progress bar, each stored as passed to the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ListToolbarBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final LinearLayout root;
    /**
     * progressBar may be null when the caller has none to pass, while the other views are marked
     * non-null.
     */
    @androidx.annotation.Nullable
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    public ListToolbarBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.Nullable ProgressBar progressBar, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull Toolbar toolbar)
    {
        this.root = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
