/*
 * Adapts a Dashboard to the Gateway interface. create wraps one new Billing in a provider that
 * returns that same instance on every get. open passes its argument to the dashboard and returns
 * the Payment it builds.
 */
package com.s.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class Billing implements Gateway {
  // Obfuscation counters; their parity drives the junk branches below.
  private static int seed = 1;

  private static int position;

  private final Dashboard dashboard;

  private Billing(Dashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public final Payment open(Object arg0) {
    // (seed ^ 111) plus the carry term equals seed + 111. With seed at 1 this is 110 + 2 = 112,
    // which is even, so the call goes on to the plain delegate call.
    int sum = (seed ^ 111) + ((seed & 111) << 1);
    position = sum % 128;
    if (sum % 2 != 0) {
      dashboard.open(arg0);
      throw null;
    }
    Payment result = dashboard.open(arg0);
    int low = position & 35;
    int next = ((position ^ 35 | low) << 1) - ((position | 35) & ~low);
    seed = next % 128;
    if (next % 2 == 0) {
      int unused = 40 / 0;
    }
    return result;
  }

  public static Provider<Gateway> create(Dashboard dashboard) {
    // InstanceFactory keeps this single Billing, and with it its one Dashboard.
    Provider result = InstanceFactory.create(new Billing(dashboard));
    position = ((seed ^ 7) + ((seed & 7) << 1)) % 128;
    return result;
  }
}
