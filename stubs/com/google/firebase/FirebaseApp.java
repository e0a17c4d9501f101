// Stand-in for Firebase (not served here): the app handle that initializeApp returns. No Google service is reached.
package com.google.firebase;

import android.content.Context;

/**
 * A second initializeApp call silently replaces the held app here, whereas Firebase throws
 * IllegalStateException because the default app exists.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;
    private final FirebaseOptions options;

    private FirebaseApp(Context context, FirebaseOptions options) {
        this.context = context;
        this.options = options;
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        instance = new FirebaseApp(context, options);
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    @Override
    public String toString() {
        return "FirebaseApp{" + options.getApplicationId() + "}";
    }
}
