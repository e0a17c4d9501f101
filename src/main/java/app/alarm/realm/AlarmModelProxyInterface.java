/*
 * Declares the read accessors of a stored alarm: its id, enabled flag, ring time as separate hours
 * and minutes, name, sound, volume, several boolean flags, a weekdays list, and the linked
 * dismiss, snooze and after-dismiss settings. AlarmModelRealmProxy implements it by reading row
 * columns.
 */
package app.alarm.realm;

import app.alarm.model.AfterDismiss;
import app.alarm.model.AlarmSound;
import app.alarm.model.DismissAction;
import app.alarm.model.Snooze2;
import app.alarm.model.Weekday;
import io.realm.RealmList;

public interface AlarmModelProxyInterface {

  int getAlarmId();

  boolean isEnabled();

  int getRingTimeHours();

  int getRingTimeMinutes();

  String getName();

  AlarmSound getType();

  int getRingVolume();

  boolean isVibration();

  RealmList<Weekday> getWeekdays();

  DismissAction getDismissAction();

  Snooze2 getSnooze();

  AfterDismiss getAfterDismiss();

  boolean isVolumeFadeIn();

  int getRingDurationMinutes();

  boolean isFlashlight();

  boolean isColorTransitions();
}
