package app.torch;

/**
 * Marks the holder of the activity the torch works for; Lantern keeps one as cameraHolder.
 */
public interface ActivityAware {
}
