/*
 * Binds a generic sound list screen from fragment_sound_items_generic: a progress view and a
 * RecyclerView under a RelativeLayout root. inflate builds the view and calls bind. bind requires
 * both views and throws a NullPointerException naming the first one missing, and the constructor
 * stores each view under two names that share one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import radio.alarm.clock.R;

public final class SoundGenericFragmentBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.Nullable
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    /** The same views under the names of their layout ids, as the state observers read them. */
    public final ProgressBar progress;
    public final RecyclerView rvItems;

    public SoundGenericFragmentBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.Nullable ProgressBar progressBar, @androidx.annotation.NonNull RecyclerView recyclerView)
    {
        this.root = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.progress = progressBar;
        this.rvItems = recyclerView;
    }

    /**
     * Inflating against container without attaching keeps the root's layout_* attributes;
     * attachToParent true requires a non-null container.
     */
    @androidx.annotation.NonNull
    public static SoundGenericFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, boolean attachToParent)
    {
        android.view.View root = inflater.inflate(R.layout.fragment_sound_items_generic, container, false);
        if(attachToParent)
        {
            container.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SoundGenericFragmentBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // progress is looked up before rv_items, so a layout lacking both reports progress.
        int id;
        missingId:
        {
            id = R.id.progress;
            ProgressBar progressBar = rootView.findViewById(id);
            if(progressBar != null)
            {
                id = R.id.rv_items;
                RecyclerView recyclerView = rootView.findViewById(id);
                if(recyclerView != null)
                {
                    // Both views were found; the root must be a RelativeLayout or the cast throws.
                    return new SoundGenericFragmentBinding((RelativeLayout) rootView, progressBar, recyclerView);
                }
            }
        }
        // Converts the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
