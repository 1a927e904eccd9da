/*
 * Fills the viewModelFactory field of a TransactionSuccessFragment. injectMembers pulls a value
 * from the stored Provider for each fragment. The static injectViewModelFactory accepts a factory
 * built elsewhere, and the component above calls it that way.
 */
package com.fenvevo.txresult.success;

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
public final class TransactionSuccessFragment_MembersInjector implements MembersInjector<TransactionSuccessFragment> {
  private final Provider<TransactionSuccessViewModel.TransactionSuccessViewModelFactory> viewModelFactoryProvider;

  public TransactionSuccessFragment_MembersInjector(
      Provider<TransactionSuccessViewModel.TransactionSuccessViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TransactionSuccessFragment> create(
      Provider<TransactionSuccessViewModel.TransactionSuccessViewModelFactory> viewModelFactoryProvider) {
    return new TransactionSuccessFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TransactionSuccessFragment instance) {
    // One provider read per injected fragment; sharing between fragments happens only if the
    // provider itself returns the same object.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.fenvevo.txresult.success.TransactionSuccessFragment.viewModelFactory")
  public static void injectViewModelFactory(TransactionSuccessFragment instance,
      TransactionSuccessViewModel.TransactionSuccessViewModelFactory viewModelFactory) {
    // Direct field assignment without a null check requires the fragment's field to be reachable
    // from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
