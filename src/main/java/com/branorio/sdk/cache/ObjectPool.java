package com.branorio.sdk.cache;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;

/**
 * A small pool of reusable objects. offer releases the object and keeps it for the next obtain.
 */
public final class ObjectPool<T extends Poolable> {

    public interface ObjectFactory<T> {
        @NonNull
        T newObject();
    }

    private static final int MAX_SIZE = 8;

    private final ObjectFactory<T> factory;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    private ObjectPool(ObjectFactory<T> factory) {
        this.factory = factory;
    }

    public static <T extends Poolable> ObjectPool<T> create(@NonNull ObjectFactory<T> factory) {
        return new ObjectPool<>(factory);
    }

    @NonNull
    public T obtain() {
        T object;
        synchronized (free) {
            object = free.poll();
        }
        return object != null ? object : factory.newObject();
    }

    public void offer(T object) {
        if (object == null) {
            return;
        }
        object.release();
        synchronized (free) {
            if (free.size() < MAX_SIZE && !free.contains(object)) {
                free.push(object);
            }
        }
    }
}
