/*
 * Wraps an outer FrameLayout root and an optional inner FrameLayout; it is built only through the
 * constructor, and getRoot returns the outer frame.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class FrameHolderBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final FrameLayout root;
    /**
     * content may be null when the caller passes none, so it must be tested before use.
     */
    @androidx.annotation.Nullable
    public final FrameLayout content;

    public FrameHolderBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.Nullable FrameLayout content, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView titleView)
    {
        this.root = rootView;
        this.content = content;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
