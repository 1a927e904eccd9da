/*
 * Factory for Stripe objects. createStripe combines the given Accounts with one value from each of
 * the two providers and builds a new Stripe through newStripe. Instances come from the static
 * create method. Two static counters shared by all instances are updated along the way.
 */
package com.s.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SDKs {
  // Obfuscation counters; their parity drives the junk branches below.
  private static int state = 1;

  private static int cursor;

  private final Provider<Object> firstProvider;

  private final Provider<Object> secondProvider;

  private SDKs(Provider<Object> firstProvider,
      Provider<Object> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public final Stripe createStripe(Accounts arg0) {
    // If create ran first with cursor 0, state is 83, so cursor here is 140 % 128 = 12. That is
    // even, so the Stripe is returned.
    cursor = (((state + 57) % 128));
    if (cursor % 2 != 0) {
      newStripe(arg0, firstProvider.get(), secondProvider.get());
      throw null;
    }
    // Each provider is asked for a fresh value on every call, in first then second order.
    return newStripe(arg0, firstProvider.get(), secondProvider.get());
  }

  public static SDKs create(Provider<Object> firstProvider,
      Provider<Object> secondProvider) {
    SDKs result = new SDKs(firstProvider, secondProvider);
    state = (((cursor + 83) % 128));
    return result;
  }

  private static Stripe newStripe(Accounts arg0, Object firstProvider,
      Object secondProvider) {
    Stripe result = new Stripe(arg0, firstProvider, secondProvider);
    // The sum reduces to state + 3.
    cursor = ((state ^ 3) + ((state & 3) << 1)) % 128;
    return result;
  }
}
