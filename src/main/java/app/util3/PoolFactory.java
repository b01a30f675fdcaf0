/*
 * Builds androidx Pools that create objects on demand and reset them when they come back.
 * FactoryPool wraps an inner pool: acquire falls back to the factory when the pool is empty and
 * marks Poolable objects as in use, and release marks them released, resets them and offers them
 * back. The public methods return synchronized pools for Poolable objects with no reset, and list
 * pools that clear each list on return.
 */
package app.util3;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class PoolFactory {
  /** Creates new instances for a pool. */
  public interface ObjectFactory<T> {
    /**
     * Returns a new instance of the class.
     */
    T create();
  }

  /** Resets objects before they go back into a pool. */
  public interface ObjectResetter<T> {
    /**
     * Resets the state of the object so it can be reused.
     */
    void reset(@NonNull T object);
  }

  /**
   * Gives the pool a Releasable to flag, so holders can detect use after release.
   */
  public interface Poolable {
    @NonNull
    Releasable getReleasable();
  }

  /**
   * Resets no objects.
   */
  private static final ObjectResetter<Object> NO_OP_RESETTER =
      new ObjectResetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;
    private final ObjectFactory<T> factory;
    private final ObjectResetter<T> resetter;

    FactoryPool(
        @NonNull Pools.Pool<T> pool,
        @NonNull ObjectFactory<T> factory,
        @NonNull ObjectResetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // The inner pool returns null when it is empty; the size limit bounds only the objects kept,
      // not how many are created.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          new StringBuilder().append("Created new ").append(result.getClass());
        }
      }
      // Clears the released flag so throwIfReleased passes while the caller holds the object.
      if (result instanceof Poolable) {
        ((Poolable)result).getReleasable().setReleased(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T object) {
      // Flags the object before resetting it; the result comes from the inner pool, which returns
      // false when full (the object is then dropped) and throws if the same instance is already
      // pooled.
      if (object instanceof Poolable) {
        ((Poolable)object).getReleasable().setReleased(true);
      }
      resetter.reset(object);
      return pool.release(object);
    }
  }

  @NonNull
  private static <T extends Poolable> Pools.Pool<T> createPool(
      @NonNull Pools.Pool<T> pool, @NonNull ObjectFactory<T> factory) {
    return createFactoryPool(pool, factory, PoolFactory.<T>noOpResetter());
  }

  @NonNull
  private static <T> Pools.Pool<T> createFactoryPool(
      @NonNull Pools.Pool<T> pool,
      @NonNull ObjectFactory<T> factory,
      @NonNull ObjectResetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  private static <T> ObjectResetter<T> noOpResetter() {
    return (ObjectResetter<T>) NO_OP_RESETTER;
  }

  /**
   * SynchronizedPool makes acquire and release thread-safe; maxPoolSize caps how many idle
   * instances are kept.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(
      int maxPoolSize, @NonNull ObjectFactory<T> objectFactory) {
    return createPool(new Pools.SynchronizedPool<T>(maxPoolSize), objectFactory);
  }

  /**
   * Keeps up to 20 idle lists.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    return PoolFactory.createListPool(20);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool(int size) {
    return createFactoryPool(
        new Pools.SynchronizedPool<List<T>>(size),
        new ObjectFactory<List<T>>() {
          @NonNull
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new ObjectResetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            // Each acquirer receives an empty list.
            object.clear();
          }
        });
  }
}
