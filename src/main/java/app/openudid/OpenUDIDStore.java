package app.openudid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps this device's OpenUDID in the "openudid_prefs" preferences (key "openudid") and tells the
 * registered listeners once it is known. Services of other apps that hand out a shared OpenUDID are
 * listed by OpenUDIDFuture but not bound: the id is made here and kept.
 */
public class OpenUDIDStore {

    public interface UdidListener {
        void onUdid(String udid);
    }

    /** The known OpenUDID, or null before it is read or made. */
    public static volatile String udid;

    public static final List<UdidListener> listeners = new ArrayList<>();

    public final SharedPreferences preferences;
    public List<ResolveInfo> matchingServices;

    public OpenUDIDStore(Context context) {
        this.preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
    }

    /** Makes a new OpenUDID, keeps it and tells the listeners. */
    public void startServiceQuery() {
        String value = UUID.randomUUID().toString().replace("-", "");
        preferences.edit().putString("openudid", value).apply();
        udid = value;
        notifyListeners();
    }

    public static void notifyListeners() {
        List<UdidListener> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (UdidListener listener : current) {
            listener.onUdid(udid);
        }
    }
}
