package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Scrollable screen with a toolbar, a progress bar and two nested FixNowBinding cards.
 */
public final class ScrollToolbarBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final FixNowBinding firstFixBinding;
    @androidx.annotation.NonNull
    public final FixNowBinding secondFixBinding;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final ScrollView scrollView;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    /**
     * The two FixNowBinding arguments share a type, so firstFixBinding and secondFixBinding are
     * set by position alone.
     */
    public ScrollToolbarBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.Nullable FixNowBinding firstFixBinding, @androidx.annotation.Nullable FixNowBinding secondFixBinding, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull ScrollView scrollView, @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.NonNull TextView titleView)
    {
        this.root = rootView;
        this.firstFixBinding = firstFixBinding;
        this.secondFixBinding = secondFixBinding;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
