/*
 * Holds three providers. For each open call it builds a new Payment from the argument and one
 * fresh get from each provider, taken in first, second, third order. Because the constructor is
 * private, create is how callers get an instance, and newPayment is where the Payment is built.
 */
package com.s.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Dashboard {
  // Obfuscation counters; their parity drives the junk branches below.
  private static int state = 1;

  private static int lastState;

  private final Provider<Object> first;

  private final Provider<Object> second;

  private final Provider<Object> third;

  private Dashboard(Provider<Object> first, Provider<Object> second,
      Provider<Object> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public final Payment open(Object arg0) {
    state = (((lastState + 71) % 128));
    // get is called on every provider for each open, so an unscoped provider gives each payment a
    // new object.
    Payment result = newPayment(arg0, first.get(), second.get(), third.get());
    int low = state & 111;
    int high = -(-(state ^ 111 | low));
    // This reduces to (state & 111) + (state | 111), which is state + 111. With state 71
    // (lastState 0 plus 71) it is 182, so lastState becomes 54.
    int next = ((low | high) << 1) - (high ^ low);
    lastState = next % 128;
    if (next % 2 != 0) {
      int unused = 51 / 0;
    }
    return result;
  }

  public static Dashboard create(Provider<Object> first,
      Provider<Object> second, Provider<Object> third) {
    Dashboard result = new Dashboard(first, second, third);
    // This equals state + 65. With state at 1 it is 66, which is even, so the new Dashboard is
    // returned.
    int sum = (state ^ 65) + ((state & 65) << 1);
    lastState = sum % 128;
    if (sum % 2 != 0) {
      int unused = 73 / 0;
    }
    return result;
  }

  private static Payment newPayment(Object arg0, Object first, Object second,
      Object third) {
    Payment result = new Payment(arg0, first, second, third);
    int low = state & 7;
    int rest = (state | 7) & ~low;
    int carry = -(-(low << 1));
    lastState = ((rest & carry) + (rest | carry)) % 128;
    return result;
  }
}
