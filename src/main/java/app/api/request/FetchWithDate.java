package app.api.request;

import io.reactivex.functions.Function;

import app.util.ExtensionsKt;

import java.util.Date;

import io.reactivex.Single;

/** Loads a ChartItem for the incoming string and maps it to an ErrorBase, falling back to a default one. */
public final class FetchWithDate implements Function {
    public final String key;

    @Override
    public final Object apply(Object obj) {
        String str = this.key;
        String str2 = (String) obj;
        // One timestamp serves both the mapped result and the fallback, so they carry the same
        // date.
        Date currentDate = ExtensionsKt.currentDate();
        // The incoming string goes first to WarmUpTask and ResponseMapper; the stored key goes
        // second.
        return Single.fromCallable(new WarmUpTask(str2, str)).map(new ResponseMapper(str2, str, currentDate)).onErrorReturnItem(ErrorBase.Companion.create(str, currentDate)).toObservable();
    }

    public FetchWithDate(String str) {
        this.key = str;
    }
}
