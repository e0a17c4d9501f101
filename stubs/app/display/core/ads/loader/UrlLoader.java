// Stand-in for the display.io SDK's URL loader (not served): fetches the URL once in the background
// and tells its callback, on the main thread, whether it loaded.
package app.display.core.ads.loader;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlLoader {
    public final String url;
    public UrlLoaderCallback callback;

    public interface UrlLoaderCallback {
        void onLoaded();

        void onFailed();
    }

    public UrlLoader(String url) {
        this.url = url;
    }

    public void load() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean loaded;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    loaded = code >= 200 && code < 300;
                } catch (IOException | RuntimeException e) {
                    loaded = false;
                }
                final boolean ok = loaded;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (ok) {
                            callback.onLoaded();
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        }).start();
    }
}
