// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: opens a link in the browser app.
package com.smaato.soma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ActivityIntentHandler {
    private ActivityIntentHandler() {
    }

    public static void openBrowserApp(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
