/*
 * Static helpers shared across the app. The alarm helpers convert records between the
 * Realm-persisted model, the domain AlarmData and the presentation form, and the sleep-timer
 * helpers convert from the persisted MediaItem through the domain into presentation types.
 * Persisted enum values are matched back by their stored names. Other helpers map WorkManager
 * integer codes to and from enums, deserialize content-URI triggers, compute RecyclerView scroll
 * metrics, resolve stream URLs across redirects, post toasts to the main thread and wrap
 * navigation and fragment-lifecycle calls. The only shared state is the pair of static fields that
 * isTraceEnabled fills on its reflection path.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;
import android.util.Property;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;

import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters;
import com.garlano.alarm.radio.domain.alarm.Snooze;
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmData;
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType;
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationStationAfterDismiss;
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData;
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerDuration;
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType;
import com.garlano.android.fragment.OnDestroyViewObserver;

import app.alarm.dismiss.AlarmAfterDismiss;
import app.alarm.dismiss.AlarmData;
import app.alarm.dismiss.AlarmSound;
import app.alarm.dismiss.DismissAction;
import app.alarm.model.AfterDismiss;
import app.alarm.model.Alarm;
import app.alarm.model.Snooze2;
import app.alarm.model.Weekday;
import app.analytics.EventLogger;
import app.sleep.model.SleepTimerData;
import app.sleep.model.SleepTimerTarget;
import app.sleeptimer.db.MediaItem;
import app.sleeptimer.db.MediaItemRef;
import app.stream.playlist.ParsedPlaylist;
import app.stream.result.StreamResults;
import app.stream.transport.StreamHandler;
import app.stream.transport.StreamHandlerFactory;
import app.ui.ShowToast;
import app.ui.fragment.FragmentViewBindingProperty;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Date;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class ExtensionsKt {
    /**
     * Reflective handle to Trace.isTagEnabled. Once it is non-null, isTraceEnabled skips
     * Trace.isEnabled and goes straight to the reflective call on every later invocation.
     */
    public static Method isTagEnabledMethod = null;
    /**
     * Value of Trace.TRACE_TAG_APP, read by reflection in the same step that sets
     * isTagEnabledMethod. It stays zero until that lookup succeeds.
     */
    public static long traceTagApp = 0L;

    /**
     * Builds a new Realm Alarm from domain AlarmData under the caller-supplied id; no id is read
     * from the input. Every child object (sound, weekday entries, dismiss action, snooze,
     * after-dismiss) is made with realm.createObject, so the caller must be inside a Realm write
     * transaction. An unrecognized variant throws partway through, after some children have
     * already been created.
     */
    public static final Alarm toRealmAlarm(AlarmData toRealmAlarm, int alarmNextId, Realm realm) {
        boolean enabled = toRealmAlarm.getEnabled();
        AlarmTimeParameters timeParameters = toRealmAlarm.getTimeParameters();
        int hour = timeParameters.getHour();
        int minute = timeParameters.getMinute();
        String alarmName = toRealmAlarm.getName();
        AlarmSound alarmSound = toRealmAlarm.getType();
        app.alarm.model.AlarmSound alarmSound2 = realm.createObject(app.alarm.model.AlarmSound.class);
        if (alarmSound instanceof AlarmSound.RadioStation) {
            alarmSound2.setType(app.alarm.model.AlarmSound.SoundType.RadioStation);
            alarmSound2.setUri(String.valueOf(((AlarmSound.RadioStation) alarmSound).getStationId()));
        } else if (alarmSound instanceof AlarmSound.Ringtone2) {
            alarmSound2.setType(app.alarm.model.AlarmSound.SoundType.Ringtone);
            alarmSound2.setUri(String.valueOf(((AlarmSound.Ringtone2) alarmSound).getId()));
        } else if (alarmSound instanceof AlarmSound.RelaxSound) {
            alarmSound2.setType(app.alarm.model.AlarmSound.SoundType.RelaxSound);
            alarmSound2.setUri(String.valueOf(((AlarmSound.RelaxSound) alarmSound).getId()));
        } else if (alarmSound instanceof AlarmSound.DeviceSong) {
            alarmSound2.setType(app.alarm.model.AlarmSound.SoundType.DeviceSong);
            alarmSound2.setUri(String.valueOf(((AlarmSound.DeviceSong) alarmSound).getId()));
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Reads back the uri that setUri stored. A null value aborts before the weekday, dismiss,
        // snooze and after-dismiss children are created.
        if (alarmSound2.getUri() == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        int volume = toRealmAlarm.getVolume();
        boolean vibration = toRealmAlarm.getVibration();
        EnumSet<AlarmTimeParameters.WeekDay> weekDays = toRealmAlarm.getTimeParameters().getWeekDays();
        // Each day in the EnumSet becomes its own managed Weekday object. EnumSet iterates in
        // declaration order, so the list follows the order of the WeekDay enum.
        RealmList<Weekday> days = new RealmList<>();
        for (AlarmTimeParameters.WeekDay weekDay : weekDays) {
            Weekday weekday = realm.createObject(Weekday.class);
            if (weekDay == null) {
                throw new NullPointerException("WeekDay is null during model conversion");
            }
            Weekday.Day value;
            // Domain WeekDay ordinals 0 to 6 map to Monday through Sunday purely by position. A
            // constant added beyond ordinal 6 falls to the default and throws, and reordering the
            // domain enum would change the mapping.
            switch (weekDay.ordinal()) {
                case 0:
                    value = Weekday.Day.Monday;
                    break;
                case 1:
                    value = Weekday.Day.Tuesday;
                    break;
                case 2:
                    value = Weekday.Day.Wednesday;
                    break;
                case 3:
                    value = Weekday.Day.Thursday;
                    break;
                case 4:
                    value = Weekday.Day.Friday;
                    break;
                case 5:
                    value = Weekday.Day.Saturday;
                    break;
                case 6:
                    value = Weekday.Day.Sunday;
                    break;
                default:
                    throw new NullPointerException("WeekDay is null during model conversion");
            }
            weekday.setDayName(value.name());
            days.add(weekday);
        }
        DismissAction domainDismissAction = toRealmAlarm.getDismissAction();
        app.alarm.model.DismissAction dismissAction = realm.createObject(app.alarm.model.DismissAction.class);
        // DismissAction ordinals 0 to 3 map by position to Touch, Shake, DoubleTap and
        // MathEquation, and the chosen method is stored by its name string.
        int ordinal = domainDismissAction.ordinal();
        app.alarm.model.DismissAction.DismissMethod dismissMethod;
        if (ordinal == 0) {
            dismissMethod = app.alarm.model.DismissAction.DismissMethod.Touch;
        } else if (ordinal == 1) {
            dismissMethod = app.alarm.model.DismissAction.DismissMethod.Shake;
        } else if (ordinal == 2) {
            dismissMethod = app.alarm.model.DismissAction.DismissMethod.DoubleTap;
        } else if (ordinal == 3) {
            dismissMethod = app.alarm.model.DismissAction.DismissMethod.MathEquation;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        dismissAction.setAction(dismissMethod.name());
        Snooze snooze = toRealmAlarm.getSnooze();
        // Snooze fields are copied whether or not snooze is enabled, so a disabled snooze still
        // persists its duration and repeat count.
        Snooze2 snooze2 = realm.createObject(Snooze2.class);
        snooze2.setEnabled(snooze.getEnabled());
        snooze2.setSnoozeDuration(snooze.getDurationMinutes());
        snooze2.setMaxRepeats(snooze.getMaxRepeats());
        AlarmAfterDismiss alarmAfterDismiss = toRealmAlarm.getAfterDismiss();
        AfterDismiss afterDismiss = realm.createObject(AfterDismiss.class);
        if (Objects.equals(alarmAfterDismiss, AlarmAfterDismiss.Disabled.INSTANCE)) {
            afterDismiss.setEnabled(false);
        } else if (alarmAfterDismiss instanceof AlarmAfterDismiss.Enabled) {
            afterDismiss.setEnabled(true);
            String stationId = String.valueOf(((AlarmAfterDismiss.Enabled) alarmAfterDismiss).getStationId());
            afterDismiss.setStationId(stationId);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        boolean volumeFadeIn = toRealmAlarm.getVolumeFadeIn();
        int ringTimeMinutes = toRealmAlarm.getRingDurationMinutes();
        boolean flashlightEnabled = toRealmAlarm.getFlashlight();
        boolean animEnabled = toRealmAlarm.getColorTransitions();
        // Argument order must match the Alarm constructor exactly, because several neighbouring
        // parameters share the same type (int, boolean).
        return new Alarm(alarmNextId, enabled, hour, minute, alarmName, alarmSound2, volume, vibration, days,
                dismissAction, snooze2, afterDismiss, volumeFadeIn, ringTimeMinutes, flashlightEnabled, animEnabled);
    }

    /**
     * Code 0 maps to EXPONENTIAL and 1 to LINEAR. Any other value, for example 2, throws
     * IllegalArgumentException.
     */
    public static BackoffPolicy toBackoffPolicy(int systemId) {
        if (systemId != 0) {
            if (systemId == 1) {
                return BackoffPolicy.LINEAR;
            }
            throw new IllegalArgumentException("Could not convert " + systemId + " to BackoffPolicy");
        }
        return BackoffPolicy.EXPONENTIAL;
    }

    /**
     * Codes 0 to 4 map to NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING and METERED. Any other
     * value, for example 5, throws IllegalArgumentException.
     */
    public static NetworkType toNetworkType(int systemId) {
        if (systemId == 0) {
            return NetworkType.NOT_REQUIRED;
        }
        if (systemId == 1) {
            return NetworkType.CONNECTED;
        }
        if (systemId == 2) {
            return NetworkType.UNMETERED;
        }
        if (systemId == 3) {
            return NetworkType.NOT_ROAMING;
        }
        if (systemId != 4) {
            throw new IllegalArgumentException("Could not convert " + systemId + " to NetworkType");
        }
        return NetworkType.METERED;
    }

    /**
     * Codes 0 to 5 map to ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED and CANCELLED. This is the
     * same numbering toWorkStateCode produces, so the two methods round-trip.
     */
    public static WorkInfo.State toWorkState(int systemId) {
        if (systemId == 0) {
            return WorkInfo.State.ENQUEUED;
        }
        if (systemId == 1) {
            return WorkInfo.State.RUNNING;
        }
        if (systemId == 2) {
            return WorkInfo.State.SUCCEEDED;
        }
        if (systemId == 3) {
            return WorkInfo.State.FAILED;
        }
        if (systemId == 4) {
            return WorkInfo.State.BLOCKED;
        }
        if (systemId == 5) {
            return WorkInfo.State.CANCELLED;
        }
        throw new IllegalArgumentException("Could not convert " + systemId + " to State");
    }

    /**
     * Reports whether app-level tracing is on. It first uses the public Trace.isEnabled. If that
     * method or class is missing at runtime, the linkage error is swallowed and the method falls
     * back to reflection on the TRACE_TAG_APP field and the isTagEnabled method, caching both in
     * the static fields.
     */
    public static boolean isTraceEnabled() {
        try {
            // The public API is tried only while no reflective handle is cached.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError unused) {
        }
        // Fall back to the hidden isTagEnabled API via reflection
        boolean enabled = false;
        try {
            if (isTagEnabledMethod == null) {
                // The field and method are looked up together, so traceTagApp is always set before
                // isTagEnabledMethod is used.
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", new Class[]{Long.TYPE});
            }
            // traceTagApp is autoboxed to Long for the reflective call, and the Boolean result is
            // unboxed.
            enabled = (Boolean) isTagEnabledMethod.invoke(null, new Object[]{traceTagApp});
        } catch (Exception e) {
            // An exception thrown inside isTagEnabled itself is rethrown: a RuntimeException
            // unchanged, anything else wrapped in a RuntimeException. Lookup failures, such as a
            // missing field or method, are only logged, and the method then returns false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (!(cause instanceof RuntimeException)) {
                    throw new RuntimeException(cause);
                }
                throw ((RuntimeException) cause);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
        }
        return enabled;
    }

    /**
     * Reverses toRealmAlarm, reading a Realm Alarm into domain AlarmData. Stored name strings are
     * matched back to enum constants, and numeric ids are parsed from strings. A name that matches
     * no constant throws NoSuchElementException, a non-numeric uri or station id throws
     * NumberFormatException, and a null uri throws NullPointerException.
     */
    public static final AlarmData toDomainAlarm(Alarm alarmModelNew) {
        Integer alarmNextId = alarmModelNew.getAlarmId();
        boolean alarmEnabled = alarmModelNew.isEnabled();
        int alarmHour = alarmModelNew.getRingTimeHours();
        int alarmMinute = alarmModelNew.getRingTimeMinutes();
        RealmList<Weekday> days = alarmModelNew.getWeekdays();
        // The set starts empty, so an alarm with no weekday entries yields an empty set. Duplicate
        // day entries in the Realm list collapse into one.
        EnumSet<AlarmTimeParameters.WeekDay> noneOf = EnumSet.noneOf(AlarmTimeParameters.WeekDay.class);
        Iterator<Weekday> it = days.iterator();
        while (it.hasNext()) {
            Weekday next = it.next();
            Weekday.Day matchedDay = null;
            // Linear, case-sensitive search for the constant whose name equals the stored string.
            for (Weekday.Day day : Weekday.Day.values()) {
                if (day.name().equals(next.getDayName())) {
                    matchedDay = day;
                    break;
                }
            }
            if (matchedDay == null) {
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            AlarmTimeParameters.WeekDay weekDay;
            // Same positional ordinal mapping as toRealmAlarm, applied in reverse.
            switch (matchedDay.ordinal()) {
                case 0:
                    weekDay = AlarmTimeParameters.WeekDay.Monday;
                    break;
                case 1:
                    weekDay = AlarmTimeParameters.WeekDay.Tuesday;
                    break;
                case 2:
                    weekDay = AlarmTimeParameters.WeekDay.Wednesday;
                    break;
                case 3:
                    weekDay = AlarmTimeParameters.WeekDay.Thursday;
                    break;
                case 4:
                    weekDay = AlarmTimeParameters.WeekDay.Friday;
                    break;
                case 5:
                    weekDay = AlarmTimeParameters.WeekDay.Saturday;
                    break;
                case 6:
                    weekDay = AlarmTimeParameters.WeekDay.Sunday;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            noneOf.add(weekDay);
        }
        AlarmTimeParameters alarmTimeParameters = new AlarmTimeParameters(alarmHour, alarmMinute, noneOf);
        String alarmName = alarmModelNew.getName();
        app.alarm.model.AlarmSound soundModel = alarmModelNew.getType();
        app.alarm.model.AlarmSound.SoundType soundType = null;
        for (app.alarm.model.AlarmSound.SoundType candidate : app.alarm.model.AlarmSound.SoundType.values()) {
            if (candidate.name().equals(soundModel.getTypeName())) {
                soundType = candidate;
                break;
            }
        }
        if (soundType == null) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        int ordinal = soundType.ordinal();
        AlarmSound alarmSound;
        // Ordinals 0 and 3 parse the uri as a long, and ordinals 1 and 2 parse it as an int. For
        // example, type Ringtone with uri "7" becomes Ringtone2(7), while a ringtone uri of
        // "3000000000" overflows int and throws NumberFormatException.
        if (ordinal == 0) {
            alarmSound = new AlarmSound.RadioStation(Long.parseLong(Objects.requireNonNull(soundModel.getUri())));
        } else if (ordinal == 1) {
            alarmSound = new AlarmSound.Ringtone2(Integer.parseInt(Objects.requireNonNull(soundModel.getUri())));
        } else if (ordinal == 2) {
            alarmSound = new AlarmSound.RelaxSound(Integer.parseInt(Objects.requireNonNull(soundModel.getUri())));
        } else if (ordinal == 3) {
            alarmSound = new AlarmSound.DeviceSong(Long.parseLong(Objects.requireNonNull(soundModel.getUri())));
        } else {
            throw new NoWhenBranchMatchedException();
        }
        int alarmVolume = alarmModelNew.getRingVolume();
        boolean alarmVibration = alarmModelNew.isVibration();
        app.alarm.model.DismissAction dismissModel = alarmModelNew.getDismissAction();
        app.alarm.model.DismissAction.DismissMethod dismissMethod = null;
        for (app.alarm.model.DismissAction.DismissMethod candidate : app.alarm.model.DismissAction.DismissMethod.values()) {
            if (candidate.name().equals(dismissModel.getAction())) {
                dismissMethod = candidate;
                break;
            }
        }
        if (dismissMethod == null) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        int dismissOrdinal = dismissMethod.ordinal();
        DismissAction dismissAction;
        if (dismissOrdinal == 0) {
            dismissAction = DismissAction.Touch;
        } else if (dismissOrdinal == 1) {
            dismissAction = DismissAction.Shake;
        } else if (dismissOrdinal == 2) {
            dismissAction = DismissAction.DoubleTap;
        } else if (dismissOrdinal == 3) {
            dismissAction = DismissAction.MathEquation;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        Snooze2 snoozeModel = alarmModelNew.getSnooze();
        Snooze snooze;
        // A disabled snooze becomes Snooze.DISABLED, and the stored duration and repeat count are
        // not carried over.
        if (!snoozeModel.isEnabled()) {
            snooze = Snooze.DISABLED;
        } else {
            snooze = new Snooze(true, snoozeModel.getSnoozeDuration(), snoozeModel.getMaxRepeats());
        }
        AfterDismiss alarmAfterDismiss = alarmModelNew.getAfterDismiss();
        AlarmAfterDismiss afterDismiss;
        // A disabled after-dismiss ignores any stored station id. An enabled one requires a
        // station id that parses as a long.
        if (!alarmAfterDismiss.isEnabled()) {
            afterDismiss = AlarmAfterDismiss.Disabled.INSTANCE;
        } else {
            afterDismiss = new AlarmAfterDismiss.Enabled(Long.parseLong(alarmAfterDismiss.getStationId()));
        }
        boolean volumeFadeIn = alarmModelNew.isVolumeFadeIn();
        int ringTimeMinutes = alarmModelNew.getRingDurationMinutes();
        boolean isFlashlightEnabled = alarmModelNew.isFlashlight();
        boolean isAnimEnabled = alarmModelNew.isColorTransitions();
        return new AlarmData(alarmNextId, alarmEnabled, alarmSound, alarmTimeParameters, alarmVolume, alarmVibration, dismissAction, snooze, afterDismiss, alarmName, volumeFadeIn, ringTimeMinutes, isFlashlightEnabled, isAnimEnabled);
    }

    /**
     * Converts the UI alarm form to domain AlarmData. Sound variants are rewrapped one to one,
     * while time parameters, dismiss action and snooze are passed through as the same objects,
     * because both layers use those types.
     */
    public static final AlarmData toDomainAlarmData(PresentationAlarmData presentationAlarmData) {
        AlarmSound alarmSoundType;
        Integer num = presentationAlarmData.getId();
        boolean z = presentationAlarmData.getEnabled();
        PresentationAlarmSoundType presentationAlarmSoundType = presentationAlarmData.getType();
        if (presentationAlarmSoundType instanceof PresentationAlarmSoundType.RadioStation) {
            alarmSoundType = new AlarmSound.RadioStation(((PresentationAlarmSoundType.RadioStation) presentationAlarmSoundType).getStationId());
        } else if (presentationAlarmSoundType instanceof PresentationAlarmSoundType.Ringtone) {
            alarmSoundType = new AlarmSound.Ringtone2(((PresentationAlarmSoundType.Ringtone) presentationAlarmSoundType).getId());
        } else if (presentationAlarmSoundType instanceof PresentationAlarmSoundType.RelaxSound) {
            alarmSoundType = new AlarmSound.RelaxSound(((PresentationAlarmSoundType.RelaxSound) presentationAlarmSoundType).getId());
        } else if (presentationAlarmSoundType instanceof PresentationAlarmSoundType.DeviceSong) {
            alarmSoundType = new AlarmSound.DeviceSong(((PresentationAlarmSoundType.DeviceSong) presentationAlarmSoundType).getId());
        } else {
            throw new NoWhenBranchMatchedException();
        }
        AlarmSound alarmSound = alarmSoundType;
        AlarmTimeParameters alarmTimeParameters = presentationAlarmData.getTimeParameters();
        int i = presentationAlarmData.getVolume();
        boolean z2 = presentationAlarmData.getVibration();
        DismissAction alarmDismissAction = presentationAlarmData.getDismissAction();
        Snooze snooze = presentationAlarmData.getSnooze();
        PresentationStationAfterDismiss presentationAfterDismiss = presentationAlarmData.getAfterDismiss();
        // The nested conditional yields null for an unknown after-dismiss variant. That null is
        // then turned into NoWhenBranchMatchedException below.
        AlarmAfterDismiss afterDismiss = Objects.equals(presentationAfterDismiss, PresentationStationAfterDismiss.Disabled.INSTANCE) ? AlarmAfterDismiss.Disabled.INSTANCE : presentationAfterDismiss instanceof PresentationStationAfterDismiss.Enabled ? new AlarmAfterDismiss.Enabled(((PresentationStationAfterDismiss.Enabled) presentationAfterDismiss).getStationId()) : null;
        if (afterDismiss != null) {
            return new AlarmData(num, z, alarmSound, alarmTimeParameters, i, z2, alarmDismissAction, snooze, afterDismiss, presentationAlarmData.getName(), presentationAlarmData.getVolumeFadeIn(), presentationAlarmData.getRingDurationMinutes(), presentationAlarmData.getFlashlight(), presentationAlarmData.getColorTransitions());
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Builds domain SleepTimerData from a persisted MediaItem. The ref's getItemName value selects
     * the MediaItemType by exact name, and getItemKind is parsed as the numeric id. The remaining
     * fields are copied unchanged.
     */
    public static final SleepTimerData toDomainSleepTimer(MediaItem sleepTimerModelNew) {
        Integer id = sleepTimerModelNew.getId();
        MediaItemRef mediaItemRef = sleepTimerModelNew.getMediaRef();
        MediaItemRef.MediaItemType mediaItemType = null;
        for (MediaItemRef.MediaItemType candidate : MediaItemRef.MediaItemType.values()) {
            if (candidate.name().equals(mediaItemRef.getItemName())) {
                mediaItemType = candidate;
                break;
            }
        }
        if (mediaItemType == null) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        // Ordinals 0 and 2 parse the id as a long and ordinal 1 as an int. A null getItemKind
        // throws NullPointerException, and a non-numeric one throws NumberFormatException.
        int ordinal = mediaItemType.ordinal();
        SleepTimerTarget sleepTimerTarget;
        if (ordinal == 0) {
            sleepTimerTarget = new SleepTimerTarget.RadioStation(Long.parseLong(Objects.requireNonNull(mediaItemRef.getItemKind())));
        } else if (ordinal == 1) {
            sleepTimerTarget = new SleepTimerTarget.RelaxSound(Integer.parseInt(Objects.requireNonNull(mediaItemRef.getItemKind())));
        } else if (ordinal == 2) {
            sleepTimerTarget = new SleepTimerTarget.DeviceSong(Long.parseLong(Objects.requireNonNull(mediaItemRef.getItemKind())));
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return new SleepTimerData(id, sleepTimerTarget, sleepTimerModelNew.getDuration(), sleepTimerModelNew.getTimeLeft(), sleepTimerModelNew.getVolumeStart(), sleepTimerModelNew.isVolumeFadeout(), sleepTimerModelNew.getStationName());
    }

    /**
     * The sound type is built by the caller, typically with toPresentationSoundType. Duration and
     * time left both go through PresentationSleepTimerDuration.Companion.fromSeconds, and the
     * other fields are copied as they are.
     */
    public static final PresentationSleepTimerData toPresentationSleepTimer(SleepTimerData sleepTimerData, PresentationSleepTimerSoundType sleepTimerType) {
        return new PresentationSleepTimerData(sleepTimerData.getId(), sleepTimerType, PresentationSleepTimerDuration.Companion.fromSeconds(sleepTimerData.getDuration()), PresentationSleepTimerDuration.Companion.fromSeconds(sleepTimerData.getTimeLeft()), sleepTimerData.getVolume(), sleepTimerData.getVolumeFadeOut(), sleepTimerData.getName());
    }

    /**
     * Pairs the target's id with str; the same str is passed for every variant. Any other
     * SleepTimerTarget subtype throws NoWhenBranchMatchedException.
     */
    public static final PresentationSleepTimerSoundType toPresentationSoundType(SleepTimerTarget sleepTimerTarget, String str) {
        PresentationSleepTimerSoundType presentationSleepTimerSoundType;
        if (sleepTimerTarget instanceof SleepTimerTarget.RadioStation) {
            presentationSleepTimerSoundType = new PresentationSleepTimerSoundType.RadioStation(((SleepTimerTarget.RadioStation) sleepTimerTarget).getStationId(), str);
        } else if (sleepTimerTarget instanceof SleepTimerTarget.RelaxSound) {
            presentationSleepTimerSoundType = new PresentationSleepTimerSoundType.RelaxSound(((SleepTimerTarget.RelaxSound) sleepTimerTarget).getId(), str);
        } else if (sleepTimerTarget instanceof SleepTimerTarget.DeviceSong) {
            presentationSleepTimerSoundType = new PresentationSleepTimerSoundType.DeviceSong(((SleepTimerTarget.DeviceSong) sleepTimerTarget).getId(), str);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return presentationSleepTimerSoundType;
    }

    /**
     * Only creates the property object tied to the fragment; no binding is inflated here.
     */
    public static final <T extends ViewBinding> FragmentViewBindingProperty<T> viewBinding(Fragment viewBinding) {
        return new FragmentViewBindingProperty<>(viewBinding);
    }

    /**
     * Reads content-URI triggers from a byte array laid out as an int count followed by entries.
     * Null input returns an empty set. If an IOException occurs mid-stream, entries already read
     * are kept and returned, so a truncated array yields a partial set rather than an error.
     */
    public static ContentUriTriggers deserializeUris(byte[] bArr) {
        ContentUriTriggers triggers = new ContentUriTriggers();
        if (bArr == null) {
            return triggers;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The stream starts with the number of entries, each entry is a URI and a flag
            for (int count = objectInputStream.readInt(); count > 0; count--) {
                Uri uri = Uri.parse(objectInputStream.readUTF());
                boolean readBoolean = objectInputStream.readBoolean();
                // Each URI is added with its boolean flag as add's second argument.
                triggers.add(uri, readBoolean);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // Closing the ObjectInputStream also closes the byte stream beneath it. This separate
            // close covers the case where the ObjectInputStream constructor failed while reading
            // the stream header, leaving objectInputStream null.
            try {
                byteArrayInputStream.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return triggers;
    }

    /**
     * Scrollbar helper that returns 0 when the layout has no children, the adapter is empty or
     * either view is null. With z false, it counts adapter positions between the two views
     * inclusive; for example, positions 3 and 7 give 5. With z true, it returns the pixel span
     * from the start of view to the end of view2, capped at the helper's total space.
     */
    public static int calculateItemsBetween(RecyclerView.State state, OrientationHelper orientationHelper, View view, View view2, RecyclerView.LayoutManager layoutManager, boolean z) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!z) {
            return Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1;
        }
        return Math.min(orientationHelper.getTotalSpace(), orientationHelper.getDecoratedEnd(view2) - orientationHelper.getDecoratedStart(view));
    }

    /**
     * Estimates the total scroll range under the same guards. With z false, it is simply the item
     * count. With z true, it is the average pixel size of the visible items times the item count;
     * for example, 500 px across positions 2 to 6 (5 items) with 100 items gives 500 / 5 * 100 =
     * 10000. The cast truncates the result.
     */
    public static int calculateScrollExtent(RecyclerView.State state, OrientationHelper orientationHelper, View view, View view2, RecyclerView.LayoutManager layoutManager, boolean z) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!z) {
            return state.getItemCount();
        }
        return (int) ((float) (orientationHelper.getDecoratedEnd(view2) - orientationHelper.getDecoratedStart(view)) / (Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1) * state.getItemCount());
    }

    /**
     * Estimates the current scroll offset under the same guards. i is the number of items before
     * the lower visible position, or, when z2 is true, after the higher one; for example, 100
     * items with max position 6 gives 93. With z false, i is returned as is.
     */
    public static int calculateScrollOffset(RecyclerView.State state, OrientationHelper orientationHelper, View view, View view2, RecyclerView.LayoutManager layoutManager, boolean z, boolean z2) {
        int i;
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        int min = Math.min(layoutManager.getPosition(view), layoutManager.getPosition(view2));
        int max = Math.max(layoutManager.getPosition(view), layoutManager.getPosition(view2));
        if (z2) {
            i = Math.max(0, (state.getItemCount() - max) - 1);
        } else {
            i = Math.max(0, min);
        }
        if (!z) {
            return i;
        }
        // Scales i by the average item size and adds how far the first view's start lies from the
        // padded start. For example, i = 2 with 500 px over 5 items gives 200, and with start
        // padding 0 and decorated start -30 the result is 200 + 30 = 230.
        return Math.round((i * ((float) Math.abs(orientationHelper.getDecoratedEnd(view2) - orientationHelper.getDecoratedStart(view)) / (Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1))) + (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(view)));
    }

    /**
     * Looks up the column by its plain name first, then retries with the name in backticks, for
     * example "id" and then "`id`". If neither exists, getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public static int columnIndexOf(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + name + "`");
    }

    /**
     * Setting and reading back the calendar time carries the same millisecond instant, so the
     * result equals the current time. The UK locale does not change that value.
     */
    public static final Date currentDate() {
        Date date = new Date();
        GregorianCalendar gregorianCalendar = new GregorianCalendar(Locale.UK);
        gregorianCalendar.setTime(date);
        return gregorianCalendar.getTime();
    }

    /**
     * Returns a context backed by device-protected storage where the platform supports it.
     * ContextCompat returns null on API levels that lack it, and in that case the given context is
     * returned unchanged.
     */
    public static final Context toDeviceProtectedContext(Context directBootContext) {
        Context context = ContextCompat.createDeviceProtectedStorageContext(directBootContext);
        if (context != null) {
            return context;
        }
        return directBootContext;
    }

    /**
     * Connects to name through a protocol-specific handler and follows redirect URLs recursively
     * while depth is below 5; starting at depth 0, that allows five hops. Body content goes to
     * StreamResults.fromContent. With no content, past the hop limit or on any exception such as a
     * malformed URL or a failed connection, it falls back to StreamResults.fromUrl with the
     * current URL. Each recursion level closes its own handler.
     */
    public static ParsedPlaylist resolveStreamUrl(String name, int depth) {
        StreamHandler streamHandler = null;
        ParsedPlaylist parsedPlaylist;
        try {
            URL url = new URL(name);
            streamHandler = StreamHandlerFactory.forProtocol(url.getProtocol());
            // The URL is assigned to the handler before connect, which uses it.
            streamHandler.url = url;
            streamHandler.connect();
            String next = streamHandler.getRedirectUrl();
            // An empty redirect string is treated the same as no redirect.
            if (next == null || next.isEmpty()) {
                if (streamHandler.hasContent()) {
                    parsedPlaylist = StreamResults.fromContent(name, streamHandler.getContent());
                } else {
                    parsedPlaylist = StreamResults.fromUrl(name);
                }
            } else if (depth < 5) {
                // Follow the redirect, at most five levels deep
                parsedPlaylist = resolveStreamUrl(next, depth + 1);
            } else {
                // At the depth limit, the redirect target is dropped and the current URL is used
                // as the result.
                parsedPlaylist = StreamResults.fromUrl(name);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            parsedPlaylist = StreamResults.fromUrl(name);
        } finally {
            if (streamHandler != null) {
                try {
                    // Close errors are swallowed, so they cannot replace the computed result or
                    // hide an earlier exception.
                    streamHandler.close();
                } catch (Exception e3) {
                }
            }
            Timber.e("transport closed");
        }
        return parsedPlaylist;
    }

    public static final void showShortToast(Context showShortToast, String message) {
        // Passes duration 0, which is the value of Toast.LENGTH_SHORT.
        showToast(showShortToast, message, 0);
    }

    /**
     * Posts to the main looper, so it can be called from any thread. A null context or a blank
     * message (empty or whitespace only) is dropped silently.
     */
    public static final void showToast(Context context, String message, int duration) {
        if (context == null || StringsKt.isBlank(message)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new ShowToast(context, message, duration));
    }

    /**
     * i2 is a bitmask of defaulted arguments. When the bit with value 2 is set, the duration is
     * forced to 0; for example, i = 1 with i2 = 2 shows a duration 0 toast.
     */
    public static void showFragmentToastDefault(Fragment fragment2, String message, int i, int i2) {
        if ((i2 & 2) != 0) {
            i = 0;
        }
        showFragmentToast(fragment2, message, i);
    }

    /**
     * Fragment.getContext returns null when the fragment is not attached, in which case showToast
     * drops the message.
     */
    public static final void showFragmentToast(Fragment fragment, String message, int duration) {
        showToast(fragment.getContext(), message, duration);
    }

    /**
     * Inverse of toWorkState: ordinals 0 to 5 return the same numbers. A State constant beyond
     * ordinal 5 throws IllegalArgumentException.
     */
    public static int toWorkStateCode(WorkInfo.State state) {
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                throw new IllegalArgumentException("Could not convert " + state + " to int");
                            }
                            return 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public static void trackEvent(EventLogger eventLogger, String str, Bundle bundle, int i, Object obj) {
        // Only the event name and bundle are forwarded; i and obj are not used.
        eventLogger.logEvent(str, bundle);
    }

    /**
     * Navigates only when the action id resolves, checking first the current destination and then
     * the navigation graph. Otherwise it logs a warning and returns without navigating. The
     * trailing int is not used.
     */
    public static void navigateSafe(NavController navController, NavDirections directions, NavOptions navOptions, Navigator.Extras extras, int i) {
        int actionId = directions.getActionId();
        Bundle arguments = directions.getArguments();
        NavDestination currentDestination = navController.getCurrentDestination();
        NavAction action;
        // The graph-level lookup also covers the case where there is no current destination.
        if (currentDestination == null || (action = currentDestination.getAction(actionId)) == null) {
            action = navController.getGraph().getAction(actionId);
        }
        if (action != null) {
            // navigate receives the raw action id and argument bundle rather than the directions
            // object itself.
            navController.navigate(actionId, arguments, navOptions, extras);
        } else {
            Timber.tag("NavControllerExt").w("navigateSafe called with invalid arguments, request will be ignored");
        }
    }

    public static final void observeOnDestroyView(Fragment observeOnDestroyView, Function0<Unit> block) {
        // Registers on the fragment's own lifecycle rather than its view lifecycle. When block
        // runs is decided by OnDestroyViewObserver.
        observeOnDestroyView.getLifecycle().addObserver(new OnDestroyViewObserver(observeOnDestroyView, block));
    }

    public static <T> ObjectAnimator animatePointAlongPath(T target, Property<T, PointF> property, Path path) {
        // With a null TypeConverter, ObjectAnimator animates the PointF property directly with
        // points taken along the Path.
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
