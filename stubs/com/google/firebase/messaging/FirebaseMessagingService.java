// Stand-in for Firebase Cloud Messaging (not served here): the service base class whose onNewToken the app
// overrides. No push server is reached, so only a caller of onNewToken hands it a token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
