/*
 * Binds the Snooze2 model to a Realm table named SnoozeModel with three columns: a boolean enabled
 * flag and two integers, duration and maxRepeats. The static block describes the schema, and the
 * nested ColumnInfo resolves each column's index against the live schema. copyOrUpdate pushes a
 * plain object's three values through a native object builder into a new row. It then fills the
 * thread-local context, constructs a proxy whose initProxy reads that context, and clears it
 * again, so those steps must stay in that order. Getters and setters then read and write the row
 * directly, and equality and hashing follow the row's location, not its values.
 */
package app.alarm.realm;

import app.alarm.model.Snooze2;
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

public class SnoozeModelProxy extends Snooze2
    implements RealmObjectProxy, SnoozeModelAccess {

    /**
     * Holds the resolved index of each of the three columns, plus the table's highest column
     * index, which copyOrUpdate uses to size its builder.
     */
    public static final class SnoozeModelColumnInfo extends ColumnInfo {
        public long enabledIndex;
        public long durationIndex;
        public long maxRepeatsIndex;
        public long maxColumnIndex;

        public SnoozeModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of three matches the three columns registered below, in the same order
            // as the schema properties.
            super(3);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SnoozeModel");
            // Each addColumnDetails call maps a Java field name to its stored column and returns
            // the index that the getters, setters and copyOrUpdate use.
            this.enabledIndex = addColumnDetails("enabled", "enabled", objectSchemaInfo);
            this.durationIndex = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.maxRepeatsIndex = addColumnDetails("maxRepeats", "maxRepeats", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies all four indices into the target in place, so proxies already holding that
         * instance pick up new indices without being rebuilt.
         */
        @Override
        public final void copyColumnInfo(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            final SnoozeModelColumnInfo src = (SnoozeModelColumnInfo) columnInfo;
            final SnoozeModelColumnInfo dst = (SnoozeModelColumnInfo) columnInfo2;
            dst.enabledIndex = src.enabledIndex;
            dst.durationIndex = src.durationIndex;
            dst.maxRepeatsIndex = src.maxRepeatsIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Column indices this proxy reads through; initProxy sets them once from the thread-local
     * context.
     */
    public SnoozeModelColumnInfo columnInfo;
    /**
     * Ties this proxy to its realm and row; it stays null until initProxy runs.
     */
    public ProxyState<Snooze2> proxyState;
    public static final OsObjectSchemaInfo schemaInfo;

    static {
        // One persisted property handle per column, and the empty second array means no computed
        // properties. The true passed to convertFromRealmFieldType marks each column as required,
        // and the trailing false flags make none of them a primary key or indexed.
        long[] jArr = new long[3];
        long[] jArr2 = new long[0];
        jArr[0] = Property.nativeCreatePersistedProperty("enabled",
                Property.convertFromRealmFieldType(RealmFieldType.BOOLEAN, true), false, false);
        jArr[1] = Property.nativeCreatePersistedProperty("duration",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        jArr[2] = Property.nativeCreatePersistedProperty("maxRepeats",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        OsObjectSchemaInfo osObjectSchemaInfo = new OsObjectSchemaInfo("SnoozeModel",
                null);
        // Attaches the three handles to the native schema object before it is published in
        // schemaInfo.
        OsObjectSchemaInfo.nativeAddProperties(osObjectSchemaInfo.nativePtr, jArr, jArr2);
        schemaInfo = osObjectSchemaInfo;
    }

    /**
     * Must only run while the thread-local context holds a row and column info, as copyOrUpdate
     * arranges; marking construction finished switches the setters to writing the row directly.
     */
    public SnoozeModelProxy() {
        // The superclass receives false, 0 and 0 before the proxy is bound; the getters here read
        // the row, not anything the superclass keeps.
        super(false, 0, 0);
        initProxy();
        proxyState.setConstructionFinished();
    }

    /**
     * Returns early when proxyState already exists, so a second call cannot rebind the proxy.
     * Otherwise it copies the realm, row, column info, default-value flag and excluded fields from
     * the thread-local context.
     */
    @Override
    public void initProxy() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.ThreadContext threadContext = (BaseRealm.ThreadContext) BaseRealm.threadLocalContext.get();
        columnInfo = (SnoozeModelColumnInfo) threadContext.columnInfo;

        proxyState = new ProxyState<Snooze2>(this);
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
     * Checks that the realm is usable on this thread before each row read; no value is cached in
     * the object.
     */
    @Override
    public boolean isEnabled() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.enabledIndex);
    }

    @Override
    public int getDuration() {
        proxyState.realm.checkIfValid();
        // The stored 64-bit value is narrowed to int, so values beyond int range wrap: 4294967301
        // reads back as 5.
        return (int) proxyState.row.getLong(columnInfo.durationIndex);
    }

    @Override
    public int getMaxRepeats() {
        proxyState.realm.checkIfValid();
        // Narrowed the same way as getDuration.
        return (int) proxyState.row.getLong(columnInfo.maxRepeatsIndex);
    }

    /**
     * During construction the write is dropped unless default values are accepted, and accepted
     * defaults go through the table with the default flag set. copyOrUpdate sets
     * acceptDefaultValue to false, so proxies it builds ignore these writes until construction is
     * finished.
     */
    @Override
    public void setEnabled(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.enabledIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.enabledIndex, value);
        }
    }

    /**
     * The int widens to long without loss, so any value written reads back unchanged through
     * getDuration.
     */
    public void setDuration(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.durationIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.durationIndex, value);
        }
    }

    /**
     * Writes the maxRepeats column, the one getMaxRepeats reads, and follows the same
     * construction-time rule as setEnabled.
     */
    public void setCount(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.maxRepeatsIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.maxRepeatsIndex, value);
        }
    }

    /**
     * Returns a managed object for realObject and creates a row only when needed. A managed object
     * from another thread throws. One that already lives in this realm file is returned as is. A
     * source already copied in this operation is returned from the cache.
     */
    public static Snooze2 copyOrUpdate(Realm realmConfig,
                                                SnoozeModelColumnInfo columnInfo,
                                                Snooze2 realObject,
                                                boolean update,
                                                Map<RealmModel, RealmObjectProxy> cache,
                                                Set<ImportFlag> flags){
        if (realObject instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) realObject;
            if (proxy.getProxyState().realm != null) {
                BaseRealm realmA = proxy.getProxyState().realm;
                // Managed objects are confined to their thread, so a cross-thread source is
                // rejected before any native work starts.
                if (realmA.threadId != realmConfig.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                            + " threads cannot be copied into this Realm instance.");
                }
                // A matching canonical path means the object is already stored in this file, so no
                // copy is made. A managed object from another file is copied like a plain one.
                if (realmA.configuration.canonicalPath.equals(realmConfig.configuration.canonicalPath)) {
                    return realObject;
                }
            }
        }
        final ThreadLocal threadLocalContext = BaseRealm.threadLocalContext;
        final BaseRealm.ThreadContext threadContext = (BaseRealm.ThreadContext) threadLocalContext.get();
        // The cache maps each source object to its copy for the whole operation, so an object
        // reached twice produces one row.
        RealmObjectProxy cachedRealmObject = cache.get(realObject);
        if (cachedRealmObject != null) {
            return (Snooze2) cachedRealmObject;
        }

        RealmObjectProxy cachedProxy = cache.get(realObject);
        Snooze2 realmObject;
        if (cachedProxy != null) {
            realmObject = (Snooze2) cachedProxy;
        } else {
            Table table = realmConfig.schema.getTable(Snooze2.class);
            long maxColumnIndex = columnInfo.maxColumnIndex;
            OsSharedRealm sharedRealm = table.sharedRealm;
            long sharedRealmPtr = sharedRealm.getNativePtr();
            long tablePtr = table.nativePtr;
            // The builder needs one slot per column index up to the maximum; with indices 0 to 2,
            // a maximum of 2 gives three slots.
            long builder = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
            NativeContext realmContext = sharedRealm.context;
            flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

            long enabledIndex = columnInfo.enabledIndex;
            // Each value is boxed and checked: a null getter result takes the nativeAddNull
            // branch, and anything else is added at its column index.
            Boolean enabled = realObject.isEnabled();
            if (enabled == null) {
                OsObjectBuilder.nativeAddNull(builder, enabledIndex);
            } else {
                OsObjectBuilder.nativeAddBoolean(builder, enabledIndex, enabled);
            }

            long durationIndex = columnInfo.durationIndex;
            Integer duration = realObject.getSnoozeDuration();
            if (duration == null) {
                OsObjectBuilder.nativeAddNull(builder, durationIndex);
            } else {
                // intValue unboxes the duration before it is handed to the builder as an integer.
                OsObjectBuilder.nativeAddInteger(builder, durationIndex, duration.intValue());
            }

            long maxRepeatsIndex = columnInfo.maxRepeatsIndex;
            Integer maxRepeats = realObject.getMaxRepeats();
            if (maxRepeats == null) {
                OsObjectBuilder.nativeAddNull(builder, maxRepeatsIndex);
            } else {
                OsObjectBuilder.nativeAddInteger(builder, maxRepeatsIndex, maxRepeats.intValue());
            }

            UncheckedRow row;
            // The finally block frees the native builder even when row creation throws.
            try {
                long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builder,
                        false, false);
                row = new UncheckedRow(realmContext, table, rowPtr);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builder);
            }

            // The proxy constructor reads its binding from this thread-local context, so the
            // realm, row and column info must be set before construction. The column info comes
            // from the schema's own index cache rather than the columnInfo argument.
            BaseRealm.ThreadContext objectContext = (BaseRealm.ThreadContext) threadLocalContext.get();
            RealmSchema schema = realmConfig.schema;
            schema.checkIndices();
            ColumnInfo proxyColumnInfo = schema.columnIndices.getColumnInfo(Snooze2.class);
            List<String> excludeFields = Collections.emptyList();
            objectContext.realm = realmConfig;
            objectContext.row = row;
            objectContext.columnInfo = proxyColumnInfo;
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = excludeFields;
            realmObject = new SnoozeModelProxy();
            // Clearing immediately after construction keeps this binding from reaching the next
            // proxy built on the thread. Caching the result lets later references to the same
            // source reuse this row.
            objectContext.clear();
            ((Map) cache).put(realObject, realmObject);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is reported without reading its row, because the getters would fail on
        // it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each column prints inside its own braces, separated by commas, for example SnoozeModel =
        // proxy[{enabled:true},{duration:5},{maxRepeats:3}].
        StringBuilder stringBuilder = new StringBuilder("SnoozeModel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("enabled:");
        stringBuilder.append(isEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("duration:");
        stringBuilder.append(getDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("maxRepeats:");
        stringBuilder.append(getMaxRepeats());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes identity rather than content, from the realm path, the table name and the row index,
     * matching equals. The row index is folded to 32 bits by XORing its halves, so row 4294967298
     * contributes 3.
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
     * Equal only for the exact proxy class pointing at the same row of the same table in the same
     * realm file; field values are never compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SnoozeModelProxy.class != obj.getClass()) {
            return false;
        }
        SnoozeModelProxy aSnooze = (SnoozeModelProxy) obj;

        String realmPath = proxyState.realm.configuration.canonicalPath;
        String realmPath2 = aSnooze.proxyState.realm.configuration.canonicalPath;
        if (realmPath != null ? !realmPath.equals(realmPath2) : realmPath2 != null) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String tableName2 = aSnooze.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(tableName2) : tableName2 != null) {
            return false;
        }

        if (proxyState.row.getIndex() != aSnooze.proxyState.row.getIndex()) {
            return false;
        }

        return true;
    }
}
