package com.s.ad;

import android.content.Context;

import com.sdk.di.SingletonService;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
@Component
public interface PaymentComponent {
  Provider<Gateway> gateway();

  Provider<PaymentService> paymentService();

  Provider<Billable> billable();

  SingletonService singletonService();

  @Component.Factory
  interface Factory {
    PaymentComponent create(@BindsInstance Context context);
  }
}
