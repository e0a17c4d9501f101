/*
 * Holds an alarm card's root RelativeLayout, a nested AlarmDetailsBinding for its text rows, and
 * an image button; getRoot returns the RelativeLayout.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

public final class AlarmCardBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final AlarmDetailsBinding detailsBinding;
    @androidx.annotation.NonNull
    public final ImageButton imageButton;

    /**
     * Nothing here looks views up, so a caller must find the three views first; the NonNull marks
     * add no runtime check.
     */
    public AlarmCardBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AlarmDetailsBinding detailsBinding, @androidx.annotation.NonNull ImageButton imageButton)
    {
        this.root = rootView;
        this.detailsBinding = detailsBinding;
        this.imageButton = imageButton;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
