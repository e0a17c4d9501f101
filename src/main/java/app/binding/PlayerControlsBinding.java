package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the player control views. Every field is final and set only in the constructor.
 */
public final class PlayerControlsBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;
    public final TextView timeView;

    public PlayerControlsBinding(FrameLayout frameLayout, Button button, Button button2,
            LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar,
            TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = frameLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.firstContainer = linearLayout;
        this.secondContainer = linearLayout2;
        this.progressBar = progressBar;
        // The four TextView arguments map by position to title, subtitle, duration and time.
        // Swapped arguments still compile but bind the wrong views.
        this.titleView = textView;
        this.subtitleView = textView2;
        this.durationView = textView3;
        this.timeView = textView4;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
