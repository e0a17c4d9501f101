package app.api.model;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import app.HmacSigner;
import x.d0;
import x.i0;
import x.x_2;

/**
 * Replaces the device token header with an HMAC Authorization header computed from the
 * app codename query parameter, the device token and the request path.
 */
public class AuthInterceptor implements x_2 {

    @Override
    public i0 a(x_2.a chain) throws IOException {
        d0 originalRequest = ((x.n0.h.f) chain).e_4;
        String appCodename = null;
        List<String> parameters = originalRequest.a_4.g;
        if (parameters != null) {
            // Query parameters alternate name and value, so i steps by 2; the first app_codename
            // wins, and when none is present the signer gets null.
            for (int i = 0, size = parameters.size(); i < size; i += 2) {
                String key = parameters.get(i);
                if ("app_codename".equals(key)) {
                    appCodename = parameters.get(i + 1);
                    break;
                }
            }
        }

        String sanitizedUrl = originalRequest.a_4.u().getFile();
        // Read before the header is removed below, because the token is part of the signed input.
        String deviceToken = originalRequest.c.c("X-DeviceToken");
        String authHeader = null;
        try {
            authHeader = HmacSigner.sign(appCodename, deviceToken, sanitizedUrl);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // Signing errors surface as IOException so the call fails through the normal I/O error
            // path.
            throw new IOException("Could not calculate HMAC for request: " + sanitizedUrl);
        }

        d0.a builder = new d0.a(originalRequest);
        // The raw token is not sent on; only the Authorization value derived from it is.
        builder.c.e("X-DeviceToken");
        builder.c("User-Agent", "Radio Alarm Clock - Android");
        builder.c("Authorization", authHeader);
        builder.c("Accept-Encoding", "gzip");
        d0 request = builder.a();

        x.n0.h.f realChain = (x.n0.h.f) chain;
        return realChain.b(request, realChain.b, realChain.c);
    }
}
