package app.api.model;

/**
 * Payload subtype with no fields beyond those of ApiPayload.
 */
public class RadioAppListDetail extends ApiPayload {
}
