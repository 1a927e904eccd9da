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
import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper;
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository;
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager;
import com.fenvevo.identity.auth.implementation.sso.provider.AppAuthRequestProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.SoloPrinterController;
import com.fenvevo.merchant.reader.controllers.SoloPrinterControllerApi;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase;
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderMobileDeviceModule;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenFeatureFlag;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenMigrationHelper;
import com.fenvevo.merchant.reader.helpers.TransactionSuccessScreenFactory;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.cube.HiltCubeMonitoringModule;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerImpl;
import com.fenvevo.merchant.reader.monitoring.reader.HiltReaderObservabilityModule;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapter;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissionsUseCase;
import com.fenvevo.merchant.reader.plugandplay.ConnectUSBCardReaderUseCase;
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlay;
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayController;
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayToastHelper;
import com.fenvevo.merchant.reader.plugandplay.UsbPowerCycleManager;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.webview.ReaderWebViewFragment;
import com.fenvevo.reader.core.usb.UsbPowerCycleApi;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;

import android.hardware.usb.UsbManager;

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
public final class DaggerFenvevoSingletonComponent implements TxResultComponent, ReaderComponent {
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

  private Provider<UsbManager> provideUsbManagerProvider;

  private Provider<IdentityModel> identityModelProvider;

  private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  private Provider<AffiliateModel> affiliateModelProvider;

  private Provider<ReaderCoreManager> readerCoreManagerProvider;

  private Provider<JsonRpcReaderClient> provideJsonRpcHttpReaderClientProvider;

  private Provider<rpcReaderManager> rpcReaderManagerProvider;

  private Provider<Gson> provideLegacyJavaCompatGsonProvider;

