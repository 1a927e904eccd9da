package com.s.ad;

import android.content.Context;

import com.evrifen.EventLogger;
import com.s.config.TransactionClient;
import com.sdk.di.SingletonService;
import com.sdk.di.SingletonService_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Written by hand in the shape Dagger generates for PaymentComponent (no annotation processor runs here).
@DaggerGenerated
public final class DaggerPaymentComponent {
  private DaggerPaymentComponent() {
  }

  public static PaymentComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PaymentComponent.Factory {
    @Override
    public PaymentComponent create(Context context) {
      Preconditions.checkNotNull(context);
      return new PaymentComponentImpl(context);
    }
  }

  private static final class PaymentComponentImpl implements PaymentComponent {
    private final PaymentComponentImpl paymentComponentImpl = this;

    private Provider<Object> contextProvider;

    private Provider<Object> transactionClientProvider;

    private Provider<Object> eventLoggerProvider;

    private Provider<Gateway> gatewayProvider;

    private Provider<PaymentService> paymentServiceProvider;

    private Provider<Billable> billableProvider;

    private Provider<SingletonService> singletonServiceProvider;

    private PaymentComponentImpl(Context contextParam) {
      initialize(contextParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam) {
      this.contextProvider = (Provider) InstanceFactory.create(contextParam);
      this.transactionClientProvider = DoubleCheck.provider(() -> TransactionClient.getInstance(contextParam));
      this.eventLoggerProvider = DoubleCheck.provider(() -> new EventLogger());
      this.gatewayProvider = Billing.create(Dashboard.create(contextProvider, transactionClientProvider, eventLoggerProvider));
      this.paymentServiceProvider = SaaS.create(SDKs.create(contextProvider, eventLoggerProvider));
      this.billableProvider = built.create(building.create(transactionClientProvider, eventLoggerProvider));
      this.singletonServiceProvider = DoubleCheck.provider(SingletonService_Factory.create());
    }

    @Override
    public Provider<Gateway> gateway() {
      return gatewayProvider;
    }

    @Override
    public Provider<PaymentService> paymentService() {
      return paymentServiceProvider;
    }

    @Override
    public Provider<Billable> billable() {
      return billableProvider;
    }

    @Override
    public SingletonService singletonService() {
      return singletonServiceProvider.get();
    }
  }
}
