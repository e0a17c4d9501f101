/*
 * Runnable that requests a garbage collection inside CrashReportTemplate when constructed with
 * forceGc true, and does nothing when it is false.
 */
package app.ui2;

import com.smaato.soma.BaseView$u;
import com.smaato.soma.CrashReportTemplate;

public class ForceGcTask implements Runnable {

    public final boolean forceGc;

    public ForceGcTask(BaseView$u baseView$u, boolean forceGc) {
        this.forceGc = forceGc;
    }

    @Override
    public void run() {
        new CrashReportTemplate() {
            @Override
            public Object process() {
                if (forceGc) {
                    Runtime runtime = Runtime.getRuntime();
                    // Runtime.gc() is only a hint; the VM may collect later or not at all.
                    runtime.gc();
                }
                return null;
            }
        }.execute();
    }
}
