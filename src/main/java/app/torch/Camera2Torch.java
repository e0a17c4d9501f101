/*
 * Torch control through the camera2 CameraManager. The constructor picks the first camera id the
 * system lists, and turnOn and turnOff set that camera's torch mode. Any exception is printed
 * rather than thrown.
 */
package app.torch;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class Camera2Torch implements TorchController {
    public final CameraManager cameraManager;
    public String cameraId;

    public Camera2Torch(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            try {
                String[] ids = cameraManager.getCameraIdList();
                if (ids.length > 0) {
                    // Only the first listed id is used, whether or not that camera has a flash;
                    // with no cameras, cameraId stays null.
                    cameraId = ids[0];
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void turnOff() {
        try {
            if (cameraManager != null) {
                cameraManager.setTorchMode(cameraId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void turnOn() {
        try {
            if(cameraManager != null) {
                cameraManager.setTorchMode(cameraId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
