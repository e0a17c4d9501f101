/*
 * Drives a horizontal image gallery. A fling scrolls to the left edge of an image chosen by
 * findEdgeIndex, which scans the list in order for partly visible views. A single tap opens
 * clickUrl in a browser app.
 */
package app.nativead.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.smaato.soma.ActivityIntentHandler;

import java.util.List;

public class ImageGalleryGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Set after construction; while it is null, taps open nothing.
     */
    public String clickUrl;

    public final Context context;
    public final HorizontalScrollView scrollView;
    public final List<ImageView> images;

    public ImageGalleryGestureListener(Context context, HorizontalScrollView scrollView, List<ImageView> images) {
        this.context = context;
        this.scrollView = scrollView;
        this.images = images;
    }


    /**
     * "left" returns the first visible image; "right" returns the second visible one, else the
     * only visible one, else 0, which is also the result for a null list. E.g. with images 2, 3
     * and 4 visible, "left" gives 2 and "right" gives 3.
     */
    public final int findEdgeIndex(String dir) {

        int seen       = 0;
        Rect rect      = new Rect();
        int lastSeenId = 0;

        for (int i = 0; images != null && i < images.size(); i++) {
            boolean isVisible = images.get(i).getLocalVisibleRect(rect);

            if (dir.equals("left") && isVisible) {
                return i;
            } else if (dir.equals("right") && isVisible) {
                lastSeenId = i;
                seen++;
                if (seen == 2) {
                    return i;
                }
            }
        }

        return lastSeenId;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float vX, float vY) {

        int index = 0;
        // Dragging rightwards (end x greater than start x) goes back to the first visible image;
        // dragging leftwards advances to the second.
        if (start.getX() < end.getX()) {
            index = findEdgeIndex("left");
        } else {
            index = findEdgeIndex("right");
        }

        if (scrollView != null && images != null ) {
            scrollView.smoothScrollTo(images.get(index).getLeft(), 0);
        }

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {

        if(clickUrl != null) {
            ActivityIntentHandler.openBrowserApp(clickUrl, context);
        }

        return false;
    }
}
