/*
 * On click, calls the static ToasterBanner.b on the banner and then makes the banner disappear,
 * both inside CrashReportTemplate.
 */
package app.ui2;

import android.view.View;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.ToasterBanner;

public class ToasterDismissListener implements View.OnClickListener {

    public final ToasterBanner banner;

    public ToasterDismissListener(ToasterBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        new CrashReportTemplate() {
            @Override
            public Object process() {
                ToasterBanner.b(banner);
                // Runs after b(banner), so whatever b changes is already in place.
                banner.disappear();
                return null;
            }
        }.execute();
    }
}
