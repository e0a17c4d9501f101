package app.media.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ResourceFrameLayout extends FrameLayout {
    @Override
    public int hashCode() {
        // Every instance hashes to 0, the hash of 0L.
        return Long.valueOf(0L).hashCode();
    }

    public void setResource(int layoutResID) {
    }

    /** Drops the views it holds; the station lists call it when they let go of it. */
    public void destroy() {
        removeAllViews();
    }

    protected ResourceFrameLayout(Context context) {
        super(context);
    }
}
