/*
 * On/off torch contract implemented by the camera2 and legacy controllers.
 */
package app.torch;

public interface TorchController {
  void turnOn();
  void turnOff();
}
