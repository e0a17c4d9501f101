/*
 * Downloads one image on a background thread and shows it in an ImageView, holding the view and
 * the owning NativeAd only by weak reference. The constructor increments ad.a, and onPostExecute
 * decrements it and calls ad.l() if the ad is still reachable.
 */
package app.nativead.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.smaato.soma.nativead.NativeAd;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadTask extends AsyncTask {

    public final WeakReference<NativeAd>  adRef;
    public final WeakReference<ImageView> viewRef;

    public ImageLoadTask(NativeAd ad, ImageView imageView) {

        // Either referent may be garbage collected during the download, so both are rechecked for
        // null in onPostExecute.
        this.adRef   = new WeakReference<>(ad);
        this.viewRef = new WeakReference<>(imageView);

        ad.a.incrementAndGet();
    }

    @Override
    public Object doInBackground(Object[] input) {
        // Only the first argument is read, as a URL string; a null URL skips the network and
        // yields a null bitmap.
        String imageURL = ((String[]) input)[0];
        Bitmap bitmap   = null;

        if (imageURL != null) {
            HttpURLConnection connection = null;
            InputStream in = null;
            try {
                connection = (HttpURLConnection) new URL(imageURL).openConnection();
                // Connect and read timeouts are 50,000 ms each.
                connection.setConnectTimeout(50000);
                connection.setReadTimeout(50000);
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
            } finally {
                try {
                    if (in != null) in.close();
                } catch (IOException ex) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        return bitmap;
    }

    @Override
    public void onPostExecute(Object input) {

        Bitmap imageBitmap = (Bitmap) input;

        try {
            ImageView view = viewRef.get();

            if (view != null) {
                // Clearing the resource first drops any earlier image before the new bitmap, which
                // may be null, is set.
                view.setImageResource(0);
                view.setImageBitmap(imageBitmap);
            }

            NativeAd ad = adRef.get();

            if (ad != null) {
                ad.a.decrementAndGet();
                ad.l();
            }
        } catch (Exception ex){
        } finally {
            Runtime.getRuntime().gc();
        }
    }
}
