/*
 * On click, when activity.e is set, marks the current package's close message as sent and posts
 * message 105 to the animator handler of activity.e. Otherwise it opens activity.i's URL in a
 * browser app and calls activity.a().
 */
package app.ui2;

import android.os.Message;
import android.view.View;

import com.smaato.soma.ActivityIntentHandler;
import com.smaato.soma.ExpandedBannerActivity;
import com.smaato.soma.bannerutilities.AbstractBannerPackage;

public class BrowserFallbackListener implements View.OnClickListener {

    public final ExpandedBannerActivity activity;

    public BrowserFallbackListener(ExpandedBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.e != null) {
            AbstractBannerPackage banner = activity.getCurrentPackage();
            if (banner != null) {
                // Setting the flag before posting means the package is already marked when the
                // handler processes message 105.
                banner.setIsOrmmaCloseMsgSent(true);
            }
            Message msg = activity.e.getBannerAnimatorHandler().obtainMessage(105);
            activity.e.getBannerAnimatorHandler().sendMessage(msg);
        } else {
            // The URL is read from activity.i before activity.a() runs.
            ActivityIntentHandler.openBrowserApp(activity.i.getUrl(), activity);
            activity.a();

        }
    }
}
