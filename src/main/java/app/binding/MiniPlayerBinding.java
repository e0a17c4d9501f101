/*
 * Holds the views of a compact player bar: three transport buttons, a fourth button, artwork, an
 * inner container and two text lines. It has no inflate or bind method, so the caller must find
 * each view and pass it in. getRoot returns the outer layout.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MiniPlayerBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final ImageButton previousButton;
    public final ImageButton playPauseButton;
    public final ImageButton nextButton;
    public final ImageButton shuffleButton;
    public final ImageView artworkView;
    public final RelativeLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * The order of the four ImageButton parameters decides which one becomes previous, play/pause,
     * next and shuffle. All four have the same type, so the compiler cannot catch a swap.
     */
    public MiniPlayerBinding(RelativeLayout relativeLayout, ImageButton imageButton,
            ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4,
            ImageView imageView, RelativeLayout relativeLayout2, TextView textView,
            TextView textView2) {
        this.rootLayout = relativeLayout;
        this.previousButton = imageButton;
        this.playPauseButton = imageButton2;
        this.nextButton = imageButton3;
        this.shuffleButton = imageButton4;
        this.artworkView = imageView;
        this.container = relativeLayout2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        // This is the outer RelativeLayout, not the inner container field.
        return rootLayout;
    }
}
