/*
 * Runnable that checks a banner's on-screen position through BannerMeasurements.a and reports
 * BANNER_OFF_SCREEN to the Reporter singleton when that check returns false, all inside a
 * CrashReportTemplate.
 */
package app.measurement.check;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.measurements.BannerMeasurements;
import com.smaato.soma.measurements.BannerMeasurements$a;
import com.smaato.soma.measurements.FraudesType;
import com.smaato.soma.measurements.Reporter;

public class OffScreenCheck implements Runnable {

    public final BannerMeasurements$a measurement;

    public OffScreenCheck(BannerMeasurements$a measurement) {
        this.measurement = measurement;
    }

    @Override
    public void run() {
        new CrashReportTemplate() {
            @Override
            public Object process() {
                // Both arguments come from the wrapped measurement, and they are read only when
                // run() executes, not at construction.
                if (!BannerMeasurements.a(measurement.this$0,measurement.val$a)) {
                    Reporter.getInstance().report(FraudesType.BANNER_OFF_SCREEN);
                }
                return null;
            }
        }.execute();
    }
}
