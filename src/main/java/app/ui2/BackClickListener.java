/*
 * On click, moves activity.i back one page only when canGoBack() allows it, so a click with no
 * history does nothing.
 */
package app.ui2;

import android.view.View;

import com.smaato.soma.ExpandedBannerActivity;

public class BackClickListener implements View.OnClickListener {

    public final ExpandedBannerActivity activity;

    public BackClickListener(ExpandedBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.i.canGoBack()) {
            activity.i.goBack();
        }
    }
}
