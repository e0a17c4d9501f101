/*
 * Lists the string resource ids of the nine badge names in a fixed order, as boxed Integers in one
 * public array.
 */
package app.api.model;

import radio.alarm.clock.R;

public class BadgeResources {
    public static final Integer[] BADGE_IDS = {
            R.string.badge_alarm,
            R.string.badge_favs,
            R.string.badge_location,
            R.string.badge_login,
            R.string.badge_one_hour,
            R.string.badge_podcast,
            R.string.badge_search,
            R.string.badge_share,
            R.string.badge_song
    };
}
