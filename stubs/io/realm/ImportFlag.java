// Stand-in for Realm's io.realm.ImportFlag: an option for copying an object into a Realm.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
