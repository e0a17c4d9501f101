/*
 * On click, posts message 102 to the banner's animator handler and then asks owner.this$0 to close
 * the view, inside CrashReportTemplate.
 */
package app.ui.banner;

import android.os.Message;
import android.view.View;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.bannerutilities.BannerAnimator$c;

public class CloseBannerListener implements View.OnClickListener {

    public final BannerAnimator$c owner;

    public CloseBannerListener(BannerAnimator$c owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new CrashReportTemplate() {
            @Override
            public Object process() {
                Message msg = owner.val$b.getBannerAnimatorHandler().obtainMessage(102);
                // sendMessage only queues the message; the handler processes it on its own looper,
                // not inside this call.
                owner.val$b.getBannerAnimatorHandler().sendMessage(msg);
                owner.this$0.closeView(owner.val$c, owner.val$b);
                return null;
            }
        }.execute();
    }
}
