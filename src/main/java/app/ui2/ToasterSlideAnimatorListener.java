/*
 * When a first animation ends, starts a 100 ms follow-up that moves holder.this$0's translationY
 * from offsetY - 20 to offsetY, inside CrashReportTemplate.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.ToasterBanner$h;

public class ToasterSlideAnimatorListener implements Animator.AnimatorListener {

    public final ToasterBanner$h holder;
    /**
     * Final vertical translation of the banner, in pixels.
     */
    public final int offsetY;

    public ToasterSlideAnimatorListener(ToasterBanner$h holder, int offsetY) {
        this.holder = holder;
        this.offsetY = offsetY;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new CrashReportTemplate() {
            @Override
            public Object process() {
                // Settle the banner from 20px above into its final position
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(holder.this$0, "translationY", new float[]{(float) (offsetY - 20), (float) offsetY});
                // Example: offsetY 300 animates translationY from 280 to 300 over 100 ms.
                objectAnimator.setDuration(100);
                objectAnimator.start();
                return null;
            }
        }.execute();
    }

    /**
     * Animator also calls onAnimationEnd after a cancel, so the settle animation starts even when
     * the first one is cancelled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
