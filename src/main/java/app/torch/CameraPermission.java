/*
 * Returns true only when the CAMERA permission is granted to the caller or to this app, checked
 * anew on each call.
 */
package app.torch;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class CameraPermission {
    public boolean hasCameraPermission(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
