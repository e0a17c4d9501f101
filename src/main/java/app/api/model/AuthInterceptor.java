/*
 * OkHttp interceptor that signs each outgoing request. It reads the app codename from the URL
 * query and the device token from a request header, passes both with the request path to
 * HmacSigner.sign, then rebuilds the request with the signature and fixed client headers.
 */
package app.api.model;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import app.HmacSigner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replaces the device token header with an HMAC Authorization header computed from the
 * app codename query parameter, the device token and the request path.
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String appCodename = null;
        // Names and values alternate, so the loop steps by two and reads the value at i + 1. The
        // first app_codename wins; without one, appCodename stays null.
        List<String> parameters = queryNamesAndValues(originalRequest.url());
        if (parameters != null) {
            for (int i = 0, size = parameters.size(); i < size; i += 2) {
                String key = parameters.get(i);
                if ("app_codename".equals(key)) {
                    appCodename = parameters.get(i + 1);
                    break;
                }
            }
        }

        // URL.getFile gives the path plus any query string, for example /v1/x?a=b, so the query is
        // part of what gets signed.
        String sanitizedUrl = originalRequest.url().url().getFile();
        String deviceToken = originalRequest.header("X-DeviceToken");
        String authHeader = null;
        try {
            authHeader = HmacSigner.sign(appCodename, deviceToken, sanitizedUrl);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // Signing errors become an IOException, so OkHttp reports a failed call instead of
            // sending an unsigned request.
            throw new IOException("Could not calculate HMAC for request: " + sanitizedUrl);
        }

        Request.Builder builder = originalRequest.newBuilder();
        // The token header is only input for the signature, so it is dropped. header() replaces
        // any existing value rather than adding a second one.
        builder.removeHeader("X-DeviceToken");
        builder.header("User-Agent", "Radio Alarm Clock - Android");
        builder.header("Authorization", authHeader);
        builder.header("Accept-Encoding", "gzip");
        Request request = builder.build();

        return chain.proceed(request);
    }

    /** The query's names and values, alternating, as the loop above reads them. */
    private static List<String> queryNamesAndValues(HttpUrl url) {
        List<String> list = new ArrayList<>();
        for (int i = 0, size = url.querySize(); i < size; i++) {
            list.add(url.queryParameterName(i));
            list.add(url.queryParameterValue(i));
        }
        return list;
    }
}
