/*
 * Groups a row's root RelativeLayout, two image buttons, and a title and a subtitle TextView for
 * typed access. Only the constructor fills it, storing each argument unchanged, and getRoot
 * returns the RelativeLayout.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ButtonRowBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final ImageButton firstButton;
    @androidx.annotation.NonNull
    public final ImageButton secondButton;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final TextView subtitleView;

    /**
     * The NonNull marks are annotations with no runtime check, so the caller must ensure each view
     * exists.
     */
    public ButtonRowBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageButton firstButton, @androidx.annotation.NonNull ImageButton secondButton, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView)
    {
        this.root = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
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
