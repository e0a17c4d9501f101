/*
 * Fetches radio metadata for a query from the shared MetadataService and wraps the first entry, or
 * null, in a RequestResult together with a date taken before the request starts. A null apiKey, a
 * missing service or service key, an empty list, or a failed, interrupted or timed-out fetch each
 * yield a result with null metadata. No path returns without that date.
 */
package app.api.request;

import android.util.Log;

import app.util.AppUtils;
import app.api.model.CityFrequency;
import app.api.model.MetadataService;
import app.api.model.RadioMetadata;
import app.util.ExtensionsKt;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Performs a radio API request and wraps the result. */
public final class ApiRequestTask implements Callable {
    public final long requestId;
    public final String apiKey;
    public final String query;

    @Override
    public final Object call() {
        long j = this.requestId;
        String str = this.apiKey;
        String str2 = this.query;
        // Taken before any network work, so fetchedAt marks when the request began rather than
        // when it finished.
        Date currentDate = ExtensionsKt.currentDate();
        RadioMetadata radioMetadata = null;
        if (str == null) {
            return new RequestResult((RadioMetadata) null, currentDate);
        }
        try {
            // Whole seconds since the epoch; for example 1700000000123 ms becomes 1700000000.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            MetadataService metadataService = AppUtils.metadataService;
            // The request is skipped unless both the service and its key exist, leaving the
            // metadata null.
            if (!(metadataService == null || AppUtils.getServiceKey() == null)) {
                try {
                    // Blocks this thread for at most 30 seconds; the request id is sent as a
                    // decimal string, so 42 becomes "42".
                    CityFrequency cityFrequency = (CityFrequency) metadataService.fetchMetadata(str2, String.valueOf(j), currentTimeMillis, str).get(30, TimeUnit.SECONDS);
                    List<RadioMetadata> list = cityFrequency == null ? null : cityFrequency.radiosMetadata;
                    boolean z = true;
                    // A null or empty list means no metadata; otherwise only the first entry is
                    // kept.
                    if (list == null || list.isEmpty()) {
                        z = false;
                    }
                    if (z) {
                        radioMetadata = cityFrequency.radiosMetadata.get(0);
                    }
                } catch (InterruptedException unused) {
                    // Restores the interrupt flag so code further up can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                } catch (ExecutionException | TimeoutException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable th) {
            // Any other failure is logged, and the task still returns a result instead of
            // throwing.
            Log.e(LogTag.TAG, "Unable to execute API request", th);
        }
        return new RequestResult(radioMetadata, currentDate);
    }

    public ApiRequestTask(long j, String str, String str2) {
        this.requestId = j;
        this.apiKey = str;
        this.query = str2;
    }
}
