package app.alarm.realm;

import app.alarm.model.Alarm;
import app.alarm.model.AfterDismiss;
import app.alarm.model.AlarmSound;
import app.alarm.model.DismissAction;
import app.alarm.model.Snooze2;
import app.alarm.model.Weekday;
import app.alarm.realm.internal.ColumnInfo;
import app.alarm.realm.internal.RealmObjectProxy;
import app.alarm.realm.internal.Row;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;

public class AlarmModelRealmProxy extends Alarm
    implements RealmObjectProxy, AlarmModelProxyInterface {

  public static final class AlarmModelColumnInfo extends ColumnInfo {

    public long idIndex;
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
      // 16 is the number of columns looked up below. Keep it in step with this list and with
      // createExpectedObjectSchemaInfo.
      super(16);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AlarmModel");
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.enabledIndex = a("enabled", "enabled", objectSchemaInfo);
      this.ringTimeHoursIndex = a("ringTimeHours", "ringTimeHours", objectSchemaInfo);
      this.ringTimeMinutesIndex = a("ringTimeMinutes", "ringTimeMinutes", objectSchemaInfo);
      this.nameIndex = a("name", "name", objectSchemaInfo);
      this.typeIndex = a("type", "type", objectSchemaInfo);
      this.volumeIndex = a("volume", "volume", objectSchemaInfo);
      this.vibrationIndex = a("vibration", "vibration", objectSchemaInfo);
      this.weekdaysIndex = a("weekdays", "weekdays", objectSchemaInfo);
      this.dismissActionIndex = a("dismissAction", "dismissAction", objectSchemaInfo);
      this.snoozeIndex = a("snooze", "snooze", objectSchemaInfo);
      this.afterDismissIndex = a("afterDismiss", "afterDismiss", objectSchemaInfo);
      this.volumeFadeInIndex = a("volumeFadeIn", "volumeFadeIn", objectSchemaInfo);
      this.ringDurationMinutesIndex = a("ringDurationMinutes", "ringDurationMinutes", objectSchemaInfo);
      this.flashlightIndex = a("flashlight", "flashlight", objectSchemaInfo);
      this.colorTransitionsIndex = a("colorTransitions", "colorTransitions", objectSchemaInfo);
      // Read after every column lookup, from the same schema info.
      this.maxColumnIndexValue = objectSchemaInfo.a();
    }

    // Copies every column index from the first column info into the second.
    @Override
    public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts throw if either argument is not an AlarmModelColumnInfo.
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
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public AlarmModelColumnInfo columnInfo;
  public ProxyState<Alarm> proxyState;
  public RealmList<Weekday> weekdaysList;

  public AlarmModelRealmProxy() {
    // These are plain default values for the model constructor. The stored values are read through
    // the row after r() has run.
    super(0,
        false,
        0,
        0,
        "",
        new AlarmSound(null, 1),
        0,
        false,
        new RealmList<Weekday>(),
        new DismissAction(),
        new Snooze2(false, 0, 0, 7),
        new AfterDismiss(false, null, 3),
        false,
        0,
        false,
        false);
    r();
    r();
    proxyState.b();
  }

  // Takes the realm, row, column info and default settings from the current object context.
  @Override
  @SuppressWarnings("cast")
  public void r() {
    // If proxyState is already set, this returns at once, so repeated calls keep the first state.
    if (proxyState != null) {
      return;
    }
    // The column info, row and settings come from the context held in BaseRealm.h at the time of
    // the call, so this must run while that context is filled in.
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
    this.columnInfo = (AlarmModelColumnInfo) context.c;
    ProxyState<Alarm> state = new ProxyState<Alarm>(this);
    this.proxyState = state;
    state.d = context.a;
    state.c = context.b;
    state.e = context.d;
    state.f = context.e;
  }

  @Override
  public ProxyState<?> v() {
    return proxyState;
  }

  @Override
  @SuppressWarnings("cast")
  public int getId() {
    proxyState.d.e();
    return (int) proxyState.c.h(columnInfo.idIndex);
  }

  @Override
  public void setId(int value) {
    // The only write that is ever accepted is the ignored one while proxyState.b is set. Every
    // other call runs e() and then always throws.
    if (proxyState.b) {
      // default value of the primary key is always ignored.
      return;
    }

    proxyState.d.e();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isEnabled() {
    proxyState.d.e();
    return proxyState.c.e(columnInfo.enabledIndex);
  }

  @Override
  public void setEnabled(boolean value) {
    // When proxyState.b is false, e() runs on the realm and the value is written straight to the
    // row.
    if (!proxyState.b) {
      proxyState.d.e();
      proxyState.c.d(columnInfo.enabledIndex, value);
      return;
    }

    // While proxyState.b is set, a write only happens when proxyState.e is set, and then it goes
    // through the row's table with the row index. Every scalar setter below follows this same
    // pattern.
    if (!proxyState.e) {
      return;
    }

    Row row = proxyState.c;
    row.c().k(columnInfo.enabledIndex, row.a(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public int getRingTimeHours() {
    proxyState.d.e();
    return (int) proxyState.c.h(columnInfo.ringTimeHoursIndex);
  }

  @Override
  public void setRingTimeHours(int value) {
    if (!proxyState.b) {
      proxyState.d.e();
      proxyState.c.k(columnInfo.ringTimeHoursIndex, value);
      return;
    }

    if (!proxyState.e) {
      return;
    }

    Row row = proxyState.c;
    row.c().m(columnInfo.ringTimeHoursIndex, row.a(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public int getRingTimeMinutes() {
    proxyState.d.e();
    return (int) proxyState.c.h(columnInfo.ringTimeMinutesIndex);
  }

  @Override
  public void setRingTimeMinutes(int value) {
    if (!proxyState.b) {
      proxyState.d.e();
      proxyState.c.k(columnInfo.ringTimeMinutesIndex, value);
      return;
    }

    if (!proxyState.e) {
      return;
    }

    Row row = proxyState.c;
    row.c().m(columnInfo.ringTimeMinutesIndex, row.a(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public String getName() {
    proxyState.d.e();
    return proxyState.c.C(columnInfo.nameIndex);
  }

  @Override
  public void setName(String value) {
    if (!proxyState.b) {
      proxyState.d.e();
      proxyState.c.b(columnInfo.nameIndex, value);
      return;
    }

    if (!proxyState.e) {
      return;
    }

    Row row = proxyState.c;
    row.c().o(columnInfo.nameIndex, row.a(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public AlarmSound getType() {
    proxyState.d.e();
    // A null link returns null. Otherwise a new object is built for the linked row on each call.
    // The other link getters below do the same.
    if (proxyState.c.s(columnInfo.typeIndex)) {
      return null;
    }
    return proxyState.d.j(app.alarm.model.AlarmSound.class, proxyState.c.w(columnInfo.typeIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void setType(AlarmSound value) {
    if (!proxyState.b) {
      proxyState.d.e();
      // A null value clears the link instead of pointing it at a row.
      if (value == null) {
        proxyState.c.q(columnInfo.typeIndex);
        return;
      }
      proxyState.a(value);
      proxyState.c.i(columnInfo.typeIndex, ((RealmObjectProxy) value).v().c.a());
      return;
    }

    if (!proxyState.e) {
      return;
    }

    // Fields named in proxyState.f are left untouched while proxyState.b is set.
    if (proxyState.f.contains("type")) {
      return;
    }

    if (value != null) {
      boolean isManaged = value instanceof RealmObjectProxy;
      if (!isManaged) {
        // A value that is not a proxy is passed through realm.E first, so the link below always
        // points at a proxy's row.
        value = ((Realm) proxyState.d).E(value);
      }
    }
    final Row row = proxyState.c;
    if (value == null) {
      row.q(columnInfo.typeIndex);
    } else {
      proxyState.a(value);
      row.c().l(columnInfo.typeIndex, row.a(), ((RealmObjectProxy) value).v().c.a(), true);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int getVolume() {
    proxyState.d.e();
    return (int) proxyState.c.h(columnInfo.volumeIndex);
  }

  @Override
  public void setVolume(int value) {
    if (!proxyState.b) {
      proxyState.d.e();
      proxyState.c.k(columnInfo.volumeIndex, value);
      return;
    }

    if (!proxyState.e) {
      return;
    }

    Row row = proxyState.c;
    row.c().m(columnInfo.volumeIndex, row.a(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isVibration() {
    proxyState.d.e();
    return proxyState.c.e(columnInfo.vibrationIndex);
  }

  @Override
  public void setVibration(boolean value) {
    if (!proxyState.b) {
      proxyState.d.e();
      proxyState.c.d(columnInfo.vibrationIndex, value);
      return;
    }

    if (!proxyState.e) {
      return;
    }

    Row row = proxyState.c;
    row.c().k(columnInfo.vibrationIndex, row.a(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<Weekday> getWeekdays() {
    proxyState.d.e();
    // use the cached value if available
    if (weekdaysList != null) {
      return weekdaysList;
    } else {
      OsList osList = proxyState.c.j(columnInfo.weekdaysIndex);
      weekdaysList = new RealmList<Weekday>(Weekday.class, osList, proxyState.d);
      return weekdaysList;
    }
  }

  @Override
  public void setWeekdays(RealmList<Weekday> value) {
    // value must not be null, because size() is called on it below. On the direct path no copying
    // is done, so every item must already be a RealmObjectProxy or the cast below fails.
    if (proxyState.b) {
      if (!proxyState.e) {
        return;
      }

      if (proxyState.f.contains("weekdays")) {
        return;
      }

      // When h() is false, a fresh list is built. Null and proxy items are kept as they are, and
      // every other item is first passed through realm.E.
      if (!value.h()) {
        Realm realm = (Realm) proxyState.d;
        RealmList<Weekday> original = value;
        value = new RealmList<Weekday>();
        for (Weekday item : original) {
          if (item == null || item instanceof RealmObjectProxy) {
            value.add(item);
          } else {
            value.add(realm.E(item));
          }
        }
      }
    }

    proxyState.d.e();
    OsList osList = proxyState.c.j(columnInfo.weekdaysIndex);
    // Overwrite rows in place when the sizes match, otherwise clear the list and add every row again.
    if (value.size() == osList.b()) {
      int size = value.size();
      for (int i = 0; i < size; i++) {
        Weekday item = value.get(i);
        proxyState.a(item);
        long rowIndex = ((RealmObjectProxy) item).v().c.a();
        // Sizes match here, so each slot is overwritten in place. Example: two stored rows and two
        // new items give two set calls and no remove.
        OsList.nativeSetRow(osList.a, i, rowIndex);
      }
    } else {
      // Sizes differ, so every stored row is removed and each item is added again in order. An
      // empty value leaves the list empty.
      OsList.nativeRemoveAll(osList.a);
      int size = value.size();
      for (int i = 0; i < size; i++) {
        Weekday item = value.get(i);
        proxyState.a(item);
        long rowIndex = ((RealmObjectProxy) item).v().c.a();
        OsList.nativeAddRow(osList.a, rowIndex);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public DismissAction getDismissAction() {
    proxyState.d.e();
    if (proxyState.c.s(columnInfo.dismissActionIndex)) {
      return null;
    }
    return proxyState.d.j(app.alarm.model.DismissAction.class, proxyState.c.w(columnInfo.dismissActionIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void setDismissAction(DismissAction value) {
    if (!proxyState.b) {
      proxyState.d.e();
      if (value == null) {
        proxyState.c.q(columnInfo.dismissActionIndex);
        return;
      }
      proxyState.a(value);
      proxyState.c.i(columnInfo.dismissActionIndex, ((RealmObjectProxy) value).v().c.a());
      return;
    }

    if (!proxyState.e) {
      return;
    }

    if (proxyState.f.contains("dismissAction")) {
      return;
    }

    if (value != null) {
      boolean isManaged = value instanceof RealmObjectProxy;
      if (!isManaged) {
        value = ((Realm) proxyState.d).E(value);
      }
    }
    final Row row = proxyState.c;
    if (value == null) {
      row.q(columnInfo.dismissActionIndex);
    } else {
      proxyState.a(value);
      row.c().l(columnInfo.dismissActionIndex, row.a(), ((RealmObjectProxy) value).v().c.a(), true);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public app.alarm.model.Snooze2 getSnooze() {
    proxyState.d.e();
    if (proxyState.c.s(columnInfo.snoozeIndex)) {
      return null;
    }
    return proxyState.d.j(app.alarm.model.Snooze2.class, proxyState.c.w(columnInfo.snoozeIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void setSnooze(Snooze2 value) {
    if (!proxyState.b) {
      proxyState.d.e();
      if (value == null) {
        proxyState.c.q(columnInfo.snoozeIndex);
        return;
      }
      proxyState.a(value);
      proxyState.c.i(columnInfo.snoozeIndex, ((RealmObjectProxy) value).v().c.a());
      return;
    }

    if (!proxyState.e) {
      return;
    }

    if (proxyState.f.contains("snooze")) {
      return;
    }

    if (value != null) {
      boolean isManaged = value instanceof RealmObjectProxy;
      if (!isManaged) {
        value = ((Realm) proxyState.d).E(value);
      }
    }
    final Row row = proxyState.c;
    if (value == null) {
      row.q(columnInfo.snoozeIndex);
    } else {
      proxyState.a(value);
      row.c().l(columnInfo.snoozeIndex, row.a(), ((RealmObjectProxy) value).v().c.a(), true);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public app.alarm.model.AfterDismiss getAfterDismiss() {
    proxyState.d.e();
    if (proxyState.c.s(columnInfo.afterDismissIndex)) {
      return null;
    }
    return proxyState.d.j(app.alarm.model.AfterDismiss.class, proxyState.c.w(columnInfo.afterDismissIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void setAfterDismiss(AfterDismiss value) {
    if (!proxyState.b) {
      proxyState.d.e();
      if (value == null) {
        proxyState.c.q(columnInfo.afterDismissIndex);
        return;
      }
      proxyState.a(value);
      proxyState.c.i(columnInfo.afterDismissIndex, ((RealmObjectProxy) value).v().c.a());
      return;
    }

    if (!proxyState.e) {
      return;
    }

    if (proxyState.f.contains("afterDismiss")) {
      return;
    }

    if (value != null) {
      boolean isManaged = value instanceof RealmObjectProxy;
      if (!isManaged) {
        value = ((Realm) proxyState.d).E(value);
      }
    }
    final Row row = proxyState.c;
    if (value == null) {
      row.q(columnInfo.afterDismissIndex);
    } else {
      proxyState.a(value);
      row.c().l(columnInfo.afterDismissIndex, row.a(), ((RealmObjectProxy) value).v().c.a(), true);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isVolumeFadeIn() {
    proxyState.d.e();
    return proxyState.c.e(columnInfo.volumeFadeInIndex);
  }

  @Override
  public void setVolumeFadeIn(boolean value) {
    if (!proxyState.b) {
      proxyState.d.e();
      proxyState.c.d(columnInfo.volumeFadeInIndex, value);
      return;
    }

    if (!proxyState.e) {
      return;
    }

    Row row = proxyState.c;
    row.c().k(columnInfo.volumeFadeInIndex, row.a(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public int getRingDurationMinutes() {
    proxyState.d.e();
    return (int) proxyState.c.h(columnInfo.ringDurationMinutesIndex);
  }

  @Override
  public void setRingDurationMinutes(int value) {
    if (!proxyState.b) {
      proxyState.d.e();
      proxyState.c.k(columnInfo.ringDurationMinutesIndex, value);
      return;
    }

    if (!proxyState.e) {
      return;
    }

    Row row = proxyState.c;
    row.c().m(columnInfo.ringDurationMinutesIndex, row.a(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isFlashlight() {
    proxyState.d.e();
    return proxyState.c.e(columnInfo.flashlightIndex);
  }

  @Override
  public void setFlashlight(boolean value) {
    if (!proxyState.b) {
      proxyState.d.e();
      proxyState.c.d(columnInfo.flashlightIndex, value);
      return;
    }

    if (!proxyState.e) {
      return;
    }

    Row row = proxyState.c;
    row.c().k(columnInfo.flashlightIndex, row.a(), value, true);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isColorTransitions() {
    proxyState.d.e();
    return proxyState.c.e(columnInfo.colorTransitionsIndex);
  }

  @Override
  public void setColorTransitions(boolean value) {
    if (!proxyState.b) {
      proxyState.d.e();
      proxyState.c.d(columnInfo.colorTransitionsIndex, value);
      return;
    }

    if (!proxyState.e) {
      return;
    }

    Row row = proxyState.c;
    row.c().k(columnInfo.colorTransitionsIndex, row.a(), value, true);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // The exact class is compared, so a subclass instance is never equal to this proxy.
    if (other == null || AlarmModelRealmProxy.class != other.getClass()) {
      return false;
    }
    AlarmModelRealmProxy otherProxy = (AlarmModelRealmProxy) other;
    String path = proxyState.d.b_4.c_3;
    String otherPath = otherProxy.proxyState.d.b_4.c_3;
    // Two proxies are equal only when the realm path, the table name and the row index all match.
    // Null paths and null table names compare equal to each other.
    if (path != null ? !path.equals(otherPath) : otherPath != null) {
      return false;
    }
    String tableName = proxyState.c.c().g();
    String otherTableName = otherProxy.proxyState.c.c().g();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }
    return proxyState.c.a() == otherProxy.proxyState.c.a();
  }

  @Override
  public int hashCode() {
    String path = proxyState.d.b_4.c_3;
    String tableName = proxyState.c.c().g();
    long rowIndex = proxyState.c.a();
    // 527 is 17 * 31. The row index is folded to an int by XOR-ing its two halves. Example: a null
    // path, a null table name and row index 5 give 527 * 31 * 31 + 5 = 506452. The inputs are the
    // same three that equals compares, so equal proxies get equal hashes.
    return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
        + (int) (rowIndex >>> 32 ^ rowIndex);
  }

  @Override
  public String toString() {
    // The check runs first so that no getter is reached when RealmObject.z reports false.
    if (!RealmObject.z(this)) {
      return "Invalid object";
    }
    StringBuilder builder = new StringBuilder("AlarmModel = proxy[");
    builder.append("{id:");
    builder.append(getId());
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
    e.b.b.a.a.X(builder, name != null ? getName() : "null", "}", ",", "{type:");
    // Linked objects print only their schema class name or "null", never their contents. The
    // weekdays list prints only its size.
    e.b.b.a.a.X(builder, getType() != null ? "SoundTypeModel" : "null", "}", ",", "{volume:");
    builder.append(getVolume());
    builder.append("}");
    builder.append(",");
    builder.append("{vibration:");
    builder.append(isVibration());
    e.b.b.a.a.X(builder, "}", ",", "{weekdays:", "RealmList<WeekdaysModel>[");
    builder.append(getWeekdays().size());
    builder.append("]");
    builder.append("}");
    builder.append(",");
    builder.append("{dismissAction:");
    e.b.b.a.a.X(builder, getDismissAction() != null ? "DismissActionModel" : "null", "}", ",", "{snooze:");
    e.b.b.a.a.X(builder, getSnooze() != null ? "SnoozeModel" : "null", "}", ",", "{afterDismiss:");
    e.b.b.a.a.X(builder, getAfterDismiss() != null ? "StationAfterDismissModel" : nullText, "}", ",", "{volumeFadeIn:");
    return e.b.b.a.a.v(builder.append(isVolumeFadeIn()).append("}").append(",").append("{ringDurationMinutes:")
        .append(getRingDurationMinutes()).append("}").append(",").append("{flashlight:").append(isFlashlight())
        .append("}").append(",").append("{colorTransitions:").append(isColorTransitions()), "}", "]");
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The property order and the link target names must agree with the column lookups in
    // AlarmModelColumnInfo and with the names printed by toString.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AlarmModel", 16, 0);
    // id is the only property with the first two flags set, which matches setId treating it as the
    // primary key.
    builder.b("id", RealmFieldType.INTEGER, true, true, true);
    builder.b("enabled", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("ringTimeHours", RealmFieldType.INTEGER, false, false, true);
    builder.b("ringTimeMinutes", RealmFieldType.INTEGER, false, false, true);
    // name is the only scalar whose last flag is clear, and getName may return null.
    builder.b("name", RealmFieldType.STRING, false, false, false);
    builder.a("type", RealmFieldType.OBJECT, "Alarm.SoundTypeModel");
    builder.b("volume", RealmFieldType.INTEGER, false, false, true);
    builder.b("vibration", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("weekdays", RealmFieldType.LIST, "WeekdaysModel");
    builder.a("dismissAction", RealmFieldType.OBJECT, "DismissActionModel");
    builder.a("snooze", RealmFieldType.OBJECT, "SnoozeModel");
    builder.a("afterDismiss", RealmFieldType.OBJECT, "StationAfterDismissModel");
    builder.b("volumeFadeIn", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("ringDurationMinutes", RealmFieldType.INTEGER, false, false, true);
    builder.b("flashlight", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("colorTransitions", RealmFieldType.BOOLEAN, false, false, true);
    return builder.c();
  }
}
