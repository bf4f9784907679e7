/*
 * Stand-in for Realm's io.realm.Realm (Realm's native library runs on Android devices only): a small
 * in-memory database. Each configuration path has one store, shared by every Realm opened on it for
 * the life of the process. Objects written in a transaction are kept as copies, keyed by the field
 * annotated @PrimaryKey (an object with the same key replaces the stored one); queries return the
 * stored objects, copyFromRealm returns detached copies, and a failed transaction is rolled back.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps every store in process memory only, so all data is lost when the process ends, unlike
 * Realm, which writes it to a file at the configuration path. It also never checks which thread
 * uses an instance, whereas Realm throws when an instance is used from a thread other than the one
 * that opened it.
 */
public final class Realm implements Closeable {
    static volatile Context applicationContext;
    private static final Map<String, Store> stores = new HashMap<>();
    private static final Map<Class<?>, Field> primaryKeyFields = new HashMap<>();

    private final Store store;
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> rollbackTables;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        applicationContext = appContext != null ? appContext : context;
    }

    /**
     * Makes a new instance on each call, whereas Realm hands back a cached, reference-counted
     * instance for the same configuration on the same thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        Store store;
        synchronized (stores) {
            store = stores.get(configuration.getPath());
            if (store == null) {
                store = new Store();
                stores.put(configuration.getPath(), store);
            }
        }
        return new Realm(store);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    private void beginTransaction() {
        checkOpen();
        this.store.writeLock.lock();
        synchronized (this.store) {
            this.rollbackTables = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : this.store.tables.entrySet()) {
                this.rollbackTables.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
            }
        }
    }

    private void commitTransaction() {
        checkInTransaction();
        this.rollbackTables = null;
        this.store.writeLock.unlock();
    }

    private void cancelTransaction() {
        checkInTransaction();
        synchronized (this.store) {
            this.store.tables.clear();
            this.store.tables.putAll(this.rollbackTables);
        }
        this.rollbackTables = null;
        this.store.writeLock.unlock();
    }

    private boolean isInTransaction() {
        return this.rollbackTables != null;
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        checkInTransaction();
        for (RealmObject object : objects) {
            RealmObject managed = copyObject(object);
            Field keyField = primaryKeyField(managed.getClass());
            Object key = keyField != null ? readField(keyField, managed) : new Object();
            synchronized (this.store) {
                this.store.table(managed.getClass()).put(key, managed);
            }
        }
    }

    /**
     * Each copy shares its lists and linked objects with the stored object, because copyObject
     * copies field values one level deep; Realm's copyFromRealm makes deep copies by default.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copyObject(object));
        }
        return copies;
    }

    @Override
    public void close() {
        if (isInTransaction()) {
            cancelTransaction();
        }
        this.closed = true;
    }

    <E extends RealmObject> List<E> findAll(Class<E> clazz) {
        checkOpen();
        List<E> found = new ArrayList<>();
        synchronized (this.store) {
            LinkedHashMap<Object, RealmObject> table = this.store.tables.get(clazz);
            if (table != null) {
                for (RealmObject object : table.values()) {
                    found.add(clazz.cast(object));
                }
            }
        }
        return found;
    }

    void delete(RealmObject managed) {
        checkInTransaction();
        synchronized (this.store) {
            LinkedHashMap<Object, RealmObject> table = this.store.tables.get(managed.getClass());
            if (table != null) {
                table.values().removeIf(stored -> stored == managed);
            }
        }
    }

    void checkOpen() {
        if (this.closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        synchronized (primaryKeyFields) {
            if (primaryKeyFields.containsKey(clazz)) {
                return primaryKeyFields.get(clazz);
            }
            Field keyField = null;
            for (Class<?> type = clazz; type != null && type != RealmObject.class && keyField == null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        field.setAccessible(true);
                        keyField = field;
                        break;
                    }
                }
            }
            primaryKeyFields.put(clazz, keyField);
            return keyField;
        }
    }

    private static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyObject(E source) {
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> type = source.getClass(); type != null && type != RealmObject.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(source));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A Realm model class needs a constructor without arguments: " + source.getClass().getName(), e);
        }
    }

    private static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();

        LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
            LinkedHashMap<Object, RealmObject> table = this.tables.get(clazz);
            if (table == null) {
                table = new LinkedHashMap<>();
                this.tables.put(clazz, table);
            }
            return table;
        }
    }
}
