package app.api.request;

import app.util.ExtensionsKt;

import java.util.Date;

import u.d.s_2;

/** Loads a ChartItem for the incoming string and maps it to an ErrorBase, falling back to a default one. */
public final class FetchWithDate implements u.d.y.e_2 {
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
        return s_2.f(new WarmUpTask(str2, str)).h(new ResponseMapper(str2, str, currentDate)).j(ErrorBase.Companion.create(str, currentDate)).m();
    }

    public FetchWithDate(String str) {
        this.key = str;
    }
}
