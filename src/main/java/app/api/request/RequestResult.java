/*
 * Pairs possibly null RadioMetadata with a date; ApiRequestTask sets that date when the request
 * begins.
 */
package app.api.request;

import app.api.model.RadioMetadata;

import java.util.Date;

public class RequestResult {
    public RadioMetadata response;
    public Date fetchedAt;

    public RequestResult(RadioMetadata radioMetadata, Date date) {
        this.response = radioMetadata;
        this.fetchedAt = date;
    }
}
