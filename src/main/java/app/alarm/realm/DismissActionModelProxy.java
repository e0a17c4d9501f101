/*
 * Binds the DismissAction model to a Realm table named DismissActionModel that holds one string
 * column, strField. The static block builds the table's schema description, and the nested
 * ColumnInfo resolves the column index from the live schema. copyOrUpdate writes a plain object's
 * value into a new row through a native object builder. It then fills the thread-local context,
 * constructs a proxy whose initProxy reads that context, and clears it, so those three steps must
 * stay in that order. Reads and writes afterwards go straight to the row, and equality follows the
 * row's location rather than its value.
 */
package app.alarm.realm;

import app.alarm.model.DismissAction;
import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.internal.ColumnInfo;
import io.realm.internal.NativeContext;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DismissActionModelProxy extends DismissAction
    implements RealmObjectProxy, DismissActionModelAccess {

    /**
     * Holds the column index resolved for strField and the table's highest column index, which
     * copyOrUpdate uses to size its builder.
     */
    public static final class DismissActionModelColumnInfo extends ColumnInfo {
        public long strFieldIndex;
        public long maxColumnIndex;

        public DismissActionModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of one matches the single column registered below.
            super(1);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DismissActionModel");
            // addColumnDetails records the mapping from the Java name to the stored column and
            // returns the index that every row access in this proxy uses.
            this.strFieldIndex = addColumnDetails("strField", "strField", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies both indices into the target instance in place, so any proxy already holding that
         * instance sees the new values without being rebuilt.
         */
        @Override
        public final void copyColumnInfo(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            final DismissActionModelColumnInfo src = (DismissActionModelColumnInfo) columnInfo;
            final DismissActionModelColumnInfo dst = (DismissActionModelColumnInfo) columnInfo2;
            dst.strFieldIndex = src.strFieldIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Column indices this proxy reads through; initProxy sets them once from the thread-local
     * context.
     */
    public DismissActionModelColumnInfo columnInfo;
    /**
     * Ties this proxy to its realm and row; it stays null until initProxy runs.
     */
    public ProxyState<DismissAction> proxyState;
    /**
     * Schema description of the table, built once when the class loads.
     */
    public static final OsObjectSchemaInfo schemaInfo;

    static {
        // One persisted property handle per column; the empty second array means the table has no
        // computed properties.
        long[] jArr = new long[1];
        long[] jArr2 = new long[0];
        // The false passed to convertFromRealmFieldType leaves strField nullable, which the
        // setNull paths rely on; the two trailing false flags make it neither a primary key nor
        // indexed.
        jArr[0] = Property.nativeCreatePersistedProperty("strField",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        OsObjectSchemaInfo osObjectSchemaInfo = new OsObjectSchemaInfo("DismissActionModel",
                null);
        // Attaches the property handles to the native schema object before it is published in
        // schemaInfo.
        OsObjectSchemaInfo.nativeAddProperties(osObjectSchemaInfo.nativePtr, jArr, jArr2);
        schemaInfo = osObjectSchemaInfo;
    }

    /**
     * Must only run while the thread-local context holds a row and column info, as copyOrUpdate
     * arranges. Marking construction finished makes later setter calls write to the row instead of
     * following the default-value rule.
     */
    public DismissActionModelProxy() {
        initProxy();
        proxyState.setConstructionFinished();
    }

    /**
     * Returns early when proxyState already exists, so repeated calls keep the first binding.
     * Otherwise it copies the realm, row, column info, default-value flag and excluded fields from
     * the thread-local context into a new ProxyState.
     */
    @Override
    public void initProxy() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.ThreadContext threadContext = (BaseRealm.ThreadContext) BaseRealm.threadLocalContext.get();
        columnInfo = (DismissActionModelColumnInfo) threadContext.columnInfo;

        proxyState = new ProxyState<DismissAction>(this);
        proxyState.realm = threadContext.realm;
        proxyState.row = threadContext.row;
        proxyState.acceptDefaultValue = threadContext.acceptDefaultValue;
        proxyState.excludeFields = threadContext.excludeFields;
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Checks that the realm is still usable on this thread, then reads the string straight from
     * the bound row, so the object caches no value of its own.
     */
    @Override
    public String getStrField() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.strFieldIndex);
    }

    /**
     * Writes the strField column. During construction the write is dropped unless default values
     * are accepted, and accepted defaults go through the table with the default flag set. After
     * construction, null clears the column and any other value replaces it.
     */
    public void setActionName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.strFieldIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.strFieldIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.strFieldIndex);
            } else {
                proxyState.row.setString(columnInfo.strFieldIndex, value);
            }
        }
    }

    /**
     * Returns a managed object for realObject and creates a row only when needed. A managed object
     * from another thread throws. One that already lives in this realm file is returned unchanged.
     * One already copied earlier in the same operation comes back from the cache.
     */
    public static DismissAction copyOrUpdate(Realm realmConfig,
                                             DismissActionModelColumnInfo columnInfo,
                                             DismissAction realObject,
                                             boolean update,
                                             Map<RealmModel, RealmObjectProxy> cache,
                                             Set<ImportFlag> flags){
        if (realObject instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) realObject;
            if (proxy.getProxyState().realm != null) {
                BaseRealm realmA = proxy.getProxyState().realm;
                // Managed objects are confined to their thread, so a cross-thread source is
                // rejected before any row is created.
                if (realmA.threadId != realmConfig.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                            + " threads cannot be copied into this Realm instance.");
                }
                // A matching canonical path means the object already lives in this file, so no
                // copy is made. A managed object from a different file falls through and is
                // copied.
                if (realmA.configuration.canonicalPath.equals(realmConfig.configuration.canonicalPath)) {
                    return realObject;
                }
            }
        }
        final ThreadLocal threadLocalContext = BaseRealm.threadLocalContext;
        final BaseRealm.ThreadContext threadContext = (BaseRealm.ThreadContext) threadLocalContext.get();
        // The cache maps source objects to their copies within one copy operation, so an object
        // reached twice yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(realObject);
        if (cachedRealmObject != null) {
            return (DismissAction) cachedRealmObject;
        }

        RealmObjectProxy cachedProxy = cache.get(realObject);
        DismissAction realmObject;
        if (cachedProxy != null) {
            realmObject = (DismissAction) cachedProxy;
        } else {
            Table table = realmConfig.schema.getTable(DismissAction.class);
            long maxColumnIndex = columnInfo.maxColumnIndex;
            OsSharedRealm sharedRealm = table.sharedRealm;
            long sharedRealmPtr = sharedRealm.getNativePtr();
            long tablePtr = table.nativePtr;
            // The builder needs one slot for each column index up to the maximum, so a maximum
            // index of 0 gives a builder of size 1.
            long builder = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
            NativeContext realmContext = sharedRealm.context;
            flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
            long strFieldIndex = columnInfo.strFieldIndex;
            String strField = realObject.getAction();
            // A null string is stored as a null cell, not as an empty string.
            if (strField == null) {
                OsObjectBuilder.nativeAddNull(builder, strFieldIndex);
            } else {
                OsObjectBuilder.nativeAddString(builder, strFieldIndex, strField);
            }

            UncheckedRow row;
            // The finally block frees the native builder even when row creation throws, so the
            // builder is not leaked.
            try {
                long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builder,
                        false, false);
                row = new UncheckedRow(realmContext, table, rowPtr);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builder);
            }

            // The proxy constructor reads its binding from this thread-local context, so the
            // realm, row and column info must be set before construction. The column info comes
            // from the schema's own index cache, and acceptDefaultValue false makes
            // construction-time setter calls leave the stored value alone.
            BaseRealm.ThreadContext objectContext = (BaseRealm.ThreadContext) threadLocalContext.get();
            RealmSchema schema = realmConfig.schema;
            schema.checkIndices();
            ColumnInfo proxyColumnInfo = schema.columnIndices.getColumnInfo(DismissAction.class);
            List<String> excludeFields = Collections.emptyList();
            objectContext.realm = realmConfig;
            objectContext.row = row;
            objectContext.columnInfo = proxyColumnInfo;
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = excludeFields;
            realmObject = new DismissActionModelProxy();
            // Clearing right after construction keeps this binding from reaching the next proxy
            // built on the thread. Caching the result lets later references to the same source
            // reuse this row.
            objectContext.clear();
            ((Map) cache).put(realObject, realmObject);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is reported without touching its row, because the getter would fail on
        // it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DismissActionModel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("strField:");
        // A null cell prints as the text null.
        stringBuilder.append(getStrField() != null ? getStrField() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes identity rather than content, from the realm path, the table name and the row index,
     * matching equals. The row index is folded to 32 bits by XORing its halves, so 4294967298
     * (high half 1, low half 2) contributes 3.
     */
    @Override
    public int hashCode() {
        String realmPath = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmPath != null) ? realmPath.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm
     * file, whatever their field values. Only the exact proxy class can match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DismissActionModelProxy.class != obj.getClass()) {
            return false;
        }
        DismissActionModelProxy aDismissAction = (DismissActionModelProxy) obj;

        String realmPath = proxyState.realm.configuration.canonicalPath;
        String realmPath2 = aDismissAction.proxyState.realm.configuration.canonicalPath;
        if (realmPath != null ? !realmPath.equals(realmPath2) : realmPath2 != null) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String tableName2 = aDismissAction.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(tableName2) : tableName2 != null) {
            return false;
        }

        if (proxyState.row.getIndex() != aDismissAction.proxyState.row.getIndex()) {
            return false;
        }

        return true;
    }
}
