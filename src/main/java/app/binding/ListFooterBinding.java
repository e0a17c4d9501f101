package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the footer list views, set once in the constructor.
 */
public final class ListFooterBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageButton actionButton;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ListFooterBinding(LinearLayout linearLayout, ImageButton shuffleButton,
            RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootLayout = linearLayout;
        // actionButton holds the single ImageButton argument. titleView and subtitleView take the
        // two TextViews in that order.
        this.actionButton = shuffleButton;
        this.recyclerView = recyclerView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
