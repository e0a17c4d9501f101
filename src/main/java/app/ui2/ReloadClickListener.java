/*
 * On click, reloads activity.i, with no check on its state.
 */
package app.ui2;

import android.view.View;

import com.smaato.soma.ExpandedBannerActivity;

public class ReloadClickListener implements View.OnClickListener {

    public final ExpandedBannerActivity activity;

    public ReloadClickListener(ExpandedBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.i.reload();
    }
}
