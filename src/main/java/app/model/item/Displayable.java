/*
 * Contract for list entries: id, title, subtitle, position and image url, serializable so
 * instances can be stored or passed.
 */
package app.model.item;

import android.content.Context;

import java.io.Serializable;

public interface Displayable extends Serializable {
    long getId();

    CharSequence getTitle(Context context);

    CharSequence getSubtitle(Context context);

    long getPosition();

    String getImageUrl(boolean fullResolution);
}
