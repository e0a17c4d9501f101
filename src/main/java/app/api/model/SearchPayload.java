package app.api.model;

/**
 * Payload subtype adding no fields to the empty ApiPayload base.
 */
public class SearchPayload extends ApiPayload  {
}
