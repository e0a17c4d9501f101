/*
 * Narrows a delegate mediator to an allowed subset of its model classes. The constructor
 * intersects the requested classes with the delegate's own classes and stores the result in b.
 * Every per-class call first passes j, which rejects classes outside b, and then forwards
 * unchanged to the delegate a. getExpectedObjectSchemaInfoMap drops delegate entries whose class
 * is not in b.
 */
package u.e.d1.t;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.ImportFlag;
import io.realm.Realm;

/**
 * This is a simple mediator that restricts which classes are included in the underlying mediator.
 */
public class FilteredMediator extends RealmProxyMediator {
    /**
     * May be null. Then the allowed set is empty and transformerApplied() reports true.
     */
    public final RealmProxyMediator a;
    /**
     * Intersection of the requested classes and the delegate's classes; requested classes the
     * delegate lacks are dropped without error. For example, delegate classes {A, B} and allowed
     * [B, C] give {B}.
     */
    public final Set<Class<? extends RealmModel>> b;

    public FilteredMediator(RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.a = delegate;
        
        Set<Class<? extends RealmModel>> temp = new HashSet<Class<? extends RealmModel>>();
        if (this.a != null) {
            Set<Class<? extends RealmModel>> schema = this.a.getModelClasses();
            // allowedClasses is read only when the delegate is non-null; duplicates in it collapse
            // in the set.
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (schema.contains(clazz)) {
                    temp.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(temp);
    }
    
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Resolved to the model class so that proxy objects pass the check in j.
        Class<? extends RealmModel> origin = Util.getOriginalModelClass(obj.getClass());
        j(origin);
        return a.copyOrUpdate(realm, obj, update, cache, flags);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        j(clazz);
        return a.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        // The delegate builds its full map on each call; only entries whose class is in b are
        // copied into the new map.
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : a.getExpectedObjectSchemaInfoMap().entrySet()) {
            if (b.contains(entry.getKey())) {
                infoMap.put(entry.getKey(), entry.getValue());
            }
        }
        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return b;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        j(clazz);
        return a.getSimpleClassName(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        j(clazz);
        return a.newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public boolean transformerApplied() {
        return a == null || a.transformerApplied();
    }


    /**
     * Guard only, returning nothing. Unlike CompositeMediator, it throws IllegalArgumentException
     * rather than RealmException for a class outside b.
     */
    public final void j(Class<? extends RealmModel> clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
