/*
 * On click, moves activity.i forward one page only when canGoForward() allows it, so a click with
 * nothing ahead does nothing.
 */
package app.ui2;

import android.view.View;

import com.smaato.soma.ExpandedBannerActivity;

public class ForwardClickListener implements View.OnClickListener {

    public final ExpandedBannerActivity activity;

    public ForwardClickListener(ExpandedBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.i.canGoForward()) {
            activity.i.goForward();
        }
    }
}
