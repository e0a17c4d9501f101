/*
 * Reports a html ad container's size and exposure to the ad once layout is done. After the first
 * global layout that has a container, it unregisters itself. It then fires sizeChange with the
 * width and height in dp, and exposureChange with 100 percent and the container's rect in dp.
 */
package display.ads.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExposureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MraidHtmlAd.Holder holder;

    public ExposureLayoutListener(MraidHtmlAd.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        View container = holder.ad.layout.container;
        // Returning before the removal keeps the listener registered for the next layout pass.
        if(container == null) return;
        container.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        JSONArray sizeParams = new JSONArray();
        int width = holder.ad.layout.pxToDp(holder.ad.layout.container.getWidth());
        int height = holder.ad.layout.pxToDp(holder.ad.layout.container.getHeight());
        sizeParams.put(width);
        sizeParams.put(height);
        holder.ad.fireEvent("sizeChange", sizeParams);

        JSONArray exposureParams = new JSONArray();
        exposureParams.put(100); // exposure is always reported as 100 percent

        try {
            JSONObject exposedRect = new JSONObject();
            int left = holder.ad.layout.pxToDp(holder.ad.layout.container.getLeft());
            int top = holder.ad.layout.pxToDp(holder.ad.layout.container.getTop());
            exposedRect.put("x", left);
            exposedRect.put("y", top);
            exposedRect.put("width", width);
            exposedRect.put("height", height);
            exposureParams.put(exposedRect);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.ad.fireEvent("exposureChange", exposureParams);
    }
}
