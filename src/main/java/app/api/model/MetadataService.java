package app.api.model;

import api.annotation.f;
import api.annotation.i;
import api.annotation.t_2;
import e.d.c.g.a.j;

public interface MetadataService {
    /**
     * When AuthInterceptor is on the client, it signs this call with app_codename and the
     * X-DeviceToken header, then strips that header.
     */
    @f("v1/metadata-api/apps/metadata")
    j<CityFrequency> fetchMetadata(@t_2("app_codename") String appCode,
                                                              @t_2("radio_ids") String radiosIds,
                                                              @t_2("time") long time,
                                                              @i("X-DeviceToken") String deviceToken);
}
