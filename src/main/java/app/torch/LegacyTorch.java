/*
 * Torch control on the deprecated Camera API, holding one open camera while lit. turnOn releases
 * any held camera, opens the first back-facing camera, sets torch flash mode and starts preview.
 * turnOff switches the flash off, stops preview, releases the camera and drops the reference.
 * Errors are printed, not thrown.
 */
package app.torch;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public class LegacyTorch implements TorchController {

    public Camera camera;

    @Override
    public void turnOff() {
        try {
            if(camera != null) {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void turnOn() {
        try {
            // Releasing first means a second turnOn reopens the camera instead of opening one that
            // is already held.
            turnOff();
            if(camera == null) {
                try {
                    // Stays 0 when no camera faces back; for example, a device with only a front
                    // camera opens that camera.
                    int cameraId = 0;
                    int numberOfCameras = Camera.getNumberOfCameras();
                    for (int i = 0; i < numberOfCameras; i++) {
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        Camera.getCameraInfo(i, info);
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            cameraId = i;
                            break;
                        }
                    }
                    camera = Camera.open(cameraId);
                } catch (RuntimeException e) {
                    // If opening fails, camera stays null and the torch step below is skipped.
                    System.out.println("Runtime error while opening camera!");
                }
            }
            if(camera != null) {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
