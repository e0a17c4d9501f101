/*
 * Tells the view that the app is about to be left when a finished redirect leaves the app.
 */
package app.ui.banner;

import com.smaato.soma.BaseView;
import com.smaato.soma.bannerutilities.AbstractBannerPackage;
import com.smaato.soma.bannerutilities.RedirectingWebViewClientHandler;

public class LeaveAppRedirectHandler implements RedirectingWebViewClientHandler {

    public final BaseView view;

    public LeaveAppRedirectHandler(AbstractBannerPackage banner, BaseView view) {
        this.view = view;
    }

    @Override
    public void onRedirectionFinish(boolean success, boolean leavingApp) {
        // A null view skips the notification.
        if (leavingApp && view != null) {
            view.dispatchOnWillLeaveApp();
        }

    }
}
