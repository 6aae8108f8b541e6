// Stand-in for Realm: an in-memory store per configuration, objects kept by their @PrimaryKey.
// The stores stand for files on disk: they outlive a process and open only with their own key.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Map<Class<?>, Map<Object, Object>>> stores = new HashMap<>();
    private static final Map<String, byte[]> keys = new HashMap<>();
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, Map<Object, Object>> store;

    private Realm(Map<Class<?>, Map<Object, Object>> store) {
        this.store = store;
    }

    /** Sets the default configuration to an unencrypted store in the app's files directory. */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        byte[] key = keys.putIfAbsent(defaultConfiguration.path, defaultConfiguration.key);
        if (key != null && !Arrays.equals(key, defaultConfiguration.key)) {
            throw new IllegalArgumentException("Illegal Realm encryption key: " + defaultConfiguration.path);
        }
        return new Realm(stores.computeIfAbsent(defaultConfiguration.path, path -> new HashMap<>()));
    }

    /**
     * If the transaction throws, the writes it made stay in place, whereas Realm cancels the
     * transaction and rolls them back.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
        }
    }

    /**
     * The object itself is stored and no transaction is required, so later changes to it show up
     * in queries; Realm copies the object in and throws when called outside a write transaction.
     */
    public void insertOrUpdate(RealmObject object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                store.computeIfAbsent(object.getClass(), type -> new LinkedHashMap<>())
                        .put(fieldValue(object, field.getName()), object);
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        synchronized (store) {
            @SuppressWarnings("unchecked")
            Collection<E> objects = (Collection<E>) (Collection<?>) store.getOrDefault(type, new HashMap<>()).values();
            return new RealmQuery<>(objects);
        }
    }

    public void close() {
    }

    static Object fieldValue(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }
}
