/*
 * Gives typed access to a header item's image button and three TextViews under a RelativeLayout
 * root. Only the constructor fills it, and getRoot returns that root.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemHeaderBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final ImageButton imageButton;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final TextView subtitleView;
    @androidx.annotation.NonNull
    public final TextView detailView;

    /**
     * Fields take the fifth, eighth, ninth and tenth arguments: imageButton, titleView,
     * subtitleView, and the last TextView, which becomes detailView.
     */
    public ItemHeaderBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull RelativeLayout relativeLayout, @androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull LinearLayout linearLayout2, @androidx.annotation.NonNull ImageButton imageButton, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView imageView1, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView, @androidx.annotation.NonNull TextView textView)
    {
        this.root = rootView;
        this.imageButton = imageButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = textView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
