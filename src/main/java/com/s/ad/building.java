/*
 * Builds a new Transaction for each SessionData passed to createTransaction, pairing it with one
 * fresh value from each of two providers through newTransaction. Instances come from the static
 * create method. Static counters shared by all instances are rewritten on each call. The parity of
 * cursor picks the branch, and both branches build the Transaction in the same way.
 */
package com.s.ad;

import com.s.config.SessionData;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class building {
  // Obfuscation counters; their parity drives the junk branches below.
  private static int state = 1;

  private static int cursor;

  private final Provider<Object> firstProvider;

  private final Provider<Object> secondProvider;

  private building(Provider<Object> firstProvider,
      Provider<Object> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public final Transaction createTransaction(SessionData arg0) {
    // With state at 1 this gives cursor 116, which is even, so the else branch builds the result.
    cursor = (((115 + state) % 128));
    Transaction result;
    if (cursor % 2 != 0) {
      result = newTransaction(arg0, firstProvider.get(), secondProvider.get());
      int unused = 1 / 0;
    } else {
      result = newTransaction(arg0, firstProvider.get(), secondProvider.get());
    }
    int total = (cursor & 14) + (cursor | 14);
    // (cursor & 14) + (cursor | 14) is cursor + 14, and ~total + 2·total is total - 1. So state
    // becomes (cursor + 13) % 128, which is 1 for cursor 116.
    state = (~total + (total << 1)) % 128;
    return result;
  }

  public static building create(Provider<Object> firstProvider,
      Provider<Object> secondProvider) {
    building result = new building(firstProvider, secondProvider);
    // With state at 1 cursor becomes 112, which is even, so the new instance is returned.
    cursor = (((state + 111) % 128));
    if (cursor % 2 != 0) {
      int unused = 28 / 0;
    }
    return result;
  }

  private static Transaction newTransaction(SessionData arg0, Object firstProvider,
      Object secondProvider) {
    Transaction result = new Transaction(arg0, firstProvider, secondProvider);
    int low = cursor & 1;
    // low + (cursor | 1) equals cursor + 1. With cursor 116 it is 117, which is odd, so the
    // Transaction is returned.
    int sum = low + (cursor ^ 1 | low);
    state = sum % 128;
    if (sum % 2 == 0) {
      int unused = 57 / 0;
    }
    return result;
  }
}
