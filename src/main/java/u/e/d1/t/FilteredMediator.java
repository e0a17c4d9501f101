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

import app.alarm.realm.c0;
import u.e.d1.ColumnInfo;
import u.e.d1.RealmObjectProxy;
import u.e.d1.n;
import u.e.d1.o;
import app.alarm.realm.v_2;

/**
 * This is a simple mediator that restricts which classes are included in the underlying mediator.
 */
public class FilteredMediator extends n {
    /**
     * May be null. Then the allowed set is empty and i() reports true.
     */
    public final n a;
    public final Set<Class<? extends c0>> b;

    public FilteredMediator(n delegate, Collection<Class<? extends c0>> allowedClasses) {
        this.a = delegate;
        
        // Keeps only the allowed classes the delegate actually declares. Others in allowedClasses
        // are dropped without error.
        Set<Class<? extends c0>> temp = new HashSet<Class<? extends c0>>();
        if (this.a != null) {
            Set<Class<? extends c0>> schema = this.a.e();
            for (Class<? extends c0> clazz : allowedClasses) {
                if (schema.contains(clazz)) {
                    temp.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(temp);
    }
    
    @Override
    public <E extends c0> E a(v_2 realm, E obj, boolean update, Map<c0, RealmObjectProxy> cache, Set<u.e.m_2> flags) {
        Class<? extends c0> origin = Util.a(obj.getClass());
        // Checked before delegating, so a class the delegate knows but the filter excludes still
        // throws.
        j(origin);
        return a.a(realm, obj, update, cache, flags);
    }

    @Override
    public ColumnInfo b(Class<? extends c0> clazz, OsSchemaInfo schemaInfo) {
        j(clazz);
        return a.b(clazz, schemaInfo);
    }

    @Override
    public Map<Class<? extends c0>, OsObjectSchemaInfo> c() {
        Map<Class<? extends c0>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends c0>, OsObjectSchemaInfo>();
        // Starts from the delegate's full schema and keeps only entries whose class passed the
        // filter.
        for (Map.Entry<Class<? extends c0>, OsObjectSchemaInfo> entry : a.c().entrySet()) {
            if (b.contains(entry.getKey())) {
                infoMap.put(entry.getKey(), entry.getValue());
            }
        }
        return infoMap;
    }

    @Override
    public Set<Class<? extends c0>> e() {
        return b;
    }

    @Override
    public String g(Class<? extends c0> clazz) {
        j(clazz);
        return a.f(clazz);
    }

    @Override
    public <E extends c0> E h(Class<E> clazz, Object baseRealm, o row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        j(clazz);
        return a.h(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public boolean i() {
        // A null delegate counts as true.
        return a == null || a.i();
    }


    /**
     * Throws IllegalArgumentException, unlike CompositeMediator, which throws RealmException for
     * the same case.
     */
    public final void j(Class<? extends c0> clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
