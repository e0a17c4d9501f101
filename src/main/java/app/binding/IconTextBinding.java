package app.binding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title and subtitle row with an optional image button. imageButton may be null and must be
 * checked before use.
 */
public final class IconTextBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.Nullable
    public final ImageButton imageButton;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final TextView subtitleView;

    public IconTextBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.Nullable ImageButton imageButton, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView)
    {
        this.root = rootView;
        this.imageButton = imageButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
