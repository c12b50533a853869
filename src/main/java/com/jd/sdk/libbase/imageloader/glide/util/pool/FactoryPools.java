/*
 * Builds object pools that create an object when the pool is empty and reset it before taking it
 * back. ResettingPool wraps an androidx Pool with a Factory and a Resetter. acquire takes a stored
 * object or makes a new one, then marks a Poolable2 object as in use through its StateVerifier.
 * release marks it released, resets it, and hands it to the inner pool. Poolable2 pools use a
 * no-op reset, while list pools clear each list on release.
 */
package com.jd.sdk.libbase.imageloader.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
  private static final String TAG = "FactoryPools";
  /**
   * Capacity used by createListPool, which passes it to createSizedListPool.
   */
  private static final int DEFAULT_POOL_SIZE = 20;
  /**
   * reset never touches its argument, so this single instance is shared by every element type
   * through the unchecked cast in getNoopResetter.
   */
  private static final Resetter<Object> NOOP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  private FactoryPools() {}

  @NonNull
  private static <T extends Poolable2> Pool<T> withNoopResetter(@NonNull Pool<T> pool,
      @NonNull Factory<T> factory) {
    return createPool(pool, factory, FactoryPools.<T>getNoopResetter());
  }

  @NonNull
  private static <T> Pool<T> createPool(
      @NonNull Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    return new ResettingPool<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  private static <T> Resetter<T> getNoopResetter() {
    return (Resetter<T>) NOOP_RESETTER;
  }

  @NonNull
  public static <T extends Poolable2> Pool<T> createSimplePool(int size,
      @NonNull Factory<T> factory) {
    // androidx SimplePool does no locking, so this variant suits use from one thread;
    // createSynchronizedPool wraps a SynchronizedPool instead.
    Pool<T> pool = new Pools.SimplePool<>(size);
    return withNoopResetter(pool, factory);
  }

  @NonNull
  public static <T extends Poolable2> Pool<T> createSynchronizedPool(int size,
      @NonNull Factory<T> factory) {
    Pool<T> pool = new Pools.SynchronizedPool<>(size);
    return withNoopResetter(pool, factory);
  }
  @NonNull
  public static <T> Pool<List<T>> createListPool() {
    return createSizedListPool(DEFAULT_POOL_SIZE);
  }

  @NonNull
  public static <T> Pool<List<T>> createSizedListPool(int size) {
    // Lists come back cleared on release, so each acquire yields an empty list, whether reused or
    // newly built by the factory.
    return createPool(
        new SynchronizedPool<List<T>>(size),
        new Factory<List<T>>() {
          @Override
          @NonNull
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> list) {
            list.clear();
          }
        });
  }

  public interface Factory<T> {
    T create();
  }

  public interface Poolable2 {
    @NonNull
    StateVerifier getVerifier();
  }

  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  private static final class ResettingPool<T> implements Pool<T> {
    private final Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    ResettingPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // An empty inner pool returns null, which is the cue to build a fresh object with the
      // factory.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          // The message is built but never written out.
          new StringBuilder().append("Created new ").append(result.getClass());
        }
      }
      // Clearing the released flag on every acquire lets throwIfReleased pass while the caller
      // holds the object.
      if (result instanceof Poolable2) {
        ((Poolable2) result).getVerifier().setReleased(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // The flag is set before reset, so code that keeps using the object after release fails in
      // throwIfReleased.
      if (instance instanceof Poolable2) {
        ((Poolable2) instance).getVerifier().setReleased(true);
      }
      resetter.reset(instance);
      // Returns the inner pool's result: false when the pool is full, in which case the object is
      // dropped though already reset and flagged. androidx pools throw IllegalStateException if
      // the same instance is released twice while still pooled.
      return pool.release(instance);
    }
  }

}
