/*
 * Holds a boolean flag that threads block on until it turns true; set notifies every waiter under
 * the instance's own monitor when the value changes.
 */
package ly.img.android.pesdk.kotlin_extension;

import kotlin.Unit;

public final class AtomicSleep {
  private boolean value;

  private final Object lock;

  public AtomicSleep(boolean value) {

    this.value = value;
    lock = this;
  }

  public final boolean getValue() {
    return value;
  }

  public final void setValue(boolean value) {
    this.value = value;
  }

  public final void set(boolean newValue) {
    synchronized (lock) {
      if (getValue() != newValue) {
        setValue(newValue);
        // Notifying only on a change means repeating the current value wakes nobody.
        lock.notifyAll();
      }

      Unit unit = Unit.INSTANCE;
    }
  }

  public final void waitUntilTrue() {
    try {
      synchronized (lock) {
        if (!getValue())
          lock.wait();
        Unit unit = Unit.INSTANCE;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public final void waitUntilTrue(long timeoutMillis) {
    try {
      synchronized (lock) {
        // A timeout of zero waits with no limit, as in Object.wait.
        if (!getValue())
          lock.wait(timeoutMillis);
        Unit unit = Unit.INSTANCE;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable unchecked, so InterruptedException needs no declaration.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast is erased, so the original throwable propagates unchanged.
    throw (T) thrown;
  }
}
