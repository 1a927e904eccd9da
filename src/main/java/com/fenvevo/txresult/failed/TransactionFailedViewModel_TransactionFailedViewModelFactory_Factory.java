/*
 * Creates TransactionFailedViewModelFactory instances from a TxResultApi provider. get resolves
 * the API through the provider and hands it to the static newInstance. Callers that already hold a
 * TxResultApi can call newInstance directly and skip the provider.
 */
package com.fenvevo.txresult.failed;

import com.fenvevo.txresult.api.TxResultApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory implements Factory<TransactionFailedViewModel.TransactionFailedViewModelFactory> {
  private final Provider<TxResultApi> txResultApiProvider;

  public TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory(
      Provider<TxResultApi> txResultApiProvider) {
    this.txResultApiProvider = txResultApiProvider;
  }

  @Override
  public TransactionFailedViewModel.TransactionFailedViewModelFactory get() {
    // The provider is read on every get call and nothing is cached, so each call returns a new
    // view model factory.
    return newInstance(txResultApiProvider.get());
  }

  public static TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory create(
      Provider<TxResultApi> txResultApiProvider) {
    return new TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory(txResultApiProvider);
  }

  public static TransactionFailedViewModel.TransactionFailedViewModelFactory newInstance(
      TxResultApi txResultApi) {
    // The API is passed through unchecked, so any null-handling is left to the view model
    // factory's constructor.
    return new TransactionFailedViewModel.TransactionFailedViewModelFactory(txResultApi);
  }
}
