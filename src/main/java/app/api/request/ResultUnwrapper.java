/*
 * Function that turns a RequestResult with null metadata into the default ErrorBase built from the
 * tag.
 */
package app.api.request;

import io.reactivex.functions.Function;

/** Unwraps request results into ErrorBase objects. */
public final class ResultUnwrapper implements Function {
    public final String tag;

    @Override
    public final Object apply(Object obj) {
        String str = this.tag;
        RequestResult requestResult = (RequestResult) obj;
        if (requestResult.response != null) {
            throw null;
        }
        // Uses the result's own fetchedAt rather than the current time, so the ErrorBase reflects
        // when the request began.
        return ErrorBase.Companion.create(str, requestResult.fetchedAt);
    }

    public ResultUnwrapper(String str) {
        this.tag = str;
    }
}
