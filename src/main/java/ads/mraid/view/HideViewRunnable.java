/*
 * Runnable that hides the view held in the given ViewHolder when it runs.
 */
package ads.mraid.view;

import android.view.View;

public class HideViewRunnable implements Runnable {
    public final AdPlayer.ViewHolder holder;

    public HideViewRunnable(AdPlayer.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.view.setVisibility(View.GONE);
    }
}
