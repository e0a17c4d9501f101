// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the view that shows a banner. No banner runs here.
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BaseView extends FrameLayout {
    private final Handler bannerAnimatorHandler = new Handler(Looper.getMainLooper());

    public BaseView(Context context) {
        super(context);
    }

    /** The main-thread handler that the banner's close steps are sent to; no banner animation here acts on them. */
    public Handler getBannerAnimatorHandler() {
        return bannerAnimatorHandler;
    }

    /** Tells that a click leaves the app; no banner listener can be set here, so there is no one to tell. */
    public void dispatchOnWillLeaveApp() {
    }
}
