/*
 * Records whether a pooled object has been returned. FactoryPool sets the flag on acquire and
 * release, and holders call throwIfReleased to detect use after return.
 */
package app.util3;

import androidx.annotation.NonNull;

public abstract class Releasable {
  @NonNull
  public static Releasable create() {
    return new ReleasableImpl();
  }

  /**
   * The private constructor leaves the nested implementation as the only subclass, so create is
   * the only way to obtain an instance.
   */
  private Releasable() {}

  public abstract void throwIfReleased();

  /**
   * Package-private so only app.util3 code such as FactoryPool can change the flag.
   */
  abstract void setReleased(boolean released);

  private static class ReleasableImpl extends Releasable {
    /**
     * Volatile so a release on one thread is seen by throwIfReleased on another.
     */
    private volatile boolean released;

    @Override
    public void throwIfReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setReleased(boolean released) {
      this.released = released;
    }
  }
}
