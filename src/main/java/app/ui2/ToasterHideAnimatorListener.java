/*
 * Animator listener that, when an animation ends, sets holder.this$0 and its fields d and c to
 * GONE; start, cancel and repeat do nothing.
 */
package app.ui2;

import android.animation.Animator;
import android.view.View;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.ToasterBanner$j;

public class ToasterHideAnimatorListener implements Animator.AnimatorListener {

    public final ToasterBanner$j holder;

    public ToasterHideAnimatorListener(ToasterBanner$j holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new CrashReportTemplate() {
            @Override
            public Object process() {
                // GONE removes the views from layout as well as hiding them, so they take no
                // space.
                holder.this$0.setVisibility(View.GONE);
                holder.this$0.d.setVisibility(View.GONE);
                holder.this$0.c.setVisibility(View.GONE);
                return null;
            }
        }.execute();
    }

    /**
     * Cancel needs no work here: Animator calls onAnimationEnd after onAnimationCancel, so a
     * cancelled animation still hides the views.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
