/*
 * Inflates the full search-results layout and keeps its list, toolbar and message text in fields.
 * inflate creates the view tree and passes the root to bind, which finds each child by id and
 * calls the constructor. The list and text are also stored under the layout-id names the results
 * fragment reads, and each name in a pair refers to the same view.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleView;
    /** The names SearchResultsFullFragment reads. */
    public final RecyclerView rvItems;
    public final TextView tvRequestMessage;

    /**
     * The argument order in bind, rv_items then toolbar then tv_request_message, must follow this
     * parameter order.
     */
    public ToolbarListBinding(LinearLayout linearLayout, RecyclerView recyclerView2, Toolbar toolbar,
            TextView textView) {
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar;
        this.titleView = textView;
        this.rvItems = recyclerView2;
        this.tvRequestMessage = textView;
    }

    /** Inflates fragment_search_results_full: all results of a search. */
    @androidx.annotation.NonNull
    public static ToolbarListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding by hand gives bind the layout root. If attachToParent is
        // true, parent must not be null.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.fragment_search_results_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ToolbarListBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // A LinearLayout root is required by the cast; an id missing from the layout leaves that
        // field null.
        return new ToolbarListBinding((LinearLayout) view, view.findViewById(radio.alarm.clock.R.id.rv_items),
                view.findViewById(radio.alarm.clock.R.id.toolbar), view.findViewById(radio.alarm.clock.R.id.tv_request_message));
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
