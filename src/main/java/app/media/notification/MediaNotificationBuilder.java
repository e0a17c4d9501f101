/*
 * Builds the media playback notification for a media session. The constructor prepares reusable
 * play and pause actions and, on Android O and later, makes sure the notification channel exists
 * so later notifications can be posted on it. buildNotification turns a playback state, a label
 * and optional track metadata into a notification with title and text, previous, play-or-pause and
 * next actions chosen from the state's allowed actions, their compact-view indices, a MediaStyle
 * tied to the session token on most devices, and a tap that opens the app.
 */
package app.media.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.session.MediaButtonReceiver;

import java.util.ArrayList;
import java.util.Locale;

import app.media.metadata.TrackMetadata;
import androidx.core.app.NotificationCompat;

import timber.log.Timber;

import radio.alarm.clock.R;

public class MediaNotificationBuilder {

    /**
     * The id is built from the Package object's string form rather than its bare name; the channel
     * lookup in the constructor and createChannel both use this same value, so any change must
     * keep them matched.
     */
    public static final String CHANNEL_ID = MediaNotificationBuilder.class.getPackage() + ".channel";

    public Context context;
    public MediaSessionCompat.Token sessionToken;
    public NotificationCompat.Action pauseAction;
    public NotificationCompat.Action playAction;
    public NotificationManager notificationManager;

    public MediaNotificationBuilder(Context context, MediaSessionCompat.Token sessionToken) {

        this.context = context;
        this.sessionToken = sessionToken;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Play and pause actions are built once here and reused by every buildNotification call;
        // their pending intents deliver the matching media button action through
        // MediaButtonReceiver.
        this.playAction = new NotificationCompat.Action(R.drawable.ic_media_play_dark,
                this.context.getString(R.string.content_description_player_play),
                MediaButtonReceiver.buildMediaButtonPendingIntent(this.context, PlaybackStateCompat.ACTION_PLAY));

        this.pauseAction = new NotificationCompat.Action(R.drawable.ic_media_pause_dark,
                this.context.getString(R.string.content_description_player_pause),
                MediaButtonReceiver.buildMediaButtonPendingIntent(this.context, PlaybackStateCompat.ACTION_PAUSE));


        // Channels exist only from Android O, so older versions skip this; an existing channel is
        // reused rather than created again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean notificationChannelExists = notificationManager.getNotificationChannel(CHANNEL_ID) != null;
            if (notificationChannelExists) {
                Timber.d("createChannel: Existing channel reused");
            } else {
                createChannel(this.context);
            }
        }
    }

    /**
     * Creates Notification Channel. This is required in Android O+ to display notifications.
     */
    public static void createChannel(Context context) {
        // The version check is repeated because this public static method can also be called
        // without the constructor.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            String name = "MediaSession";
            String description = "MediaSession and MediaPlayer";
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(
                    new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(mChannel);
            Timber.d("createChannel: New channel created");
        }
    }

    /**
     * The title always comes from label. The text is the track description only when artist and
     * song are both non-empty, otherwise "".
     */
    public Notification buildNotification(PlaybackStateCompat playbackState, NotificationLabel label, TrackMetadata trackMetadata) {

        // On Android O and later the builder posts to CHANNEL_ID, which the constructor has
        // already ensured exists.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, CHANNEL_ID);
        // isBlank being false guarantees artist and song are non-null, so getDescription cannot
        // return null in the else branch; a missing or blank track leaves the text empty.
        if (trackMetadata == null || trackMetadata.isBlank()) {
            notificationBuilder.setContentTitle(label.title);
            notificationBuilder.setContentText("");
        } else {
            notificationBuilder.setContentTitle(label.title);
            notificationBuilder.setContentText(trackMetadata.getDescription());
        }
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher));
        // Swiping the notification away sends a stop media button action.
        notificationBuilder.setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this.context, PlaybackStateCompat.ACTION_STOP));

        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        ArrayList<Integer> actionIndices = new ArrayList<Integer>(3);
        // getActions is a bit mask, so each skip button is shown only when the session's state
        // allows that action.
        boolean hasPrevious = (playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0;
        if (hasPrevious) {
            // Each entry added to mActions gets the next index, so actionIndices is always 0..n-1. With
            // both skips allowed it is [0, 1, 2], and play or pause sits at 1.
            notificationBuilder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_previous, "Previous",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(this.context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)));
            actionIndices.add(actionIndices.size());
        }

        // Buffering and connecting count as playing, so the pause action is shown while a stream
        // is still loading.
        boolean isPlaying = isPlaying(playbackState.getState());
        NotificationCompat.Action action = isPlaying ? pauseAction : playAction;
        notificationBuilder.addAction(action);
        actionIndices.add(actionIndices.size());

        boolean hasNext = (playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0;
        if (hasNext) {
            notificationBuilder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_next, "Next",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(this.context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)));
            actionIndices.add(actionIndices.size());
        }

        // setShowActionsInCompactView takes an int array, so the boxed list is copied; with no
        // skip actions it is just [0].
        int[] compactViewActionIndices = new int[actionIndices.size()];
        for (int i = 0; i < actionIndices.size(); i++) {
            compactViewActionIndices[i] = actionIndices.get(i);
        }

        // The media style is left out on Huawei devices running Lollipop.
        boolean isLollipop = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
        boolean isHuawei = Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei");
        // The style is skipped only when both conditions hold; any other device or version gets
        // it.
        if (!isLollipop || !isHuawei) {
            androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
            mediaStyle.setMediaSession(sessionToken);
            mediaStyle.setShowActionsInCompactView(compactViewActionIndices);
            mediaStyle.setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this.context, PlaybackStateCompat.ACTION_STOP));
            notificationBuilder.setStyle(mediaStyle);
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_status);

        PackageManager pm = this.context.getPackageManager();
        // getLaunchIntentForPackage can return null when the app has no launcher activity; then
        // the notification gets no content intent.
        Intent launchIntent = pm.getLaunchIntentForPackage(this.context.getPackageName());
        PendingIntent pi = null;
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code,
            // and SINGLE_TOP reuses the activity when it is already on top of its task.
            pi = PendingIntent.getActivity(this.context, 501, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        if (pi != null) {
            notificationBuilder.setContentIntent(pi);
        }

        return notificationBuilder.build();
    }

    /**
     * Any other state, such as paused, stopped or error, counts as not playing and yields the play
     * action.
     */
    private static boolean isPlaying(Integer stateValue) {
        return stateValue != null && (stateValue == PlaybackStateCompat.STATE_BUFFERING
                || stateValue == PlaybackStateCompat.STATE_CONNECTING
                || stateValue == PlaybackStateCompat.STATE_PLAYING);
    }

}
