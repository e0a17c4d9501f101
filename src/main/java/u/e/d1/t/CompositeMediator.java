/*
 * Merges several Realm proxy mediators into one schema mediator. The constructor records which
 * mediator owns each model class, and every per-class call is routed to that owner through j.
 * Field a maps each model class to its owning mediator, and b maps each internal simple name to
 * its class. Both maps are filled in the same pass, so a name clash between two different classes
 * is caught while building. Whole-schema calls (getModelClasses, getExpectedObjectSchemaInfoMap
 * and transformerApplied) combine the answers of all owners.
 */
package u.e.d1.t;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;

import java.util.Collections;
import java.util.HashMap;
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
 * This is a class that delegates between a list of mediators.
 */
public class CompositeMediator extends RealmProxyMediator {
    /**
     * Internal simple name to model class, filled in the constructor only to detect two classes
     * sharing one name; nothing here reads it afterwards.
     */
    public final Map<String, Class<? extends RealmModel>> b = new HashMap<String, Class<? extends RealmModel>>();
    public final Map<Class<? extends RealmModel>, RealmProxyMediator> a;

    public CompositeMediator(RealmProxyMediator... mediators) {
        Map<Class<? extends RealmModel>, RealmProxyMediator> map = new HashMap<Class<? extends RealmModel>, RealmProxyMediator>();
        for (RealmProxyMediator mediator : mediators) {
            for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
                String name = mediator.getSimpleClassName(clazz);
                Class<? extends RealmModel> existingClass = b.get(name);
                // The same class listed by two mediators does not throw; the later mediator
                // overwrites it in map and becomes its owner. A different class with an already
                // used name throws: for example, class A named "Dog" in the first mediator and
                // class B also named "Dog" in the second.
                if (existingClass != null &&  !existingClass.equals(clazz)) {
                    // map.get(existingClass) names the mediator that registered the first class,
                    // since it was stored on an earlier pass of the loop.
                    throw new IllegalStateException(String.format("It is not allowed for two different model classes to share the same internal name in Realm." +
                                    " The classes %s and %s are being included from the modules '%s' and '%s' and they share the same internal name '%s'.",
                            existingClass, clazz, map.get(existingClass), mediator, name));
                }
                map.put(clazz, mediator);
                b.put(name, clazz);
            }
        }
        // Wrapped read-only, so the key set returned by getModelClasses() cannot be changed by callers.
        a = Collections.unmodifiableMap(map);
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Proxy instances are resolved back to their model class first, because a is keyed by
        // model classes only.
        Class<? extends RealmModel> clazz = Util.getOriginalModelClass(obj.getClass());
        // j throws RealmException when the class belongs to none of the mediators, so no delegate
        // is called for it.
        RealmProxyMediator error = j(clazz);
        return error.copyOrUpdate(realm, obj, update, cache, flags);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        RealmProxyMediator error = j(clazz);
        return error.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        // values() holds one entry per class, so a mediator owning several classes has getExpectedObjectSchemaInfoMap() called
        // once for each of them. putAll with the same keys leaves the result unchanged.
        for (RealmProxyMediator mediator : a.values()) {
            infoMap.putAll(mediator.getExpectedObjectSchemaInfoMap());
        }
        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Exactly the classes gathered in the constructor, each once; the source mediators are not
        // asked again, so later changes in them are not seen here.
        return a.keySet();
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = j(clazz);
        return mediator.getSimpleClassName(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        RealmProxyMediator mediator = j(clazz);
        return mediator.newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public boolean transformerApplied() {
        // Every owning mediator must report true; an empty composite returns true because the loop
        // never runs. A mediator owning several classes is asked once per class.
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : a.entrySet()) {
            if (!entry.getValue().transformerApplied()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Lookup behind every per-class method: returns the owner of clazz from a, or throws
     * RealmException naming the class when it is absent, so callers never get a null mediator.
     */
    public final RealmProxyMediator j(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = a.get(clazz);
        if (mediator == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
