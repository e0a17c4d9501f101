/*
 * Runnable that asks loader.this$0.b to load a new banner asynchronously.
 */
package app.ui2;

import com.smaato.soma.AbstractAlertView$j;

public class AsyncBannerLoader implements Runnable {

    public final AbstractAlertView$j loader;

    public AsyncBannerLoader(AbstractAlertView$j loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.this$0.b.asyncLoadNewBanner();
    }
}
