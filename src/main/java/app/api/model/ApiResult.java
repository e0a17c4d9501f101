package app.api.model;

/**
 * No fields or methods; an instance carries only its type.
 */
public class ApiResult {
}
