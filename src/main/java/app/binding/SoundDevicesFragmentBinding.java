/*
 * Binds the device songs screen from fragment_sound_items_device_songs: a RecyclerView of items, a
 * progress view, a songs-storage panel and an empty-list frame with a settings button. inflate
 * builds the view and calls bind. bind checks all five views in a fixed order, throws naming the
 * first one missing, and otherwise passes them to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import radio.alarm.clock.R;

public final class SoundDevicesFragmentBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final Button emptyButton;
    @androidx.annotation.NonNull
    public final FrameLayout emptyLayout;
    @androidx.annotation.NonNull
    public final LinearLayout songsStorageLayout;
    @androidx.annotation.Nullable
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    /** The same views under the names of their layout ids, as the state observer reads them. */
    public final ProgressBar progress;
    public final RecyclerView rvItems;
    public final LinearLayout llSongsStorage;
    public final FrameLayout llEmptyList;

    /**
     * Argument order is root, button, empty frame, storage panel, progress bar, RecyclerView. The
     * alias fields progress, rvItems, llSongsStorage and llEmptyList copy those same references.
     */
    public SoundDevicesFragmentBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull Button emptyButton, @androidx.annotation.NonNull FrameLayout emptyLayout, @androidx.annotation.NonNull LinearLayout songsStorageLayout, @androidx.annotation.Nullable ProgressBar progressBar, @androidx.annotation.NonNull RecyclerView recyclerView)
    {
        this.root = rootView;
        this.emptyButton = emptyButton;
        this.emptyLayout = emptyLayout;
        this.songsStorageLayout = songsStorageLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.progress = progressBar;
        this.rvItems = recyclerView;
        this.llSongsStorage = songsStorageLayout;
        this.llEmptyList = emptyLayout;
    }

    @androidx.annotation.NonNull
    public static SoundDevicesFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, boolean attachToParent)
    {
        // Inflating against container without attaching keeps the root's layout_* attributes;
        // attachToParent true requires a non-null container for addView.
        android.view.View root = inflater.inflate(R.layout.fragment_sound_items_device_songs, container, false);
        if(attachToParent)
        {
            container.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SoundDevicesFragmentBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        int id;
        missingId:
        {
            // Lookup order is btn_songs_storage_settings, ll_empty_list, ll_songs_storage,
            // progress, rv_items. The first null leaves the labelled block with id naming that
            // view.
            id = R.id.btn_songs_storage_settings;
            Button emptyButton = rootView.findViewById(id);
            if(emptyButton != null)
            {
                id = R.id.ll_empty_list;
                FrameLayout emptyLayout = rootView.findViewById(id);
                if(emptyLayout != null)
                {
                    id = R.id.ll_songs_storage;
                    LinearLayout songsStorageLayout = rootView.findViewById(id);
                    if(songsStorageLayout != null)
                    {
                        // progress must exist here even though the progressBar field is marked
                        // nullable; a layout without it makes bind throw.
                        id = R.id.progress;
                        ProgressBar progressBar = rootView.findViewById(id);
                        if(progressBar != null)
                        {
                            id = R.id.rv_items;
                            RecyclerView recyclerView = rootView.findViewById(id);
                            if(recyclerView != null)
                            {
                                // Reaching here means all five lookups succeeded; the root must be
                                // a RelativeLayout or the cast throws.
                                return new SoundDevicesFragmentBinding((RelativeLayout) rootView,
                                        emptyButton,
                                        emptyLayout,
                                        songsStorageLayout,
                                        progressBar,
                                        recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // The failed id is turned into its package:type/entry name for the message, so a layout
        // missing ll_songs_storage reports that name.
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
