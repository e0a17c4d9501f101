/*
 * Marks the browser activity ready, copies the app id from its launch intent when both app and
 * campaign extras exist, then hands the "clk" extra to handleClick.
 */
package app.display.core;

import android.content.Intent;

public class ClickIntentHandler implements Runnable {
    public final BrowserActivity activity;

    public ClickIntentHandler(BrowserActivity res) {
        this.activity = res;
    }

    public void run() {
        this.activity.ready = true;
        Intent intent = this.activity.getIntent();
        if (intent.hasExtra("appId") && intent.hasExtra("cpnId")) {
            this.activity.appId = intent.getStringExtra("appId");
            // The campaign id is read but not used.
            intent.getStringExtra("cpnId");
        }
        this.activity.handleClick(intent.getStringExtra("clk"));
    }
}
