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

import app.alarm.realm.c0;
import u.e.d1.ColumnInfo;
import u.e.d1.RealmObjectProxy;
import u.e.d1.n;
import u.e.d1.o;
import app.alarm.realm.v_2;

/**
 * This is a class that delegates between a list of mediators.
 */
public class CompositeMediator extends n {
    /**
     * Filled only by the constructor. A second, different class under an already-seen internal
     * name is rejected here.
     */
    public final Map<String, Class<? extends c0>> b = new HashMap<String, Class<? extends c0>>();
    /**
     * Class to owning mediator. If several mediators list the same class under the same name, the
     * last one given wins, because put overwrites.
     */
    public final Map<Class<? extends c0>, n> a;

    public CompositeMediator(n... mediators) {
        Map<Class<? extends c0>, n> map = new HashMap<Class<? extends c0>, n>();
        for (n mediator : mediators) {
            for (Class<? extends c0> clazz : mediator.e()) {
                String name = mediator.f(clazz);
                Class<? extends c0> existingClass = b.get(name);
                // The same class reported again under the same name is allowed. Only a different
                // class reusing the name fails.
                if (existingClass != null &&  !existingClass.equals(clazz)) {
                    throw new IllegalStateException(String.format("It is not allowed for two different model classes to share the same internal name in Realm." +
                                    " The classes %s and %s are being included from the modules '%s' and '%s' and they share the same internal name '%s'.",
                            existingClass, clazz, map.get(existingClass), mediator, name));
                }
                map.put(clazz, mediator);
                b.put(name, clazz);
            }
        }
        // Wrapped read-only, so the key set returned by e() cannot be changed by callers.
        a = Collections.unmodifiableMap(map);
    }

    @Override
    public <E extends c0> E a(v_2 realm, E obj, boolean update, Map<c0, RealmObjectProxy> cache, Set<u.e.m_2> flags) {
        Class<? extends c0> clazz = Util.a(obj.getClass());
        n error = j(clazz);
        return error.a(realm, obj, update, cache, flags);
    }

    @Override
    public ColumnInfo b(Class<? extends c0> clazz, OsSchemaInfo schemaInfo) {
        n error = j(clazz);
        return error.b(clazz, schemaInfo);
    }

    @Override
    public Map<Class<? extends c0>, OsObjectSchemaInfo> c() {
        Map<Class<? extends c0>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends c0>, OsObjectSchemaInfo>();
        // values() holds one entry per class, so a mediator owning several classes has c() called
        // once for each of them. putAll with the same keys leaves the result unchanged.
        for (n mediator : a.values()) {
            infoMap.putAll(mediator.c());
        }
        return infoMap;
    }

    @Override
    public Set<Class<? extends c0>> e() {
        return a.keySet();
    }

    @Override
    public String g(Class<? extends c0> clazz) {
        n mediator = j(clazz);
        return mediator.f(clazz);
    }

    @Override
    public <E extends c0> E h(Class<E> clazz, Object baseRealm, o row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        n mediator = j(clazz);
        return mediator.h(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public boolean i() {
        // Returns false at the first owner that reports false. With no classes at all, returns
        // true.
        for (Map.Entry<Class<? extends c0>, n> entry : a.entrySet()) {
            if (!entry.getValue().i()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Classes that no wrapped mediator declared throw RealmException rather than returning null.
     */
    public final n j(Class<? extends c0> clazz) {
        n mediator = a.get(clazz);
        if (mediator == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
