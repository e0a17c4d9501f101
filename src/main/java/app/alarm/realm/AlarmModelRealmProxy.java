/*
 * Maps an Alarm onto one row of the "AlarmModel" table, so getters and setters go through
 * proxyState.row at column indexes held in AlarmModelColumnInfo instead of using Java fields. The
 * constructor fills proxyState and columnInfo through initProxy from the thread's BaseRealm
 * context, so an instance can only be built while that context holds a realm, row and settings.
 * Setters write to the row directly once construction is finished; during construction they follow
 * acceptDefaultValue and excludeFields. Links are stored as target row indexes, and
 * createExpectedObjectSchemaInfo describes the expected 16 columns.
 */
package app.alarm.realm;

import app.alarm.model.Alarm;
import app.alarm.model.AfterDismiss;
import app.alarm.model.AlarmSound;
import app.alarm.model.DismissAction;
import app.alarm.model.Snooze2;
import app.alarm.model.Weekday;
import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;

/**
 * As an Alarm subclass, an instance can stand wherever the model type is expected, and
 * RealmObjectProxy exposes its ProxyState to the realm code.
 */
public class AlarmModelRealmProxy extends Alarm
    implements RealmObjectProxy, AlarmModelProxyInterface {

  /**
   * Holds the column index of each persisted field, looked up by property name in the "AlarmModel"
   * object schema. Every accessor reads its index from here rather than using a fixed position.
   */
  public static final class AlarmModelColumnInfo extends ColumnInfo {

    public long idIndex;
    /**
     * Taken from the schema's own maximum column index after all lookups, and copied along with
     * the indexes in copyColumnInfo.
     */
    public long maxColumnIndexValue;
    public long enabledIndex;
    public long ringTimeHoursIndex;
    public long ringTimeMinutesIndex;
    public long nameIndex;
    public long typeIndex;
    public long volumeIndex;
    public long vibrationIndex;
    public long weekdaysIndex;
    public long dismissActionIndex;
    public long snoozeIndex;
    public long afterDismissIndex;
    public long volumeFadeInIndex;
    public long ringDurationMinutesIndex;
    public long flashlightIndex;
    public long colorTransitionsIndex;

    public AlarmModelColumnInfo(OsSchemaInfo schemaInfo) {
      // 16 matches the number of addColumnDetails calls below and the property count given to the
      // builder in createExpectedObjectSchemaInfo.
      super(16);
      // Each index is resolved from this object schema by property name, so the order of the calls
      // below does not fix the column positions.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AlarmModel");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.enabledIndex = addColumnDetails("enabled", "enabled", objectSchemaInfo);
      this.ringTimeHoursIndex = addColumnDetails("ringTimeHours", "ringTimeHours", objectSchemaInfo);
      this.ringTimeMinutesIndex = addColumnDetails("ringTimeMinutes", "ringTimeMinutes", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
      this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      this.volumeIndex = addColumnDetails("volume", "volume", objectSchemaInfo);
      this.vibrationIndex = addColumnDetails("vibration", "vibration", objectSchemaInfo);
      this.weekdaysIndex = addColumnDetails("weekdays", "weekdays", objectSchemaInfo);
      this.dismissActionIndex = addColumnDetails("dismissAction", "dismissAction", objectSchemaInfo);
      this.snoozeIndex = addColumnDetails("snooze", "snooze", objectSchemaInfo);
      this.afterDismissIndex = addColumnDetails("afterDismiss", "afterDismiss", objectSchemaInfo);
      this.volumeFadeInIndex = addColumnDetails("volumeFadeIn", "volumeFadeIn", objectSchemaInfo);
      this.ringDurationMinutesIndex = addColumnDetails("ringDurationMinutes", "ringDurationMinutes", objectSchemaInfo);
      this.flashlightIndex = addColumnDetails("flashlight", "flashlight", objectSchemaInfo);
      this.colorTransitionsIndex = addColumnDetails("colorTransitions", "colorTransitions", objectSchemaInfo);
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    // Copies every column index from the first column info into the second.
    @Override
    public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts throw ClassCastException if either argument is a different ColumnInfo subclass.
      final AlarmModelColumnInfo src = (AlarmModelColumnInfo) rawSrc;
      final AlarmModelColumnInfo dst = (AlarmModelColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.enabledIndex = src.enabledIndex;
      dst.ringTimeHoursIndex = src.ringTimeHoursIndex;
      dst.ringTimeMinutesIndex = src.ringTimeMinutesIndex;
      dst.nameIndex = src.nameIndex;
      dst.typeIndex = src.typeIndex;
      dst.volumeIndex = src.volumeIndex;
      dst.vibrationIndex = src.vibrationIndex;
      dst.weekdaysIndex = src.weekdaysIndex;
      dst.dismissActionIndex = src.dismissActionIndex;
      dst.snoozeIndex = src.snoozeIndex;
      dst.afterDismissIndex = src.afterDismissIndex;
      dst.volumeFadeInIndex = src.volumeFadeInIndex;
      dst.ringDurationMinutesIndex = src.ringDurationMinutesIndex;
      dst.flashlightIndex = src.flashlightIndex;
      dst.colorTransitionsIndex = src.colorTransitionsIndex;
      // maxColumnIndexValue is copied as well, so dst ends up holding every value that src holds.
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once when the class loads and shared by every instance. It describes the schema the
   * "AlarmModel" table is expected to match.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Set by the first initProxy call and not changed afterwards. Every getter and setter reads its
   * column index from it.
   */
  public AlarmModelColumnInfo columnInfo;
  /**
   * Null until initProxy runs. It then carries the realm, the row, underConstruction,
   * acceptDefaultValue and excludeFields, which every accessor uses.
   */
  public ProxyState<Alarm> proxyState;
  /**
   * Cache for getWeekdays. It is created on the first call and returned as it is on every later
   * call.
   */
  public RealmList<Weekday> weekdaysList;

  /**
   * The order matters. super runs first with plain values, then initProxy binds the proxy to the
   * current context, and setConstructionFinished ends the construction phase in which setters take
   * the default-value path.
   */
  public AlarmModelRealmProxy() {
    // These are plain default values for the model constructor. The stored values are read through
    // the row after initProxy() has run.
    super(0,
        false,
        0,
        0,
        "",
        new AlarmSound(null),
        0,
        false,
        new RealmList<Weekday>(),
        new DismissAction(),
        new Snooze2(false, 0, 0),
        new AfterDismiss(false, ""),
        false,
        0,
        false,
        false);
    initProxy();
    // proxyState is already set at this point, so this call returns at its first check and changes
    // nothing.
    initProxy();
    proxyState.setConstructionFinished();
  }

  // Takes the realm, row, column info and default settings from the current object context.
  @Override
  @SuppressWarnings("cast")
  public void initProxy() {
    // Returning early keeps the state from the first call. A later call, even under a different
    // thread context, cannot rebind the proxy to another row.
    if (proxyState != null) {
      return;
    }
    // The column info, row and settings come from the context held in BaseRealm.threadLocalContext at the time of
    // the call, so this must run while that context is filled in.
    final BaseRealm.ThreadContext context = (BaseRealm.ThreadContext) BaseRealm.threadLocalContext.get();
    // The cast requires the context to carry this class's column info. Any other ColumnInfo type
    // fails here with ClassCastException.
    this.columnInfo = (AlarmModelColumnInfo) context.columnInfo;
    ProxyState<Alarm> state = new ProxyState<Alarm>(this);
    this.proxyState = state;
    // The references are copied now, so reassigning the context's fields later does not rebind
    // this proxy.
    state.realm = context.realm;
    state.row = context.row;
    state.acceptDefaultValue = context.acceptDefaultValue;
    state.excludeFields = context.excludeFields;
  }

  @Override
  public ProxyState<?> getProxyState() {
    return proxyState;
  }

  /**
   * Like every getter here, checkIfValid runs on the realm before the row is read. The stored long
   * is cast to int, which keeps only its low 32 bits.
   */
  @Override
  @SuppressWarnings("cast")
  public int getAlarmId() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.idIndex);
  }

  @Override
  public void setAlarmId(int value) {
    // The only write that is ever accepted is the ignored one while proxyState.underConstruction is set. Every
    // other call runs checkIfValid() and then always throws.
    if (proxyState.underConstruction) {
      // default value of the primary key is always ignored.
      return;
    }

    proxyState.realm.checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isEnabled() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getBoolean(columnInfo.enabledIndex);
  }

  @Override
  public void setEnabled(boolean value) {
    // When proxyState.underConstruction is false, checkIfValid() runs on the realm and the value is written straight to the
    // row.
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      proxyState.row.setBoolean(columnInfo.enabledIndex, value);
      return;
    }

    // While proxyState.underConstruction is set, a write only happens when proxyState.acceptDefaultValue is set, and then it goes
    // through the row's table with the row index. Every scalar setter below follows this same
    // pattern.
    if (!proxyState.acceptDefaultValue) {
      return;
    }

    Row row = proxyState.row;
    row.getTable().setBoolean(columnInfo.enabledIndex, row.getIndex(), value, true);
  }

  /**
   * The hours column has no range check. Whatever value the row holds is returned after narrowing
   * to int, so a value outside 0 to 23 comes back as stored.
   */
  @Override
  @SuppressWarnings("cast")
  public int getRingTimeHours() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.ringTimeHoursIndex);
  }

  @Override
  public void setRingTimeHours(int value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      proxyState.row.setLong(columnInfo.ringTimeHoursIndex, value);
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    Row row = proxyState.row;
    row.getTable().setLong(columnInfo.ringTimeHoursIndex, row.getIndex(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public int getRingTimeMinutes() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.ringTimeMinutesIndex);
  }

  /**
   * Any int is accepted and widened to long for the column, so minutes are not limited to 0 to 59
   * here.
   */
  @Override
  public void setRingTimeMinutes(int value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      proxyState.row.setLong(columnInfo.ringTimeMinutesIndex, value);
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    Row row = proxyState.row;
    row.getTable().setLong(columnInfo.ringTimeMinutesIndex, row.getIndex(), value, true);
  }

  /**
   * name is the only scalar that createExpectedObjectSchemaInfo declares as not required, so this
   * getter may return null.
   */
  @Override
  @SuppressWarnings("cast")
  public String getName() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.nameIndex);
  }

  /**
   * Null is passed straight to the row in both paths. The column accepts it because name is
   * declared not required.
   */
  @Override
  public void setName(String value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      proxyState.row.setString(columnInfo.nameIndex, value);
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    Row row = proxyState.row;
    row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
  }

  /**
   * A null link gives null. Otherwise realm.get builds an AlarmSound for the linked row index with
   * an empty exclude list. Nothing is cached, so each call asks the realm again.
   */
  @Override
  @SuppressWarnings("cast")
  public AlarmSound getType() {
    proxyState.realm.checkIfValid();
    if (proxyState.row.isNullLink(columnInfo.typeIndex)) {
      return null;
    }
    return proxyState.realm.get(app.alarm.model.AlarmSound.class, proxyState.row.getLink(columnInfo.typeIndex), false, Collections.<String>emptyList());
  }

  /**
   * Outside construction, the value must already belong to this realm: checkValidObject runs
   * before the cast to RealmObjectProxy, and only the target's row index is stored. Null clears
   * the link instead.
   */
  @Override
  public void setType(AlarmSound value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.nullifyLink(columnInfo.typeIndex);
        return;
      }
      proxyState.checkValidObject(value);
      proxyState.row.setLink(columnInfo.typeIndex, ((RealmObjectProxy) value).getProxyState().row.getIndex());
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    // Fields named in proxyState.excludeFields are left untouched while proxyState.underConstruction is set.
    if (proxyState.excludeFields.contains("type")) {
      return;
    }

    if (value != null) {
      boolean isManaged = value instanceof RealmObjectProxy;
      if (!isManaged) {
        // A value that is not a proxy is passed through realm.copyToRealm first, so the link below always
        // points at a proxy's row.
        value = ((Realm) proxyState.realm).copyToRealm(value);
      }
    }
    // Null still clears the link through the row on this path. Only a non-null value, by now a
    // proxy, is written through the table with both row indexes.
    final Row row = proxyState.row;
    if (value == null) {
      row.nullifyLink(columnInfo.typeIndex);
    } else {
      proxyState.checkValidObject(value);
      row.getTable().setLink(columnInfo.typeIndex, row.getIndex(), ((RealmObjectProxy) value).getProxyState().row.getIndex(), true);
    }
  }

  /**
   * Reads the "volume" column. The Java name and the column name differ, so the schema has no
   * "ringVolume" property.
   */
  @Override
  @SuppressWarnings("cast")
  public int getRingVolume() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.volumeIndex);
  }

  /**
   * Writes the "volume" column through columnInfo.volumeIndex, using the same two paths as
   * setEnabled.
   */
  @Override
  public void setRingVolume(int value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      proxyState.row.setLong(columnInfo.volumeIndex, value);
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    Row row = proxyState.row;
    row.getTable().setLong(columnInfo.volumeIndex, row.getIndex(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isVibration() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getBoolean(columnInfo.vibrationIndex);
  }

  @Override
  public void setVibration(boolean value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      proxyState.row.setBoolean(columnInfo.vibrationIndex, value);
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    Row row = proxyState.row;
    row.getTable().setBoolean(columnInfo.vibrationIndex, row.getIndex(), value, true);
  }

  /**
   * The first call wraps the row's model list in a RealmList bound to the realm. Later calls
   * return that same object without reading the row's list again.
   */
  @Override
  @SuppressWarnings("cast")
  public RealmList<Weekday> getWeekdays() {
    proxyState.realm.checkIfValid();
    // use the cached value if available
    if (weekdaysList != null) {
      return weekdaysList;
    } else {
      OsList osList = proxyState.row.getModelList(columnInfo.weekdaysIndex);
      weekdaysList = new RealmList<Weekday>(Weekday.class, osList, proxyState.realm);
      return weekdaysList;
    }
  }

  /**
   * Unlike the other link setters, this one has no separate direct path: after the construction
   * checks, both phases run the same replace logic below. A null value throws NullPointerException
   * at value.isManaged() or value.size(). Outside construction, items are not copied, so each must
   * already be a managed Weekday of this realm to pass checkValidObject and the proxy cast.
   */
  @Override
  public void setWeekdays(RealmList<Weekday> value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }

      if (proxyState.excludeFields.contains("weekdays")) {
        return;
      }

      // When isManaged() is false, a fresh list is built. Null and proxy items are kept as they are, and
      // every other item is first passed through realm.copyToRealm.
      if (!value.isManaged()) {
        Realm realm = (Realm) proxyState.realm;
        RealmList<Weekday> original = value;
        value = new RealmList<Weekday>();
        for (Weekday item : original) {
          if (item == null || item instanceof RealmObjectProxy) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    // Runs in both phases, after any copying, so during construction the loop below only sees the
    // rebuilt list of proxies and nulls.
    proxyState.realm.checkIfValid();
    OsList osList = proxyState.row.getModelList(columnInfo.weekdaysIndex);
    // Overwrite rows in place when the sizes match, otherwise clear the list and add every row again.
    if (value.size() == osList.size()) {
      // Example: stored [A, B, C] and value [C, A, B] keep all three slots, and positions 0, 1 and
      // 2 are overwritten with C, A and B.
      int size = value.size();
      for (int i = 0; i < size; i++) {
        Weekday item = value.get(i);
        // Each item is checked just before its row index is read. If one fails partway through,
        // the positions before it have already been overwritten.
        proxyState.checkValidObject(item);
        long rowIndex = ((RealmObjectProxy) item).getProxyState().row.getIndex();
        OsList.nativeSetRow(osList.nativePtr, i, rowIndex);
      }
    } else {
      // Example: stored [A, B, C] and value [D] remove all three entries and then add D. An empty
      // value leaves the list empty.
      OsList.nativeRemoveAll(osList.nativePtr);
      int size = value.size();
      for (int i = 0; i < size; i++) {
        Weekday item = value.get(i);
        // If an item fails here, the list has already been cleared and holds only the items added
        // before it.
        proxyState.checkValidObject(item);
        long rowIndex = ((RealmObjectProxy) item).getProxyState().row.getIndex();
        OsList.nativeAddRow(osList.nativePtr, rowIndex);
      }
    }
  }

  /**
   * Same lookup as getType, using the dismissAction link column and the DismissAction class.
   */
  @Override
  @SuppressWarnings("cast")
  public DismissAction getDismissAction() {
    proxyState.realm.checkIfValid();
    if (proxyState.row.isNullLink(columnInfo.dismissActionIndex)) {
      return null;
    }
    return proxyState.realm.get(app.alarm.model.DismissAction.class, proxyState.row.getLink(columnInfo.dismissActionIndex), false, Collections.<String>emptyList());
  }

  /**
   * Same two paths as setType. After construction, a managed value's row index is linked directly.
   * During construction, acceptDefaultValue and excludeFields are checked, and an unmanaged value
   * goes through copyToRealm first.
   */
  @Override
  public void setDismissAction(DismissAction value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.nullifyLink(columnInfo.dismissActionIndex);
        return;
      }
      proxyState.checkValidObject(value);
      proxyState.row.setLink(columnInfo.dismissActionIndex, ((RealmObjectProxy) value).getProxyState().row.getIndex());
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    if (proxyState.excludeFields.contains("dismissAction")) {
      return;
    }

    if (value != null) {
      boolean isManaged = value instanceof RealmObjectProxy;
      if (!isManaged) {
        value = ((Realm) proxyState.realm).copyToRealm(value);
      }
    }
    final Row row = proxyState.row;
    if (value == null) {
      row.nullifyLink(columnInfo.dismissActionIndex);
    } else {
      proxyState.checkValidObject(value);
      row.getTable().setLink(columnInfo.dismissActionIndex, row.getIndex(), ((RealmObjectProxy) value).getProxyState().row.getIndex(), true);
    }
  }

  /**
   * Same lookup as getType, using the snooze link column. A null link gives null.
   */
  @Override
  @SuppressWarnings("cast")
  public app.alarm.model.Snooze2 getSnooze() {
    proxyState.realm.checkIfValid();
    if (proxyState.row.isNullLink(columnInfo.snoozeIndex)) {
      return null;
    }
    return proxyState.realm.get(app.alarm.model.Snooze2.class, proxyState.row.getLink(columnInfo.snoozeIndex), false, Collections.<String>emptyList());
  }

  /**
   * Same two paths as setType, for the snooze link column. Its target table in the schema is
   * "SnoozeModel".
   */
  @Override
  public void setSnooze(Snooze2 value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.nullifyLink(columnInfo.snoozeIndex);
        return;
      }
      proxyState.checkValidObject(value);
      proxyState.row.setLink(columnInfo.snoozeIndex, ((RealmObjectProxy) value).getProxyState().row.getIndex());
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    if (proxyState.excludeFields.contains("snooze")) {
      return;
    }

    if (value != null) {
      boolean isManaged = value instanceof RealmObjectProxy;
      if (!isManaged) {
        value = ((Realm) proxyState.realm).copyToRealm(value);
      }
    }
    final Row row = proxyState.row;
    if (value == null) {
      row.nullifyLink(columnInfo.snoozeIndex);
    } else {
      proxyState.checkValidObject(value);
      row.getTable().setLink(columnInfo.snoozeIndex, row.getIndex(), ((RealmObjectProxy) value).getProxyState().row.getIndex(), true);
    }
  }

  /**
   * Same lookup as getType, using the afterDismiss link column.
   */
  @Override
  @SuppressWarnings("cast")
  public app.alarm.model.AfterDismiss getAfterDismiss() {
    proxyState.realm.checkIfValid();
    if (proxyState.row.isNullLink(columnInfo.afterDismissIndex)) {
      return null;
    }
    return proxyState.realm.get(app.alarm.model.AfterDismiss.class, proxyState.row.getLink(columnInfo.afterDismissIndex), false, Collections.<String>emptyList());
  }

  /**
   * Same two paths as setType. The schema links this column to the "StationAfterDismissModel"
   * table.
   */
  @Override
  public void setAfterDismiss(AfterDismiss value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.nullifyLink(columnInfo.afterDismissIndex);
        return;
      }
      proxyState.checkValidObject(value);
      proxyState.row.setLink(columnInfo.afterDismissIndex, ((RealmObjectProxy) value).getProxyState().row.getIndex());
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    if (proxyState.excludeFields.contains("afterDismiss")) {
      return;
    }

    if (value != null) {
      boolean isManaged = value instanceof RealmObjectProxy;
      if (!isManaged) {
        value = ((Realm) proxyState.realm).copyToRealm(value);
      }
    }
    final Row row = proxyState.row;
    if (value == null) {
      row.nullifyLink(columnInfo.afterDismissIndex);
    } else {
      proxyState.checkValidObject(value);
      row.getTable().setLink(columnInfo.afterDismissIndex, row.getIndex(), ((RealmObjectProxy) value).getProxyState().row.getIndex(), true);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isVolumeFadeIn() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getBoolean(columnInfo.volumeFadeInIndex);
  }

  @Override
  public void setVolumeFadeIn(boolean value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      proxyState.row.setBoolean(columnInfo.volumeFadeInIndex, value);
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    Row row = proxyState.row;
    row.getTable().setBoolean(columnInfo.volumeFadeInIndex, row.getIndex(), value, true);
  }

  /**
   * Returned as stored after narrowing to int. Zero or negative values are not rejected by this
   * getter or its setter.
   */
  @Override
  @SuppressWarnings("cast")
  public int getRingDurationMinutes() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.ringDurationMinutesIndex);
  }

  @Override
  public void setRingDurationMinutes(int value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      proxyState.row.setLong(columnInfo.ringDurationMinutesIndex, value);
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    Row row = proxyState.row;
    row.getTable().setLong(columnInfo.ringDurationMinutesIndex, row.getIndex(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isFlashlight() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getBoolean(columnInfo.flashlightIndex);
  }

  @Override
  public void setFlashlight(boolean value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      proxyState.row.setBoolean(columnInfo.flashlightIndex, value);
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    Row row = proxyState.row;
    row.getTable().setBoolean(columnInfo.flashlightIndex, row.getIndex(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isColorTransitions() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getBoolean(columnInfo.colorTransitionsIndex);
  }

  @Override
  public void setColorTransitions(boolean value) {
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      proxyState.row.setBoolean(columnInfo.colorTransitionsIndex, value);
      return;
    }

    if (!proxyState.acceptDefaultValue) {
      return;
    }

    Row row = proxyState.row;
    row.getTable().setBoolean(columnInfo.colorTransitionsIndex, row.getIndex(), value, true);
  }

  /**
   * Two proxies are equal only when they have exactly this class and point at the same row, which
   * means the same realm file path, the same table name and the same row index. Field values are
   * never compared, so two rows with identical data are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // The exact-class test, rather than instanceof, also makes any plain Alarm or subclass unequal
    // to a proxy.
    if (other == null || AlarmModelRealmProxy.class != other.getClass()) {
      return false;
    }
    AlarmModelRealmProxy otherProxy = (AlarmModelRealmProxy) other;
    String path = proxyState.realm.configuration.getPath();
    String otherPath = otherProxy.proxyState.realm.configuration.getPath();
    // This null-safe comparison treats two null paths as equal, and the table name check below
    // does the same.
    if (path != null ? !path.equals(otherPath) : otherPath != null) {
      return false;
    }
    String tableName = proxyState.row.getTable().getName();
    String otherTableName = otherProxy.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }
    return proxyState.row.getIndex() == otherProxy.proxyState.row.getIndex();
  }

  /**
   * Hashes the same three values that equals compares, so equal proxies share a hash. 527 is 17 ×
   * 31. Example: a null path, a null table name and row index 5 give (527 × 31) × 31 + 5 = 506452.
   */
  @Override
  public int hashCode() {
    String path = proxyState.realm.configuration.getPath();
    String tableName = proxyState.row.getTable().getName();
    long rowIndex = proxyState.row.getIndex();
    // rowIndex >>> 32 ^ rowIndex folds the high 32 bits into the low ones before the int cast, so
    // indexes that differ only above bit 31 still change the hash.
    return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
        + (int) (rowIndex >>> 32 ^ rowIndex);
  }

  /**
   * Builds one line of {field:value} pairs. Linked objects show only a fixed type label or null,
   * and weekdays shows only its size, so no linked object is expanded.
   */
  @Override
  public String toString() {
    // The check runs first so that no getter is reached when RealmObject.isValid reports false.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder builder = new StringBuilder("AlarmModel = proxy[");
    builder.append("{id:");
    builder.append(getAlarmId());
    builder.append("}");
    builder.append(",");
    builder.append("{enabled:");
    builder.append(isEnabled());
    builder.append("}");
    builder.append(",");
    builder.append("{ringTimeHours:");
    builder.append(getRingTimeHours());
    builder.append("}");
    builder.append(",");
    builder.append("{ringTimeMinutes:");
    builder.append(getRingTimeMinutes());
    builder.append("}");
    builder.append(",");
    builder.append("{name:");
    String name = getName();
    String nullText = "null";
    builder.append(name != null ? getName() : "null").append("}").append(",").append("{type:");
    // Each link getter builds an object only to test it against null. The text appended is a fixed
    // label, not the linked object's contents.
    builder.append(getType() != null ? "SoundTypeModel" : "null").append("}").append(",").append("{volume:");
    builder.append(getRingVolume());
    builder.append("}");
    builder.append(",");
    builder.append("{vibration:");
    builder.append(isVibration());
    builder.append("}").append(",").append("{weekdays:").append("RealmList<WeekdaysModel>[");
    // As a side effect of printing, this may create and cache weekdaysList.
    builder.append(getWeekdays().size());
    builder.append("]");
    builder.append("}");
    builder.append(",");
    builder.append("{dismissAction:");
    builder.append(getDismissAction() != null ? "DismissActionModel" : "null").append("}").append(",").append("{snooze:");
    builder.append(getSnooze() != null ? "SnoozeModel" : "null").append("}").append(",").append("{afterDismiss:");
    builder.append(getAfterDismiss() != null ? "StationAfterDismissModel" : nullText).append("}").append(",").append("{volumeFadeIn:");
    // The last four fields are appended in one chain, and "]" closes the "proxy[" the builder
    // started with.
    return builder.append(isVolumeFadeIn()).append("}").append(",").append("{ringDurationMinutes:")
        .append(getRingDurationMinutes()).append("}").append(",").append("{flashlight:").append(isFlashlight())
        .append("}").append(",").append("{colorTransitions:").append(isColorTransitions()).append("}").append("]").toString();
  }

  /**
   * Declares the "AlarmModel" table with 16 persisted properties and 0 computed ones, in the same
   * order as the lookups in AlarmModelColumnInfo. Adding or renaming a property needs a matching
   * addColumnDetails call and accessor, or the proxy and the schema describe different columns.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AlarmModel", 16, 0);
    // The flags mark id as primary key, indexed and required, which matches setAlarmId refusing
    // writes after construction.
    builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
    // The other scalars are neither primary nor indexed, and all of them except name are required,
    // so their columns cannot hold null.
    builder.addPersistedProperty("enabled", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("ringTimeHours", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("ringTimeMinutes", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
    // Link properties name their target tables: type, dismissAction, snooze and afterDismiss each
    // get one OBJECT link, and weekdays gets a LIST link. The same table names appear as labels in
    // toString.
    builder.addPersistedLinkProperty("type", RealmFieldType.OBJECT, "SoundTypeModel");
    builder.addPersistedProperty("volume", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("vibration", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedLinkProperty("weekdays", RealmFieldType.LIST, "WeekdaysModel");
    builder.addPersistedLinkProperty("dismissAction", RealmFieldType.OBJECT, "DismissActionModel");
    builder.addPersistedLinkProperty("snooze", RealmFieldType.OBJECT, "SnoozeModel");
    builder.addPersistedLinkProperty("afterDismiss", RealmFieldType.OBJECT, "StationAfterDismissModel");
    builder.addPersistedProperty("volumeFadeIn", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("ringDurationMinutes", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("flashlight", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("colorTransitions", RealmFieldType.BOOLEAN, false, false, true);
    return builder.build();
  }
}
