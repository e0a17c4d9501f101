/*
 * Binds a radio station tile from radio_item_grid: an icon and a title under a
 * SquareRelativeLayout root. inflate builds the tile and calls bind. bind looks the two views up
 * and passes them to the constructor, which exposes each under two names that share one object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlano.alarm.radio.ui.base.layout.SquareRelativeLayout;

public final class SquareItemBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final SquareRelativeLayout root;
    @androidx.annotation.NonNull
    public final ImageView imageView;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.Nullable
    public final View divider;
    /** The names CountryRadiosAdapter reads. */
    public final ImageView ivIcon;
    public final TextView tvTitle;

    /**
     * ivIcon and tvTitle are the same views as imageView and titleView.
     */
    public SquareItemBinding(@androidx.annotation.NonNull SquareRelativeLayout rootView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.Nullable View divider)
    {
        this.root = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.divider = divider;
        this.ivIcon = imageView;
        this.tvTitle = titleView;
    }

    /** Inflates radio_item_grid: a station tile. */
    @androidx.annotation.NonNull
    public static SquareItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the tile's layout_* attributes;
        // attachToParent true requires a non-null parent.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.radio_item_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SquareItemBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // The root must be a SquareRelativeLayout or the cast throws. divider is passed as null,
        // so tiles built here have no divider, and a missing id leaves its field null.
        return new SquareItemBinding((SquareRelativeLayout) view, view.findViewById(radio.alarm.clock.R.id.iv_icon),
                view.findViewById(radio.alarm.clock.R.id.tv_title), null);
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
