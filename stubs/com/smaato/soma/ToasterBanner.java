// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: a banner that slides in like a toast and is dismissed by a button.
package com.smaato.soma;

import android.content.Context;

public class ToasterBanner extends BaseView {
    public ToasterBanner(Context context) {
        super(context);
    }

    /** The SDK's own step before a dismissed banner disappears; nothing here needs it. */
    public static void b(ToasterBanner banner) {
    }

    public void disappear() {
        setVisibility(GONE);
    }
}
