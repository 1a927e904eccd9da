/*
 * Fills the viewModelFactory field of a TransactionFailedFragment. injectMembers pulls a value
 * from the stored Provider on every call. The static injectViewModelFactory takes a factory the
 * caller already built, which is how the component above uses it.
 */
package com.fenvevo.txresult.failed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionFailedFragment_MembersInjector implements MembersInjector<TransactionFailedFragment> {
  private final Provider<TransactionFailedViewModel.TransactionFailedViewModelFactory> viewModelFactoryProvider;

  public TransactionFailedFragment_MembersInjector(
      Provider<TransactionFailedViewModel.TransactionFailedViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TransactionFailedFragment> create(
      Provider<TransactionFailedViewModel.TransactionFailedViewModelFactory> viewModelFactoryProvider) {
    return new TransactionFailedFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TransactionFailedFragment instance) {
    // The provider is queried once per injection, so whether two fragments share a factory depends
    // only on what that provider returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.fenvevo.txresult.failed.TransactionFailedFragment.viewModelFactory")
  public static void injectViewModelFactory(TransactionFailedFragment instance,
      TransactionFailedViewModel.TransactionFailedViewModelFactory viewModelFactory) {
    // The field is assigned directly with no null check, so the fragment's field must be visible
    // from this package, and a null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
