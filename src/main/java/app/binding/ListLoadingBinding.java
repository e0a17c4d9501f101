/*
 * Inflates the country-selection layout and keeps its progress bar, list and message text in
 * fields. inflate creates the view tree and passes its root to bind, which finds the children by
 * id and calls the constructor. Each view is kept twice, under a generic name and under the name
 * the fragment reads, and both names refer to the same object.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListLoadingBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    /** The names ChangeCountryFragment reads. */
    public final RecyclerView rvItems;
    public final ProgressBar pbLoading;
    public final TextView tvRequestMessage;

    /**
     * The constructor takes the progress bar before the list, the same order bind passes
     * pb_loading and rv_items in.
     */
    public ListLoadingBinding(RelativeLayout relativeLayout, ProgressBar progressBar2,
            RecyclerView recyclerView2, TextView textView) {
        this.rootLayout = relativeLayout;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.titleView = textView;
        this.rvItems = recyclerView2;
        this.pbLoading = progressBar2;
        this.tvRequestMessage = textView;
    }

    /** Inflates fragment_change_country: the country dialog. */
    @androidx.annotation.NonNull
    public static ListLoadingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, and the manual addView makes sure the fragment gets the
        // layout root instead of the parent. With attachToParent true, parent must not be null.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.fragment_change_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ListLoadingBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // The cast requires a RelativeLayout root; an id that is not in the layout gives a null
        // field instead of an error.
        return new ListLoadingBinding((RelativeLayout) view, view.findViewById(radio.alarm.clock.R.id.pb_loading),
                view.findViewById(radio.alarm.clock.R.id.rv_items), view.findViewById(radio.alarm.clock.R.id.tv_request_message));
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
