/*
 * Implements PaymentService by turning a reader outcome into a Stripe. process wraps the outcome
 * in a CardOutcome, pairs it with the UI message id in an Accounts, and passes that to charge,
 * which delegates to the injected SDKs. create exposes one SaaS through a provider that returns it
 * on every get.
 */
package com.s.ad;

import com.mastercard.terminalsdk.objects.ReaderOutcome;
import com.mastercard.terminalsdk.objects.UserInterfaceData;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

@DaggerGenerated
public final class SaaS implements PaymentService {
  // Obfuscation counters; their parity drives the junk branches below.
  private static int state = 1;

  private static int cursor;

  private final SDKs sdks;

  private SaaS(SDKs sdks) {
    this.sdks = sdks;
  }

  @Override
  public final Stripe charge(Accounts arg0) {
    // This reduces to cursor + 111.
    state = (((cursor | 111) << 1) - (cursor ^ 111)) % 128;
    Stripe result = sdks.createStripe(arg0);
    int low = cursor & 63;
    // Since ~-x equals x - 1, the expression is 2(cursor | 63) - (cursor ^ 63), which is cursor +
    // 63. With cursor 0 it is 63, odd, so the Stripe is returned.
    int next = ((cursor ^ 63 | low) << 1) - ~-((cursor | 63) & ~low) - 1;
    state = next % 128;
    if (next % 2 == 0) {
      int unused = 91 / 0;
    }
    return result;
  }

  public static Provider<PaymentService> create(SDKs sdks) {
    Provider result = InstanceFactory.create(new SaaS(sdks));
    int flip = state ^ 41;
    int carry = -(-((state & 41) << 1));
    // flip + carry equals state + 41. With state at 1 it is 42, which is even, and cursor becomes
    // 42.
    int next = ((flip | carry) << 1) - (carry ^ flip);
    cursor = next % 128;
    if (next % 2 != 0) {
      int unused = 80 / 0;
    }
    return result;
  }

  @Override
  public @NotNull Stripe process(ReaderOutcome reader, UserInterfaceData.UIRDMessageID message) {
    // A null reader is accepted, because CardOutcome turns it into all-null fields instead of
    // failing.
    Stripe result = charge(new Accounts(new CardOutcome(reader), message));
    int low = state & 117;
    int doubled = (state ^ 117 | low) << 1;
    int negated = -((state | 117) & ~low);
    cursor = ((doubled & negated) + (negated | doubled)) % 128;
    return result;
  }
}
