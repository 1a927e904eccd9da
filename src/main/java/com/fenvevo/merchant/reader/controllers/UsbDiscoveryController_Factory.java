/*
 * Creates UsbDiscoveryController objects for Dagger from seven providers covering the Android
 * context, USB manager, event bus wrapper, OS utilities, device identifier, USB permission check
 * and coroutine dispatchers. The constructor and create() only store the providers; nothing is
 * resolved until get(), which calls each provider once per invocation and passes the results to
 * newInstance. newInstance forwards its arguments straight to the controller constructor, so all
 * three methods share one fixed parameter order.
 */
package com.fenvevo.merchant.reader.controllers;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UsbDiscoveryController_Factory implements Factory<UsbDiscoveryController> {
  /**
   * Every provider is kept unresolved; each get() asks all seven again, so whether the controller
   * receives shared or new dependencies depends on how each provider is scoped.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UsbManager> usbManagerProvider;

  private final Provider<EventBusWrapper> eventBusWrapperProvider;

  private final Provider<ReaderOSUtils> readerOsUtilsProvider;

  private final Provider<SoloUsbIdentifier> soloUsbIdentifierProvider;

  private final Provider<CheckUsbPermissions> checkUsbPermissionsUseCaseProvider;

  private final Provider<CoroutinesDispatcherProvider> dispatcherProvider;

  public UsbDiscoveryController_Factory(Provider<Context> contextProvider,
      Provider<UsbManager> usbManagerProvider, Provider<EventBusWrapper> eventBusWrapperProvider,
      Provider<ReaderOSUtils> readerOsUtilsProvider,
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider,
      Provider<CheckUsbPermissions> checkUsbPermissionsUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.usbManagerProvider = usbManagerProvider;
    this.eventBusWrapperProvider = eventBusWrapperProvider;
    this.readerOsUtilsProvider = readerOsUtilsProvider;
    this.soloUsbIdentifierProvider = soloUsbIdentifierProvider;
    this.checkUsbPermissionsUseCaseProvider = checkUsbPermissionsUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UsbDiscoveryController get() {
    // Dependencies are resolved in argument order, so a provider that throws stops the remaining
    // ones from being called and no controller is built.
    return newInstance(contextProvider.get(), usbManagerProvider.get(), eventBusWrapperProvider.get(), readerOsUtilsProvider.get(), soloUsbIdentifierProvider.get(), checkUsbPermissionsUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static UsbDiscoveryController_Factory create(Provider<Context> contextProvider,
      Provider<UsbManager> usbManagerProvider, Provider<EventBusWrapper> eventBusWrapperProvider,
      Provider<ReaderOSUtils> readerOsUtilsProvider,
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider,
      Provider<CheckUsbPermissions> checkUsbPermissionsUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> dispatcherProvider) {
    return new UsbDiscoveryController_Factory(contextProvider, usbManagerProvider, eventBusWrapperProvider, readerOsUtilsProvider, soloUsbIdentifierProvider, checkUsbPermissionsUseCaseProvider, dispatcherProvider);
  }

  /**
   * Adds no checks of its own and passes its seven arguments to the constructor in the same order
   * it receives them.
   */
  public static UsbDiscoveryController newInstance(Context context, UsbManager usbManager,
      EventBusWrapper eventBusWrapper, ReaderOSUtils readerOsUtils,
      SoloUsbIdentifier soloUsbIdentifier, CheckUsbPermissions checkUsbPermissionsUseCase,
      CoroutinesDispatcherProvider dispatcherProvider) {
    return new UsbDiscoveryController(context, usbManager, eventBusWrapper, readerOsUtils, soloUsbIdentifier, checkUsbPermissionsUseCase, dispatcherProvider);
  }
}
