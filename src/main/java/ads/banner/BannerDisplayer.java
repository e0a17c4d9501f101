/*
 * Runs on the main thread to put a loaded banner on screen: it empties the manager's container,
 * adds the view filling it, makes the container visible and sets the index back to 0, so the next
 * failure cycle starts from the first network.
 */
package ads.banner;

import android.view.View;
import android.view.ViewGroup;

public class BannerDisplayer implements Runnable {

    public final BannerManager manager;
    public final View view;

    public BannerDisplayer(BannerManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void run() {
        manager.container.removeAllViews();
        manager.container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        manager.container.setVisibility(View.VISIBLE);
        manager.index = 0;
    }
}
