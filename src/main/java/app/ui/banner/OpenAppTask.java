/*
 * Dismisses a dialog and then launches another app described by an app link. It uses the package's
 * launch intent when a package is given, and otherwise parses the app URL as an intent URI. The
 * context comes from parent.this$1.this$0, and the work runs inside CrashReportTemplate.
 */
package app.ui.banner;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.bannerutilities.AbstractBannerPackage$g$a;
import com.smaato.soma.internal.applink.AppLink;

import java.net.URISyntaxException;

public class OpenAppTask implements Runnable {

    public final AbstractBannerPackage$g$a parent;
    public final AlertDialog dialog;

    public final AppLink appLink;

    public OpenAppTask(AbstractBannerPackage$g$a parent, AlertDialog dialog, AppLink appLink) {
        this.parent = parent;
        this.dialog = dialog;
        this.appLink = appLink;
    }

    @Override
    public void run() {
        new CrashReportTemplate() {

            @Override
            public Object process() throws URISyntaxException {
                // The dialog is dismissed first, so it closes even when no intent can be built.
                dialog.dismiss();
                Intent mIntent;
                if (appLink.getAppPackage() != null) {
                    PackageManager manager = parent.this$1.this$0.getContext().getPackageManager();
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, which ends the task below.
                    mIntent = manager.getLaunchIntentForPackage(appLink.getAppPackage());
                } else if (appLink.getAppUrl() != null) {
                    // A malformed URL makes Intent.parseUri throw URISyntaxException, which
                    // process() declares.
                    mIntent = Intent.parseUri(appLink.getAppUrl(), Intent.URI_INTENT_SCHEME);
                    mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    mIntent.setComponent(null);
                    // Clearing component and selector and adding the browsable category leave the
                    // parsed intent to normal browsable resolution.
                    mIntent.setSelector(null);
                } else {
                    mIntent = null;
                }
                // Reached with null when the link has neither package nor URL, or when the package
                // has no launch intent.
                if (mIntent == null) {
                    return null;
                }
                mIntent.addFlags(268435456);
                // Launches through the application context rather than the view's own context.
                parent.this$1.this$0.getContext().getApplicationContext().startActivity(mIntent);
                return null;
            }
        }.execute();
    }
}
