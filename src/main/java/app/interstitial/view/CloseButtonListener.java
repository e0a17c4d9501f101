/*
 * Closes the interstitial activity when the close button is clicked, running the finish call
 * inside a CrashReportTemplate through its execute method.
 */
package app.interstitial.view;

import android.view.View;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.interstitial.BaseActivity;

public class CloseButtonListener implements View.OnClickListener {
    public final BaseActivity activity;

    public CloseButtonListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new CrashReportTemplate() {
            @Override
            public Object process() {
                activity.finish();
                return null;
            }
        }.execute();
    }
}
