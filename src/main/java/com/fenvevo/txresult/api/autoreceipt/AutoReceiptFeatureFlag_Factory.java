/*
 * Dagger factory for AutoReceiptFeatureFlag. The component gives it providers for RemoteConfig and
 * UserDetailsProvider, and it builds a new flag object from their current values whenever get() is
 * called. The scope metadata marks the binding as Singleton, but this class keeps no instance
 * itself, so any caching is left to the component that wraps it.
 */
package com.fenvevo.txresult.api.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.UserDetailsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutoReceiptFeatureFlag_Factory implements Factory<AutoReceiptFeatureFlag> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<UserDetailsProvider> userDetailsProvider;

  public AutoReceiptFeatureFlag_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserDetailsProvider> userDetailsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  // Both providers are resolved again on every call, so repeated calls return distinct objects.
  @Override
  public AutoReceiptFeatureFlag get() {
    return newInstance(remoteConfigProvider.get(), userDetailsProvider.get());
  }

  public static AutoReceiptFeatureFlag_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserDetailsProvider> userDetailsProvider) {
    return new AutoReceiptFeatureFlag_Factory(remoteConfigProvider, userDetailsProvider);
  }

  // Static constructor path, usable when the dependencies are already at hand.
  public static AutoReceiptFeatureFlag newInstance(RemoteConfig remoteConfig,
      UserDetailsProvider userDetailsProvider) {
    return new AutoReceiptFeatureFlag(remoteConfig, userDetailsProvider);
  }
}
