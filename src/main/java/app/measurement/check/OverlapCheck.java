/*
 * Runnable that reports BANNER_OVERLAP to the Reporter singleton when the flag given at
 * construction is false, wrapped in a CrashReportTemplate.
 */
package app.measurement.check;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.measurements.BannerMeasurements$a;
import com.smaato.soma.measurements.FraudesType;
import com.smaato.soma.measurements.Reporter;

public class OverlapCheck implements Runnable {

    public final boolean overlap;

    public OverlapCheck(BannerMeasurements$a measurement, boolean overlap) {
        this.overlap = overlap;
    }

    @Override
    public void run() {
        new CrashReportTemplate() {
            @Override
            public Object process() {
                // The flag is fixed when the object is built, so every run of one instance behaves
                // the same way.
                if (!overlap) {
                    Reporter.getInstance().report(FraudesType.BANNER_OVERLAP);
                }
                return null;
            }
        }.execute();
    }
}
