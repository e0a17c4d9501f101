/*
 * Runnable that shows the view held in the given ViewHolder when it runs.
 */
package ads.mraid.view;

import android.view.View;

public class ShowViewRunnable implements Runnable {
    public final AdPlayer.ViewHolder holder;

    public ShowViewRunnable(AdPlayer.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.view.setVisibility(View.VISIBLE);
    }
}
