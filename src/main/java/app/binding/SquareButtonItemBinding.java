/*
 * Groups a square tile's views under a SquareRelativeLayout root: an image button, an image, a
 * title, a subtitle and an optional divider. Only the constructor fills it, storing each argument
 * unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlano.alarm.radio.ui.base.layout.SquareRelativeLayout;

public final class SquareButtonItemBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final SquareRelativeLayout root;
    @androidx.annotation.NonNull
    public final ImageButton imageButton;
    @androidx.annotation.NonNull
    public final ImageView imageView;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final TextView subtitleView;
    /**
     * divider may be null, so code that styles it must check first.
     */
    @androidx.annotation.Nullable
    public final View divider;

    /**
     * Arguments map in order to the same-named fields.
     */
    public SquareButtonItemBinding(@androidx.annotation.NonNull SquareRelativeLayout rootView, @androidx.annotation.NonNull ImageButton imageButton, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView, @androidx.annotation.Nullable View divider)
    {
        this.root = rootView;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
