package app;

import android.util.Base64;

import app.util.AppUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs metadata requests: an HMAC-SHA256, keyed with AppUtils.metadataSecret, over the app
 * codename, the device token and the request path, given as the Authorization header value.
 */
public final class HmacSigner {

    private HmacSigner() {
    }

    public static String sign(String codename, String token, String path) throws NoSuchAlgorithmException, InvalidKeyException {
        byte[] secret = AppUtils.metadataSecret;
        if (secret == null || secret.length == 0) {
            throw new InvalidKeyException("No metadata key");
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        String input = (codename != null ? codename : "") + "\n" + (token != null ? token : "") + "\n" + (path != null ? path : "");
        byte[] signature = mac.doFinal(input.getBytes(StandardCharsets.UTF_8));
        return "HMAC " + Base64.encodeToString(signature, Base64.NO_WRAP);
    }
}
