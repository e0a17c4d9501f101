/*
 * Inflates the search screen and keeps its text field, back button, progress bar and result frames
 * in fields. inflate creates the view tree and passes it to bind. bind looks up only four ids and
 * repeats some of them across several constructor parameters, so several fields share one view.
 * The layout-id names the search fragment reads are aliases of the generic fields.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SearchBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final EditText searchEditText;
    public final ImageButton clearButton;
    public final ProgressBar progressBar;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    /** The names SearchFragment reads: et_search, ib_back, pb_loading. */
    public final EditText etSearch;
    public final ImageButton ibBack;
    public final ProgressBar pbLoading;

    /**
     * clearButton and ibBack both come from imageButton, and searchEditText and etSearch both come
     * from editText. firstFrame, secondFrame and thirdFrame take toolbar, frameLayout and
     * contentFrame in that order.
     */
    public SearchBinding(RelativeLayout relativeLayout, EditText editText, CoordinatorLayout fastScroller,
            ImageButton imageButton, ImageButton imageButton2, ProgressBar progressBar,
            RelativeLayout relativeLayout2, FrameLayout toolbar, FrameLayout frameLayout,
            FrameLayout contentFrame) {
        this.rootLayout = relativeLayout;
        this.searchEditText = editText;
        this.clearButton = imageButton;
        this.progressBar = progressBar;
        this.firstFrame = toolbar;
        this.secondFrame = frameLayout;
        this.thirdFrame = contentFrame;
        this.etSearch = editText;
        this.ibBack = imageButton;
        this.pbLoading = progressBar;
    }

    /** Inflates fragment_search: the search screen. */
    @androidx.annotation.NonNull
    public static SearchBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand, so bind gets the inflated
        // root. A null parent with attachToParent true throws.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SearchBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // ib_back is looked up once and passed for both button parameters, so clearButton and
        // ibBack are the back button.
        ImageButton back = view.findViewById(radio.alarm.clock.R.id.ib_back);
        // search_list_stations is passed for all three frame parameters, so firstFrame,
        // secondFrame and thirdFrame are the same FrameLayout.
        FrameLayout stations = view.findViewById(radio.alarm.clock.R.id.search_list_stations);
        // null fills the CoordinatorLayout and second RelativeLayout parameters, because bind
        // looks up no view for them.
        return new SearchBinding((RelativeLayout) view, view.findViewById(radio.alarm.clock.R.id.et_search), null,
                back, back, view.findViewById(radio.alarm.clock.R.id.pb_loading), null, stations, stations, stations);
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return rootLayout;
    }
}
