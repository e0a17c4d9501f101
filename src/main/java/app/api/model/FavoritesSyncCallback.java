/*
 * Fields are fixed at construction and read when the future completes. A null result is handled
 * exactly like a failure: unless silent, both paths hand an optional single event (id with extras)
 * and then the list to EventLog, with the DaoSession field as the session. Only a non-null result
 * with clearTimestamp set touches preferences.
 */
package app.api.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;

import app.db.greendao.DaoSession;
import app.model.item.EventLog;
import androidx.preference.PreferenceManager;

import com.google.common.util.concurrent.FutureCallback;
import radio.alarm.clock.R;

/**
* Callback for a favorites request. On a result it can reset the stored favorites timestamp;
* on failure or an empty result it hands the events to {@link EventLog} unless silent.
*/
public final class FavoritesSyncCallback implements FutureCallback<RadioAppList> {
        /**
         * When true, a successful sync writes 0 to the favorites timestamp preference.
         */
        public final boolean clearTimestamp;
        public final Context context;
        public final DaoSession listener;
        public final boolean silent;
        public final HashMap extras;
        public final Integer id;
        public final List list;

        public FavoritesSyncCallback(boolean clearTimestamp, Context context, DaoSession callback, boolean silent, HashMap args, Integer id, List list) {
            this.clearTimestamp = clearTimestamp;
            this.context = context;
            this.listener = callback;
            this.silent = silent;
            this.extras = args;
            this.id = id;
            this.list = list;
        }

        @Override
        public void onSuccess(RadioAppList radioAppList) {
            if (radioAppList != null) {
                if (clearTimestamp) {
                    // Writes to the default preferences of the stored context. apply() updates
                    // memory at once and saves to disk asynchronously.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putLong(context.getResources().getString(R.string.pref_key_other_favorites_timestamp), 0L);
                    editor.apply();
                }
            } else {
                if (!silent) {
                    // The single event goes only when extras is non-null, and always before the
                    // list.
                    if (extras != null) {
                        EventLog.addEvent(listener, id, extras);
                    }
                    EventLog.addEvents(listener, list);
                }
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            if (!silent) {
                if (extras != null) {
                    EventLog.addEvent(listener, id, extras);
                }
                EventLog.addEvents(listener, list);
            }
        }
    }
