/*
 * Runs as a foreground service that, on its first start, uploads pending favorites and the locally
 * stored playback, song, app-usage and podcast statistics, and refreshes radio data when the
 * language changed or enough time has passed. onCreate resolves the settings repository, builds
 * the executor and shows an indeterminate progress notification. onStartCommand starts the work
 * once per service instance: it posts a SyncStarter to a main-thread handler and runs the stats
 * task on the executor. Each background task holds the service weakly, sets its own volatile
 * finished flag and then checks the other task's flag, so the service stops itself once both are
 * done.
 */
package com.garlano.alarm.radio.legacy.ituner.data;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import com.garlano.alarm.radio.MyApplication;

import app.api.model.RadioSync;
import app.api.model.PlayStats;
import app.api.model.StatsResponse;
import app.db.greendao.AppPlaybackEvent;
import app.db.greendao.AppPodcastEvent;
import app.db.greendao.AppSongEvent;
import app.db.greendao.AppUsageEvent;
import app.db.greendao.DaoSession;
import app.media.notification.MediaNotificationBuilder;
import app.model.item.PlaybackEventItem;
import app.model.item.PodcastEventItem;
import app.model.item.SongEventItem;
import app.model.item.UsageEventItem;
import app.server.settings.ServerSettingsRepository;
import app.sync.SyncStarter;
import app.ui.LocaleUtils;
import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.core.app.NotificationCompat;

import org.koin.core.context.KoinContextHandler;

import timber.log.Timber;

import radio.alarm.clock.R;

public class APISyncService extends Service {

    public static final int FLAG_NONE = 0x00000000;

    public Notification notification;
    public ThreadPoolExecutor executor;
    public ServerSettingsRepository repository;

    /**
     * Set on the first onStartCommand so later start requests do not launch a second sync; the
     * shown code touches it only from onStartCommand, which runs on the main thread.
     */
    public boolean started = false;
    /**
     * Written by one background task and read by the other, hence volatile; see the completion
     * check at the end of each task.
     */
    public volatile boolean radiosFinished = false;
    public volatile boolean statsFinished = false;
    /**
     * Created lazily in onStartCommand on the main thread, so runnables posted to it run on the
     * main looper.
     */
    public Handler handler;
    public AsyncTask<Void, Void, Void> radiosTask, statsTask;

