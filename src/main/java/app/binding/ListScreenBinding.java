/*
 * Inflates one tab of the radio screen and keeps its progress bar, list and empty-state text in
 * fields. inflate creates the view tree and hands the root to bind, which finds the children by
 * id. Each view is stored under a generic name and under the layout-id name the tab fragment
 * reads. The paired names refer to one object, so showing or hiding the view through one name
 * affects the other.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    /** The names RadioTabItemFragment reads: rv_items, pb_loading, tv_empty. */
    public final RecyclerView rvItems;
    public final ProgressBar pbLoading;
    public final TextView tvEmpty;

    /**
     * The argument order must stay the same as in bind: root, progress bar, list, then the text
     * views.
     */
    public ListScreenBinding(RelativeLayout relativeLayout, ProgressBar progressBar2,
            RecyclerView recyclerView2, TextView textView, TextView textView2) {
        this.rootLayout = relativeLayout;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.titleView = textView;
        this.rvItems = recyclerView2;
        this.pbLoading = progressBar2;
        this.tvEmpty = textView;
    }

    /** Inflates fragment_radio_tab_item: one tab of the radio screen. */
    @androidx.annotation.NonNull
    public static ListScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand only when asked, so bind always
        // receives the layout's own root.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.fragment_radio_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ListScreenBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // tv_empty is looked up once and passed for both text parameters, so titleView and tvEmpty
        // end up as the same TextView.
        TextView empty = view.findViewById(radio.alarm.clock.R.id.tv_empty);
        // The cast needs a RelativeLayout root; a missing pb_loading or rv_items id leaves that
        // field null.
        return new ListScreenBinding((RelativeLayout) view, view.findViewById(radio.alarm.clock.R.id.pb_loading),
                view.findViewById(radio.alarm.clock.R.id.rv_items), empty, empty);
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
