/*
 * Inflates the short search-results layout and keeps its button, list and two text views in
 * fields. inflate builds the view tree and passes the root to bind, which looks each child up by
 * id and hands the views to the constructor. Every view is stored under two names: a generic one
 * and the layout-id name the fragment uses. Both fields of a pair point to the same view object.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListFooterBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageButton actionButton;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    /** The names SearchResultsShortFragment reads. */
    public final ImageButton ibShowMore;
    public final RecyclerView rvItems;
    public final TextView tvScreenTitle;
    public final TextView tvRequestMessage;

    /**
     * The parameter order must match the argument order in bind, because it decides which found
     * view lands in which pair of fields.
     */
    public ListFooterBinding(LinearLayout linearLayout, ImageButton shuffleButton,
            RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootLayout = linearLayout;
        this.actionButton = shuffleButton;
        this.recyclerView = recyclerView;
        this.titleView = textView;
        this.subtitleView = textView2;
        // These four fields repeat the four above, so a change made through ibShowMore also shows
        // through actionButton.
        this.ibShowMore = shuffleButton;
        this.rvItems = recyclerView;
        this.tvScreenTitle = textView;
        this.tvRequestMessage = textView2;
    }

    /** Inflates fragment_search_results_short: the first results of a search. */
    @androidx.annotation.NonNull
    public static ListFooterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView means the inflated root, not the
        // parent, goes to bind. If attachToParent is true while parent is null, addView throws a
        // NullPointerException.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.fragment_search_results_short, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ListFooterBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // The cast throws ClassCastException if the layout root is not a LinearLayout; an id
        // missing from the layout gives null from findViewById and a null field.
        return new ListFooterBinding((LinearLayout) view, view.findViewById(radio.alarm.clock.R.id.ib_show_more),
                view.findViewById(radio.alarm.clock.R.id.rv_items), view.findViewById(radio.alarm.clock.R.id.tv_screen_title),
                view.findViewById(radio.alarm.clock.R.id.tv_request_message));
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
