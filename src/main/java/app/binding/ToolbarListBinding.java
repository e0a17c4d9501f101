package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a toolbar, a list and a title under a linear root. Fields are set once and never
 * reassigned.
 */
public final class ToolbarListBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleView;

    public ToolbarListBinding(LinearLayout linearLayout, RecyclerView recyclerView2, Toolbar toolbar,
            TextView textView) {
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar;
        this.titleView = textView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