    @Override
    public void onCreate() {
        super.onCreate();

        // Resolve the repository from the dependency container, asking a second time if it returned nothing
        kotlin.reflect.KClass<ServerSettingsRepository> repositoryClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(ServerSettingsRepository.class);
        Object instance = KoinContextHandler.INSTANCE.get().get(repositoryClass, null, null);
        if (instance == null) {
            instance = KoinContextHandler.INSTANCE.get().get(repositoryClass, null, null);
        }
        repository = (ServerSettingsRepository) instance;

        // With a core size of 2 and an unbounded queue, ThreadPoolExecutor never grows past two
        // threads; extra tasks wait in the queue instead.
        executor = new ThreadPoolExecutor(2, 4, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // The channel is created before the builder uses its id, because on Android 8 and later a
        // notification posted to a missing channel is not shown.
        MediaNotificationBuilder.createChannel(this);
        String title = getString(R.string.TRANS_UPDATING_CONTENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), MediaNotificationBuilder.CHANNEL_ID);
        builder.setContentTitle(title);
        builder.setSmallIcon(R.drawable.ic_status);
        // A maximum of 0 with indeterminate set shows an animated bar with no percentage.
        builder.setProgress(0, 0, true);
        notification = builder.build();
        // Uses the same id 128 as onStartCommand, so the service keeps a single notification for
        // its whole lifetime.
        startForeground(128, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets running and queued tasks finish but accepts no new ones.
        executor.shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated on every start request, even while a sync is already running, so each start
        // keeps the service in the foreground.
        startForeground(128, notification);
        if (!started) {
            started = true;
            radiosTask = new RadiosFetchTask(this);
            if (handler == null) {
                // The no-argument Handler binds to the calling thread's looper, which is the main
                // thread here.
                handler = new Handler();
            }
            handler.removeCallbacksAndMessages(null); // clear all
            handler.post(new SyncStarter(this));
            statsTask = new StatsUploadTask(this);
            // executeOnExecutor puts the task on this service's pool instead of AsyncTask's shared
            // serial executor.
            statsTask.executeOnExecutor(executor);
        }
        // Returns Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    public static class StatsUploadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Weak, so a queued or running task does not keep a destroyed service reachable; if the
         * reference is cleared, the task does nothing and sets no flag.
         */
        public WeakReference<APISyncService> serviceRef;

        public StatsUploadTask(APISyncService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public Void doInBackground(Void... voids) {
            APISyncService service = serviceRef.get();
            if (service != null) {
                // Send Pending Favorites
                RadioSync.syncFavorites(
                        MyApplication.Companion.getInstance().getDaoSession(),
                        service.repository.getCodename(),
                        null,
                        null,
                        true,
                        true,
                        "");

                DaoSession daoSession =
                        MyApplication.Companion.getInstance().getDaoSession();
                service.repository.getCodename();
                MyApplication.Companion.getInstance().getVersionName();
                service.repository.getDeviceToken();
                RadioSync.init();
                // Each event type below fills its own field of this payload; a field is left null
                // or empty when there is nothing to send.
                PlayStats payload = new PlayStats();

                // Playback events
                List<AppPlaybackEvent> playbackEvents = daoSession.appPlaybackEventDao.loadAll();
                List<PlaybackEventItem> playbackItems;
                // A null DAO result gives a null item list, and null rows are skipped.
                if (playbackEvents == null) {
                    playbackItems = null;
                } else {
                    playbackItems = new ArrayList<>();
                    for (AppPlaybackEvent event : playbackEvents) {
                        if (event != null) {
                            playbackItems.add(new PlaybackEventItem(event));
                        }
                    }
                }
                ArrayList<HashMap<String, Object>> playbackMaps;
                // Both a null and an empty item list leave plays null rather than an empty list.
                if (playbackItems != null && !playbackItems.isEmpty()) {
                    playbackMaps = new ArrayList<>();
                    for (PlaybackEventItem item : playbackItems) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("radio_id", item.event.radioId);
                        map.put("stream_id", item.event.streamId);
                        // success and hasMetadata are unboxed, so each stored playback event needs
                        // both set, or a NullPointerException is thrown here.
                        map.put("success", item.event.success.booleanValue());
                        map.put("start_date", item.event.startDate);
                        map.put("end_date", item.event.endDate);
                        map.put("connecting_date", item.event.connectingDate);
                        map.put("error_description", item.event.errorDescription);
                        map.put("has_metadata", item.event.hasMetadata.booleanValue());
                        map.put("source", item.event.source);
                        playbackMaps.add(map);
                    }
                } else {
                    playbackMaps = null;
                }
                payload.plays = playbackMaps;

                // Song events
                List<AppSongEvent> songEvents = daoSession.appSongEventDao.loadAll();
                List<SongEventItem> songItems;
                if (songEvents == null) {
                    songItems = null;
                } else {
                    songItems = new ArrayList<>();
                    for (AppSongEvent event : songEvents) {
                        if (event != null) {
                            songItems.add(new SongEventItem(event));
                        }
                    }
                }
                ArrayList<HashMap<String, Object>> songMaps;
                // Same null-or-empty rule as plays; wasZapping is unboxed like success above.
                if (songItems != null && !songItems.isEmpty()) {
                    songMaps = new ArrayList<>();
                    for (SongEventItem item : songItems) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("radio_id", item.event.radioId);
                        map.put("song_id", item.event.songId);
                        map.put("start_date", item.event.startDate);
                        map.put("end_date", item.event.endDate);
                        map.put("was_zapping", item.event.wasZapping.booleanValue());
                        map.put("metadata", item.event.metadata);
                        songMaps.add(map);
                    }
                } else {
                    songMaps = null;
                }
                payload.songs = songMaps;

                // Usage events
                List<AppUsageEvent> usageEvents = daoSession.appUsageEventDao.loadAll();
                List<UsageEventItem> usageItems;
                if (usageEvents == null) {
                    usageItems = null;
                } else {
                    usageItems = new ArrayList<>();
                    for (AppUsageEvent event : usageEvents) {
                        if (event != null) {
                            usageItems.add(new UsageEventItem(event));
                        }
                    }
                }
                // Start and end events with the same id are merged into one entry
                HashMap<String, HashMap<String, Object>> sessions = new HashMap<>();
                ArrayList<HashMap<String, Object>> usageMaps = new ArrayList<>();
                if (usageItems != null && !usageItems.isEmpty()) {
                    // Example: start s1 at 100, end s1 at 160 and end s2 at 200 give s1
                    // {start_date 100, end_date 160} and s2 {end_date 200}; only s1 passes the
                    // filter below.
                    for (UsageEventItem item : usageItems) {
                        String sessionId = item.event.sessionId;
                        HashMap<String, Object> session;
                        if (sessions.containsKey(sessionId)) {
                            session = sessions.get(sessionId);
                        } else {
                            session = new HashMap<>();
                        }
                        if (item.event.isStart) {
                            session.put("start_date", item.event.date);
                        } else if (item.event.date.equals("0")) {
                            session.put("end_date", null);
                        } else {
                            session.put("end_date", item.event.date);
                        }
                        // The put is needed to register a newly created session map; for an
                        // existing one it only puts the same map back.
                        sessions.put(sessionId, session);
                    }
                    // Only entries with a start date are sent
                    for (HashMap<String, Object> session : sessions.values()) {
                        if (session.containsKey("start_date")) {
                            usageMaps.add(session);
                        }
                    }
                } else {
                    // Null or empty input leaves appUsage null, as with plays.
                    usageMaps = null;
                }
                payload.appUsage = usageMaps;

                // Podcast events
                ArrayList<PodcastEventItem> podcastItems = new ArrayList<>();
                List<AppPodcastEvent> podcastEvents = daoSession.appPodcastEventDao.loadAll();
                if (podcastEvents != null) {
                    for (AppPodcastEvent event : podcastEvents) {
                        if (event != null) {
                            podcastItems.add(new PodcastEventItem(event));
                        }
                    }
                }
                ArrayList<HashMap<String, Object>> podcastMaps = new ArrayList<>();
                for (PodcastEventItem item : podcastItems) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("podcast_id", item.podcastId);
                    map.put("episode_id", item.episodeId);
                    map.put("start_date", item.startDate);
                    map.put("connecting_date", item.connectingDate);
                    map.put("time_played", item.timePlayed);
                    map.put("success", item.success);
                    podcastMaps.add(map);
                }
                payload.podcasts = podcastMaps;

                // The upload happens only if some list has content. Example: if the only stored
                // rows are usage end events without starts, appUsage is empty, nothing is posted,
                // and those rows stay stored.
                boolean hasStats = (payload.plays != null && !payload.plays.isEmpty())
                        || (payload.songs != null && !payload.songs.isEmpty())
                        || (payload.appUsage != null && !payload.appUsage.isEmpty())
                        || (payload.podcasts != null && !payload.podcasts.isEmpty());
                if (hasStats) {
                    Future<StatsResponse> future = RadioSync.api.postStats(payload);
                    try {
                        // Sent events are removed once the server answered
                        if (future.get(30L, TimeUnit.SECONDS) != null) {
                            if (playbackEvents != null) {
                                daoSession.appPlaybackEventDao.deleteInTx(playbackEvents);
                            }
                            if (usageEvents != null) {
                                daoSession.appUsageEventDao.deleteInTx(usageEvents);
                            }
                            if (songEvents != null) {
                                daoSession.appSongEventDao.deleteInTx(songEvents);
                            }
                            if (podcastEvents != null) {
                                daoSession.appPodcastEventDao.deleteInTx(podcastEvents);
                            }
                        }
                    } catch (InterruptedException | ExecutionException | TimeoutException e) {
                        // Failures are only printed; the flag below is still set.
                        e.printStackTrace();
                    }
                }

                // Flag first, then check: both flags are volatile, so whichever task writes last
                // is sure to see the other's flag and call stopSelf; both tasks may call it.
                service.statsFinished = true;
                if (service.radiosFinished) {
                    service.stopSelf();
                }
            }
            return null;
        }
    }

    public static class RadiosFetchTask extends AsyncTask<Void, Void, Void> {

        /**
         * Weak reference under the same rule as in StatsUploadTask.
         */
        public WeakReference<APISyncService> serviceRef;

        public RadiosFetchTask(APISyncService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public Void doInBackground(Void... voids) {
            APISyncService service = serviceRef.get();
            if (service != null) {
                Object[] noArgs = new Object[0];
                Timber.e("radiosAsyncTask doInBackground()", noArgs);

                try {
                    // Epoch seconds; every stored time and interval below is compared in seconds.
                    long now = System.currentTimeMillis() / 1000;
                    DaoSession daoSession = MyApplication.Companion.getInstance().getDaoSession();
                    // Missing settings default to 0, so a first run treats both request times as
                    // long past; the refresh interval defaults to 28800 seconds, which is eight
                    // hours.
                    long server_timestamp = AppUtils.getLongSetting(daoSession, "setting_key.server_timestamp", 0L);
                    long last_request = AppUtils.getLongSetting(daoSession, "setting_key.network_requests.last_requested", 0L);

                    long last_received = AppUtils.getLongSetting(daoSession, "setting_key.network_requests.last_received", 0L);
                    long hours_passed = AppUtils.getLongSetting(daoSession, "setting_key.network_requests.updated_data.time_interval", 28800L);
                    String currentLanguage = LocaleUtils.toLocaleTag(service.getResources().getConfiguration().locale);
                    String previousLanguage = AppUtils.getStringSetting(daoSession, "setting_key.current_locale", null);

                    // A missing stored locale counts as a change, which bypasses both throttles
                    // below. This method reads the stored locale and request times but never
                    // writes them.
                    boolean languageModified = previousLanguage == null || !previousLanguage.equals(currentLanguage);

                    // Math.abs also treats a time stored in the future as recent. Example: with
                    // last_request now-300, last_received now-3600, interval 28800 and an
                    // unchanged language, the first test fails (300 is not below 120) but the
                    // second holds (3600 < 28800), so nothing is fetched.
                    if (!languageModified && Math.abs(now - last_request) < 120L) {
                        Timber.d("Less then 2 minutes since last request!");
                    } else if (!languageModified && Math.abs(now - last_received) < hours_passed) {
                        // Integer division, so an interval of 5400 seconds is logged as 1 hour.
                        Timber.d("Less then " + (hours_passed / 3600L) + " hours since last request!");
                    } else {
                        try {
                            Thread.sleep(10000); // Sleep 10 seconds before starting up all
                        } catch (InterruptedException e) {
                        }
                        RadioSync.updateRadios2(
                                daoSession,
                                server_timestamp,
                                service.repository.getCodename(),
                                MyApplication.Companion.getInstance().getVersionName(),
                                currentLanguage);
                        // The broadcast goes out only after an update ran, not when a throttle
                        // skipped it.
                        AppUtils.sendBroadcast(
                                service.getApplicationContext(),
                                "com.garlano.mytuner.events.FINISH_UPDATE_DB");
                    }
                } catch (Exception e) {
                    // Any failure, including one from the update, is printed, and the task still
                    // goes on to set its flag.
                    e.printStackTrace();
                }

                // Mirrors the stats task's completion check.
                service.radiosFinished = true;
                if (service.statsFinished) {
                    service.stopSelf();
                }
            }
            return null;
        }
    }
}
