/*
 * Holds a list screen's RelativeLayout root, a RecyclerView, a Toolbar, an optional progress bar
 * and a nested sound row binding, each stored as passed to the constructor.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ListWithToolbarBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.Nullable
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    /**
     * soundItem is a nested SoundItemBinding, so that row's views are reached through it, for
     * example soundItem.nameView.
     */
    @androidx.annotation.NonNull
    public final SoundItemBinding soundItem;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    public ListWithToolbarBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.Nullable ProgressBar progressBar, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull SoundItemBinding soundItem, @androidx.annotation.NonNull Toolbar toolbar)
    {
        this.root = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.soundItem = soundItem;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
