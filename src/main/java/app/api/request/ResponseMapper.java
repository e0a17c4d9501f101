/*
 * Function that builds an ErrorBase from a ChartItem's topic fields and image URL, plus the key,
 * session id and date captured at construction.
 */
package app.api.request;

import io.reactivex.functions.Function;

import app.model.item.ChartItem;

import java.util.Date;

/** Converts a ChartItem response into an ErrorBase object with the requested metadata. */
public final class ResponseMapper implements Function {
    public final String key;
    public final String sessionId;
    public final Date timestamp;

    @Override
    public final Object apply(Object o) {
        String str = this.key;
        String str2 = this.sessionId;
        Date date = this.timestamp;
        ChartItem chartItem = (ChartItem) o;
        // ErrorBase takes its arguments in this order: title, type, image URL, key, top id,
        // subtitle, session id, date. A ChartItem with a null topic throws here.
        return new ErrorBase(chartItem.topic.title, chartItem.topic.type, chartItem.getImageUrl(true), str, chartItem.topic.topId, chartItem.topic.subtitle, str2, date);
    }

    public ResponseMapper(String str, String str2, Date date) {
        this.key = str;
        this.sessionId = str2;
        this.timestamp = date;
    }
}
