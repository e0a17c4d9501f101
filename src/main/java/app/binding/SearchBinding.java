package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Holds the search screen views. Only the arguments copied below are kept.
 */
public final class SearchBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final EditText searchEditText;
    public final ImageButton clearButton;
    public final ProgressBar progressBar;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;

    public SearchBinding(RelativeLayout relativeLayout, EditText editText, CoordinatorLayout fastScroller,
            ImageButton imageButton, ImageButton imageButton2, ProgressBar progressBar,
            RelativeLayout relativeLayout2, FrameLayout toolbar, FrameLayout frameLayout,
            FrameLayout contentFrame) {
        this.rootLayout = relativeLayout;
        this.searchEditText = editText;
        this.clearButton = imageButton;
        this.progressBar = progressBar;
        // The three frames take the last three FrameLayout arguments in order, whatever their
        // parameter names say.
        this.firstFrame = toolbar;
        this.secondFrame = frameLayout;
        this.thirdFrame = contentFrame;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
