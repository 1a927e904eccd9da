/*
 * Produces TransactionSuccessViewModelFactory instances from four providers: the result API, the
 * printing setup use case, the print receipt use case and the failure reason mapper. get resolves
 * all four and forwards them to the static newInstance, which calls the constructor in the same
 * order. newInstance can also be called directly with ready-made dependencies, bypassing the
 * providers.
 */
package com.fenvevo.txresult.success;

import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.usecase.PrintReceiptUseCase;
import com.fenvevo.txresult.usecase.SetupPrintingUseCase;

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
public final class TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory implements Factory<TransactionSuccessViewModel.TransactionSuccessViewModelFactory> {
  // The four provider fields are held for the factory's lifetime and are read only inside get.
  private final Provider<TxResultApi> txResultApiProvider;

  private final Provider<SetupPrintingUseCase> setupPrintingUseCaseProvider;

  private final Provider<PrintReceiptUseCase> printReceiptUseCaseProvider;

  private final Provider<FailureReasonStringMapper> failureReasonStringMapperProvider;

  public TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory(
      Provider<TxResultApi> txResultApiProvider,
      Provider<SetupPrintingUseCase> setupPrintingUseCaseProvider,
      Provider<PrintReceiptUseCase> printReceiptUseCaseProvider,
      Provider<FailureReasonStringMapper> failureReasonStringMapperProvider) {
    this.txResultApiProvider = txResultApiProvider;
    this.setupPrintingUseCaseProvider = setupPrintingUseCaseProvider;
    this.printReceiptUseCaseProvider = printReceiptUseCaseProvider;
    this.failureReasonStringMapperProvider = failureReasonStringMapperProvider;
  }

  @Override
  public TransactionSuccessViewModel.TransactionSuccessViewModelFactory get() {
    // Providers are resolved left to right (API, setup use case, print use case, mapper) on every
    // call, and a new view model factory is returned each time. If the setup and print providers
    // each build a fresh PrintReceiptUseCase, the setup use case and the view model factory end up
    // holding different instances.
    return newInstance(txResultApiProvider.get(), setupPrintingUseCaseProvider.get(), printReceiptUseCaseProvider.get(), failureReasonStringMapperProvider.get());
  }

  public static TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory create(
      Provider<TxResultApi> txResultApiProvider,
      Provider<SetupPrintingUseCase> setupPrintingUseCaseProvider,
      Provider<PrintReceiptUseCase> printReceiptUseCaseProvider,
      Provider<FailureReasonStringMapper> failureReasonStringMapperProvider) {
    // Argument order in create must match the constructor's, because all four parameters are
    // distinct Provider types passed positionally.
    return new TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory(txResultApiProvider, setupPrintingUseCaseProvider, printReceiptUseCaseProvider, failureReasonStringMapperProvider);
  }

  public static TransactionSuccessViewModel.TransactionSuccessViewModelFactory newInstance(
      TxResultApi txResultApi, SetupPrintingUseCase setupPrintingUseCase,
      PrintReceiptUseCase printReceiptUseCase,
      FailureReasonStringMapper failureReasonStringMapper) {
    // The dependencies go into the constructor unchecked, so null-handling rests with the view
    // model factory's constructor.
    return new TransactionSuccessViewModel.TransactionSuccessViewModelFactory(txResultApi, setupPrintingUseCase, printReceiptUseCase, failureReasonStringMapper);
  }
}
