package app.api.model;

/**
 * Declares nothing, so an instance holds no error details.
 */
public class ApiError {
}
