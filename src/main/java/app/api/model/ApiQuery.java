package app.api.model;

/**
 * Empty type with no fields; carries no query parameters itself.
 */
public class ApiQuery {
}
