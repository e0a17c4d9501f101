/*
 * Fills its own fields with the device id, app codename, OS, hardware, locale and screen size,
 * then posts itself as the JSON body. The field values at call time are therefore exactly what the
 * server receives under the SerializedName keys. call() blocks on the response, so it belongs on a
 * background executor.
 */
package app.api.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import app.openudid.OpenUDIDStore;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import radio.alarm.clock.R;

/**
 * Registers this device with the API server: call() sends the device's details and keeps the token
 * the server gives back in the preferences (pref_other_device_token), where the app reads it.
 */
public class DeviceToken extends ApiPayload implements Callable<ApiResult> {
    @SerializedName("udid")
    public String udid;

    @SerializedName("app_codename")
    public String appCodename;

    @SerializedName("os_version")
    public String osVersion;

    @SerializedName("manufacturer")
    public String manufacturer;

    @SerializedName("model")
    public String model;

    @SerializedName("locale")
    public String locale;

    @SerializedName("country")
    public String country;

    @SerializedName("screen_width")
    public int screenWidth;

    @SerializedName("screen_height")
    public int screenHeight;

    @Override
    public ApiResult call() throws Exception {
        // With no context left nothing is sent and call() returns null, so callers must handle a
        // null result as well as a null body.
        Context context = RadioSync.getContextReference().get();
        if (context == null) {
            return null;
        }
        // Configuration.locale is the primary locale; its country may be empty, and then an empty
        // country is sent.
        Locale deviceLocale = context.getResources().getConfiguration().locale;
        udid = OpenUDIDStore.udid;
        appCodename = context.getString(R.string.api_app_codename);
        osVersion = Build.VERSION.RELEASE;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        locale = RadioSync.formatLocale(deviceLocale);
        country = deviceLocale.getCountry();
        // Without a WindowManager the screen fields keep their previous value, which is 0 on a new
        // instance. getSize reports the area available to the app, which can be smaller than the
        // physical screen.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        }

        // Sends this object as the body and waits up to 30 seconds. A timeout or failed call
        // propagates as an exception out of call().
        ApiResult result = RadioSync.apiService.registerDevice(appCodename, this).get(30, TimeUnit.SECONDS);
        if (result != null && result.deviceToken != null) {
            // Device-protected storage lets the token be read before the user unlocks the device.
            // createDeviceProtectedStorageContext returns null on platforms without it, which is
            // why the code falls back to context.
            Context storage = ContextCompat.createDeviceProtectedStorageContext(context);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(storage != null ? storage : context);
            preferences.edit().putString("pref_other_device_token", result.deviceToken).apply();
        }
        return result;
    }
}
