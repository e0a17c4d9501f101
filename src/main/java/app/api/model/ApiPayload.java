/*
 * Empty base type that several API model classes extend; it adds no fields.
 */
package app.api.model;

public class ApiPayload {
}
