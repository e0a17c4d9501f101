/*
 * Wraps a BaseRealm in a RealmSchema, passing null as the second constructor argument.
 */
package app.alarm.realm;

import io.realm.BaseRealm;
import io.realm.RealmSchema;

public class AlarmModelProxyDefaults extends RealmSchema {

  public AlarmModelProxyDefaults(BaseRealm realm) {
    super(realm, null);
  }
}
