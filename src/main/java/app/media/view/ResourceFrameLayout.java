package app.media.view;

import android.widget.FrameLayout;

public class ResourceFrameLayout extends FrameLayout {
    @Override
    public int hashCode() {
        // Every instance hashes to 0, the hash of 0L.
        return Long.valueOf(0L).hashCode();
    }

    public void setResource(int layoutResID) {
    }

    protected ResourceFrameLayout() {
        super(null);
    }
}
