/*
 * Declares positional access to a native OsList for one element class, holding the realm, the
 * class and the list it works on. Subclasses supply get, set, insert, add and append, while the
 * null writes at a position are shared here and go straight to the native list through its
 * pointer.
 */
package app.alarm.realm;

import io.realm.BaseRealm;
import io.realm.internal.OsList;

public abstract class ManagedListAccessor<T> {

  public final BaseRealm realm;
  public final Class<T> clazz;
  public final OsList list;

  public void setNull(int pos) {
    OsList.nativeSetNull(this.list.nativePtr, pos);
  }

  public ManagedListAccessor(BaseRealm realm, OsList list, Class<T> clazz) {
    this.realm = realm;
    this.clazz = clazz;
    this.list = list;
  }

  public abstract T get(int pos);

  public abstract void set(int pos, Object value);

  public void insertNull(int pos) {
    OsList.nativeInsertNull(this.list.nativePtr, pos);
  }

  public abstract void insert(int pos, Object value);

  public abstract void add(Object value);

  public abstract void append(Object value);
}
