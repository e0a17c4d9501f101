package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlano.alarm.radio.ui.base.layout.SquareRelativeLayout;

/**
 * Square tile with an image and a title under a SquareRelativeLayout root. divider may be null and
 * must be checked before use.
 */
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

    public SquareItemBinding(@androidx.annotation.NonNull SquareRelativeLayout rootView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.Nullable View divider)
    {
        this.root = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.divider = divider;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
