/*
 * Exposes a building as a Billable. createTransaction forwards the session data to the wrapped
 * building and returns its Transaction. create publishes one built through a provider that returns
 * that same instance every time.
 */
package com.s.ad;

import com.s.config.SessionData;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class built implements Billable {
  // Obfuscation counters; their parity drives the junk branches below.
  private static int state = 1;

  private static int cursor;

  private final building delegate;

  private built(building delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Transaction createTransaction(SessionData arg0) {
    int low = cursor & 53;
    int doubled = (cursor ^ 53 | low) << 1;
    int negated = -((cursor | 53) & ~low);
    state = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
    Transaction result = delegate.createTransaction(arg0);
    // (cursor & 29) + (cursor | 29) equals cursor + 29. This overwrites the value state held
    // before the delegate call.
    state = ((((((cursor & 29) + (cursor | 29))))%128));
    return result;
  }

  public static Provider<Billable> create(building delegate) {
    Provider result = InstanceFactory.create(new built(delegate));
    // With cursor 0 state becomes 49, which is odd, so the provider is returned.
    state = (((49 + cursor) % 128));
    if (state % 2 == 0) {
      throw null;
    }
    return result;
  }
}
