/*
 * Builds the object graph that fills the view model factory field of the transaction success and
 * failure fragments. Factory.create null-checks the application context and the parent
 * TxResultComponent, then stores both in TxResultInternalComponentImpl. Each inject call builds a
 * fresh view model factory, with its use cases, from parent-component provisions and the stored
 * context. Nothing is cached between calls, so two injections never share a view model factory or
 * use case instance.
 */
package com.fenvevo.txresult.di.dagger;

import android.content.Context;

import com.fenvevo.txresult.api.di.dagger.TxResultComponent;
import com.fenvevo.txresult.failed.TransactionFailedFragment;
import com.fenvevo.txresult.failed.TransactionFailedFragment_MembersInjector;
import com.fenvevo.txresult.failed.TransactionFailedViewModel;
import com.fenvevo.txresult.success.TransactionSuccessFragment;
import com.fenvevo.txresult.success.TransactionSuccessFragment_MembersInjector;
import com.fenvevo.txresult.success.TransactionSuccessViewModel;
import com.fenvevo.txresult.usecase.PrintReceiptUseCase;
import com.fenvevo.txresult.usecase.SetupPrintingUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerTxResultInternalComponent {
  private DaggerTxResultInternalComponent() {
  }

  /**
   * Callers must get the Factory here because its constructor is private.
   */
  public static TxResultInternalComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements TxResultInternalComponent.Factory {
    @Override
    public TxResultInternalComponent create(Context applicationContext,
        TxResultComponent txResultComponent) {
      // Both arguments are checked before anything is built, so a missing context or parent
      // component fails at creation with a NullPointerException rather than later during
      // injection.
      Preconditions.checkNotNull(applicationContext);
      Preconditions.checkNotNull(txResultComponent);
      return new TxResultInternalComponentImpl(txResultComponent, applicationContext);
    }

    private Factory() {
    }
  }

  public static final class TxResultInternalComponentImpl implements TxResultInternalComponent {
    private final TxResultInternalComponentImpl txResultInternalComponentImpl = this;

    private final TxResultComponent txResultComponent;

    private final Context applicationContext;

    private TxResultInternalComponentImpl(TxResultComponent txResultComponent,
        Context applicationContextParam) {

      this.txResultComponent = txResultComponent;
      this.applicationContext = applicationContextParam;
    }

    private TransactionFailedViewModel.TransactionFailedViewModelFactory transactionFailedViewModelFactory(
        ) {
      // checkNotNullFromComponent throws if the parent component's provision method returns null,
      // so a null TxResultApi binding is reported here instead of being handed to the view model
      // factory.
      return new TransactionFailedViewModel.TransactionFailedViewModelFactory(Preconditions.checkNotNullFromComponent(txResultComponent.txResultApi()));
    }

    private SetupPrintingUseCase setupPrintingUseCase() {
      // The call to printReceiptUseCase() inside this expression creates its own
      // PrintReceiptUseCase, separate from any other instance built in the same injection.
      return new SetupPrintingUseCase(Preconditions.checkNotNullFromComponent(txResultComponent.printerApi()), printReceiptUseCase(), Preconditions.checkNotNullFromComponent(txResultComponent.coroutinesDispatcherProvider()));
    }

    private PrintReceiptUseCase printReceiptUseCase() {
      return new PrintReceiptUseCase(applicationContext, Preconditions.checkNotNullFromComponent(txResultComponent.printerApi()), Preconditions.checkNotNullFromComponent(txResultComponent.permissionUtils()), Preconditions.checkNotNullFromComponent(txResultComponent.eventBusWrapper()), Preconditions.checkNotNullFromComponent(txResultComponent.coroutinesDispatcherProvider()));
    }

    private TransactionSuccessViewModel.TransactionSuccessViewModelFactory transactionSuccessViewModelFactory(
        ) {
      // A single call builds two PrintReceiptUseCase objects, one held by the SetupPrintingUseCase
      // and one passed to the factory directly. It also reads printerApi and
      // coroutinesDispatcherProvider from the parent three times each: once for the setup use
      // case, once for its inner print use case and once for the direct print use case.
      return new TransactionSuccessViewModel.TransactionSuccessViewModelFactory(Preconditions.checkNotNullFromComponent(txResultComponent.txResultApi()), setupPrintingUseCase(), printReceiptUseCase(), Preconditions.checkNotNullFromComponent(txResultComponent.failureReasonStringMapper()));
    }

    private TransactionFailedFragment injectTransactionFailedFragment(TransactionFailedFragment fragment) {
      // The factory is written straight into the fragment's field, so inject must run before the
      // fragment reads viewModelFactory.
      TransactionFailedFragment_MembersInjector.injectViewModelFactory(fragment, transactionFailedViewModelFactory());
      return fragment;
    }

    private TransactionSuccessFragment injectTransactionSuccessFragment(
        TransactionSuccessFragment fragment) {
      TransactionSuccessFragment_MembersInjector.injectViewModelFactory(fragment, transactionSuccessViewModelFactory());
      return fragment;
    }

    @Override
    public void inject(TransactionSuccessFragment fragment) {
      // Each overload picks the injection path by the fragment's static type; the fragment is
      // mutated in place and the returned reference is dropped.
      injectTransactionSuccessFragment(fragment);
    }

    @Override
    public void inject(TransactionFailedFragment fragment) {
      injectTransactionFailedFragment(fragment);
    }
  }
}
