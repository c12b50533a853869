/*
 * Tracks whether a pooled object has been released, so use after release can be caught.
 * newInstance returns the flag-based verifier because DEBUG is false; the trace variant also keeps
 * the stack of the release call. FactoryPools sets the flag on acquire and release, and holders
 * call throwIfReleased before using the object.
 */
package com.jd.sdk.libbase.imageloader.glide.util.pool;

import androidx.annotation.NonNull;

public abstract class StateVerifier {

  private static final boolean DEBUG = false;

  @NonNull
  public static StateVerifier newInstance() {
    if (DEBUG) {
      return new TraceStateVerifier();
    } else {
      return new FlagStateVerifier();
    }
  }

  /**
   * The private constructor leaves the nested classes as the only possible subclasses.
   */
  private StateVerifier() { }

  abstract void setReleased(boolean isReleased);


  public abstract void throwIfReleased();

  private static class FlagStateVerifier extends StateVerifier {

    /**
     * volatile makes a release on one thread visible to a check on another.
     */
    private volatile boolean isReleased;

    FlagStateVerifier() {
      super();
    }

    @Override
    public void setReleased(boolean isReleased) {
      this.isReleased = isReleased;
    }

    @Override
    public void throwIfReleased() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }

  private static class TraceStateVerifier extends StateVerifier {

    private volatile RuntimeException releasedAtTime;

    TraceStateVerifier() {
      super();
    }

    @Override
    void setReleased(boolean isReleased) {
      if (isReleased) {
        // Creating the exception here captures the stack of the release call, which
        // throwIfReleased later attaches as the cause.
        releasedAtTime = new RuntimeException("Released");
      } else {
        releasedAtTime = null;
      }
    }

    @Override
    public void throwIfReleased() {
      if (releasedAtTime != null) {
        throw new IllegalStateException("Already released", releasedAtTime);
      }
    }

  }
}