  private Provider<AuthRepository> authRepositoryProvider;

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
    this.provideUsbManagerProvider = DoubleCheck.provider(new SwitchingProvider<UsbManager>(this, 9));
    this.identityModelProvider = DoubleCheck.provider(new SwitchingProvider<IdentityModel>(this, 10));
    this.readerPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReaderPreferencesManager>(this, 11));
    this.identityPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<IdentityPreferencesManager>(this, 12));
    this.affiliateModelProvider = DoubleCheck.provider(new SwitchingProvider<AffiliateModel>(this, 13));
    this.readerCoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReaderCoreManager>(this, 14));
    this.provideJsonRpcHttpReaderClientProvider = DoubleCheck.provider(new SwitchingProvider<JsonRpcReaderClient>(this, 15));
    this.rpcReaderManagerProvider = DoubleCheck.provider(new SwitchingProvider<rpcReaderManager>(this, 16));
    this.provideLegacyJavaCompatGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(this, 17));
    this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(this, 18));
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

  private SoloUsbIdentifier soloUsbIdentifier() {
    return new SoloUsbIdentifier(applicationContext, provideUsbManagerProvider.get(), featureUtilsProvider.get());
  }

  private CheckUsbPermissionsUseCase checkUsbPermissionsUseCase() {
    return new CheckUsbPermissionsUseCase(applicationContext, provideUsbManagerProvider.get());
  }

  private IdentityAuthLoginToggle identityAuthLoginToggle() {
    return new IdentityAuthLoginToggle(featureUtilsProvider.get());
  }

  private AppAuthRequestProvider appAuthRequestProvider() {
    AuthRequestManager authRequestManager = new AuthRequestManager(applicationContext);
    return new AppAuthRequestProvider(authRequestManager, authRepositoryProvider.get(), new AppAuthMigrationHelper(authRequestManager, authRepositoryProvider.get()));
  }

  @Override
  public void inject(ReaderTroubleshootingActivity activity) {
  }

  @Override
  public void inject(ReaderWebViewFragment fragment) {
    fragment.observabilityAdapter = readerObservabilityAdapter();
  }

  @Override
  public IdentityModel identityModel() {
    return identityModelProvider.get();
  }

  @Override
  public UsbDiscoveryController usbDiscoveryController() {
    return new UsbDiscoveryController(applicationContext, provideUsbManagerProvider.get(), eventBusWrapperProvider.get(), new ReaderOSUtils(), soloUsbIdentifier(), checkUsbPermissionsUseCase(), coroutinesDispatcherProvider());
  }

  @Override
  public UsbPlugAndPlay usbPlugAndPlay() {
    return new UsbPlugAndPlayController(featureUtilsProvider.get(), configProvider.get(), soloUsbIdentifier(), new UsbPlugAndPlayToastHelper(applicationContext, coroutinesDispatcherProvider()), new ConnectUSBCardReaderUseCase(applicationContext, new ReaderOSUtils(), readerCoreManagerProvider.get()), checkUsbPermissionsUseCase(), coroutinesDispatcherProvider());
  }

  @Override
  public UsbPowerCycleApi usbPowerCycleApi() {
    return new UsbPowerCycleManager(applicationContext, configProvider.get());
  }

  @Override
  public SoloPrinterControllerApi soloPrinterController() {
    return new SoloPrinterController(new GetIsSoloPrinterConnectedUseCase(readerCoreManagerProvider.get()), new PrintWithSoloPrinterUseCase(readerCoreManagerProvider.get()), configProvider.get());
  }

  @Override
  public LogoutReaderUtils logoutReaderUtils() {
    return new LogoutReaderUtils(identityModelProvider.get(), identityAuthLoginToggle(), readerPreferencesManagerProvider.get(), identityPreferencesManagerProvider.get(), appAuthRequestProvider(), affiliateModelProvider.get(), rpcReaderManagerProvider.get(), readerCoreManagerProvider.get());
  }

  @Override
  public TransactionStatusScreenMigrationHelper transactionStatusScreenMigrationHelper() {
    return new TransactionStatusScreenMigrationHelper(txResultApi(), new TransactionStatusScreenFeatureFlag(featureUtilsProvider.get()), new TransactionSuccessScreenFactory(txResultApi()));
  }

  @Override
  public JsonRpcLogger jsonRpcLogger() {
    return new JsonRpcLoggerImpl(HiltCubeMonitoringModule.Companion.provideCubeObservability(), identityAuthLoginToggle(), provideLegacyJavaCompatGsonProvider.get(), environmentHandlerProvider.get());
  }

  @Override
  public ReaderObservabilityAdapterApi readerObservabilityAdapter() {
    return new ReaderObservabilityAdapter(HiltReaderObservabilityModule.Companion.provideReaderObservability(), readerPreferencesManagerProvider.get());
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

        case 9: // android.hardware.usb.UsbManager
        return (T) HiltReaderDependenciesSingletonModule.Companion.provideUsbManager(component.applicationContext);

        case 10: // com.fenvevo.merchant.reader.identitylib.models.IdentityModel
        return (T) new IdentityModel();

        case 11: // com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
        return (T) new ReaderPreferencesManager(component.applicationContext);

        case 12: // com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
        return (T) new IdentityPreferencesManager(component.applicationContext);

        case 13: // com.fenvevo.merchant.reader.models.AffiliateModel
        return (T) new AffiliateModel();

        case 14: // com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
        return (T) new ReaderCoreManager(component.provideUsbManagerProvider.get());

        case 15: // com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient
        return (T) HiltReaderDependenciesSingletonModule.Companion.provideJsonRpcHttpReaderClient(new AppAnalytics(), component.readerObservabilityAdapter(), component.jsonRpcLogger(), component.provideOkHttpClientProvider.get(), HiltReaderMobileDeviceModule.Companion.provideDeviceInformation(component.applicationContext, component.identityModelProvider.get()), component.environmentHandlerProvider.get());

        case 16: // com.fenvevo.merchant.reader.network.rpcReaderManager
        return (T) new rpcReaderManager(component.provideJsonRpcHttpReaderClientProvider.get(), component.identityModelProvider.get());

        case 17: // @LegacyJavaCompatGson com.google.gson.Gson
        return (T) HiltCubeMonitoringModule.Companion.provideLegacyJavaCompatGson(new Gson());

        case 18: // com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
        return (T) new AuthRepository(component.applicationContext, component.provideOkHttpClientProvider.get(), component.provideBaseMoshiProvider.get());

        default: throw new AssertionError(id);
      }
    }
  }
}
