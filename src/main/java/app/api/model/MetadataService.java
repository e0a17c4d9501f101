/*
 * Retrofit endpoint that fetches now-playing metadata for a set of radios as CityFrequency. The
 * device token travels in X-DeviceToken, the header AuthInterceptor signs with and then strips.
 */
package app.api.model;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface MetadataService {
    @GET("v1/metadata-api/apps/metadata")
    ListenableFuture<CityFrequency> fetchMetadata(@Query("app_codename") String appCode,
                                                              @Query("radio_ids") String radiosIds,
                                                              @Query("time") long time,
                                                              @Header("X-DeviceToken") String deviceToken);
}
