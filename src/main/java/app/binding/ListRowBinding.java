package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Single list row: an icon and a title under a LinearLayout root. iconView is filled from the
 * imageView parameter.
 */
public final class ListRowBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final LinearLayout root;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final TextView titleView;

    public ListRowBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView titleView)
    {
        this.root = rootView;
        this.iconView = imageView;
        this.titleView = titleView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
