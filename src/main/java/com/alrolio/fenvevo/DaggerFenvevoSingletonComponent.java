package com.alrolio.fenvevo;

import android.content.Context;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.network.di.HiltBaseMoshiModule;
import com.fenvevo.base.network.di.HiltBaseNetworkModule;
import com.fenvevo.base.network.di.HiltBaseRetrofitModule;
import com.fenvevo.base.network.helper.BypassSSLHelper;
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub;
import com.fenvevo.print.ReceiptPrintingHelper;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.txresult.TxResultApiImpl;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.api.di.dagger.TxResultComponent;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The app's singleton component for the com.fenvevo modules, written by hand in the form of
 * Dagger's generated code (no annotation processor runs here): the @Provides methods of the base
 * Hilt modules, the @Inject constructors, and the host's bindings that TxResultComponent exposes
 * to the tx result module. Singletons are held in DoubleCheck providers.
 */
@DaggerGenerated
public final class DaggerFenvevoSingletonComponent implements TxResultComponent {
  private final Context applicationContext;

  private Provider<EventBusWrapper> eventBusWrapperProvider;

  private Provider<ConfigProvider> configProvider;

  private Provider<FeatureUtils> featureUtilsProvider;

  private Provider<EnvironmentHandler> environmentHandlerProvider;

  private Provider<Moshi> provideBaseMoshiProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideBaseRetrofitProvider;

  private Provider<TxResultApiImpl> txResultApiImplProvider;

  private Provider<ReceiptPrintingHelper> receiptPrintingHelperProvider;

  private DaggerFenvevoSingletonComponent(Context applicationContextParam) {
    this.applicationContext = applicationContextParam;
    initialize();
  }

  public static DaggerFenvevoSingletonComponent create(Context applicationContext) {
    Preconditions.checkNotNull(applicationContext);
    return new DaggerFenvevoSingletonComponent(applicationContext);
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    this.eventBusWrapperProvider = DoubleCheck.provider(new SwitchingProvider<EventBusWrapper>(this, 0));
    this.configProvider = DoubleCheck.provider(new SwitchingProvider<ConfigProvider>(this, 1));
    this.featureUtilsProvider = DoubleCheck.provider(new SwitchingProvider<FeatureUtils>(this, 2));
    this.environmentHandlerProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentHandler>(this, 3));
    this.provideBaseMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(this, 4));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 5));
    this.provideBaseRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(this, 6));
    this.txResultApiImplProvider = DoubleCheck.provider(new SwitchingProvider<TxResultApiImpl>(this, 7));
    this.receiptPrintingHelperProvider = DoubleCheck.provider(new SwitchingProvider<ReceiptPrintingHelper>(this, 8));
  }

  private BypassSSLHelper bypassSSLHelper() {
    return new BypassSSLHelper(configProvider.get(), featureUtilsProvider.get());
  }

  public Moshi moshi() {
    return provideBaseMoshiProvider.get();
  }

  public OkHttpClient okHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  public Retrofit retrofit() {
    return provideBaseRetrofitProvider.get();
  }

  @Override
  public CoroutinesDispatcherProvider coroutinesDispatcherProvider() {
    return new CoroutinesDispatcherProvider();
  }

  @Override
  public TxResultApi txResultApi() {
    return txResultApiImplProvider.get();
  }

  @Override
  public ReceiptPrintingHelperApi printerApi() {
    return receiptPrintingHelperProvider.get();
  }

  @Override
  public PermissionUtils permissionUtils() {
    return new PermissionUtils();
  }

  @Override
  public EventBusWrapper eventBusWrapper() {
    return eventBusWrapperProvider.get();
  }

  @Override
  public FailureReasonStringMapper failureReasonStringMapper() {
    return new ReceiptPrintingHelper.FailureMessages(applicationContext);
  }

  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerFenvevoSingletonComponent component;

    private final int id;

    SwitchingProvider(DaggerFenvevoSingletonComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // com.fenvevo.base.common.eventbus.EventBusWrapper
        return (T) new EventBusWrapper();

        case 1: // com.fenvevo.base.common.config.ConfigProvider
        return (T) new AppConfigProvider(component.applicationContext);

        case 2: // com.fenvevo.base.common.featureflag.FeatureUtils
        return (T) new AppFeatureUtils(component.applicationContext);

        case 3: // com.fenvevo.base.common.environment.EnvironmentHandler
        return (T) new EnvironmentHandler(component.applicationContext);

        case 4: // com.squareup.moshi.Moshi
        return (T) HiltBaseMoshiModule.Companion.provideBaseMoshi();

        case 5: // okhttp3.OkHttpClient
        return (T) HiltBaseNetworkModule.Companion.provideOkHttpClient(component.bypassSSLHelper(), new OtelOkhttpFactoryStub(), component.configProvider.get());

        case 6: // retrofit2.Retrofit
        return (T) HiltBaseRetrofitModule.Companion.provideBaseRetrofit(component.provideOkHttpClientProvider.get(), component.environmentHandlerProvider.get());

        case 7: // com.fenvevo.txresult.TxResultApiImpl
        return (T) new TxResultApiImpl(component.eventBusWrapperProvider.get());

        case 8: // com.fenvevo.print.ReceiptPrintingHelper
        return (T) new ReceiptPrintingHelper(component.eventBusWrapperProvider.get());

        default: throw new AssertionError(id);
      }
    }
  }
}
