/*
 * On click, logs a debug message and then exits the expanded banner activity through
 * exitCurrentActivity().
 */
package app.ui2;

import android.view.View;

import com.smaato.soma.ExpandedBannerActivity;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;

public class CloseButtonListener implements View.OnClickListener {

    public final ExpandedBannerActivity activity;

    public CloseButtonListener(ExpandedBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The log is written before the exit call, so it is recorded for every click.
        Debugger.showLog(new LogMessage("ExpandedBannerActivity", "ExpandedBannerActivity being finish invoked from manageCloseButton", 1, DebugCategory.DEBUG));
        activity.exitCurrentActivity();
    }
}
