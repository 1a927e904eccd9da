package com.fenvevo.merchant

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import com.alrolio.MainApplication
import com.alrolio.fenvevo.AppFeatureUtils
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.controllers.SoloPrinterController
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase
import com.fenvevo.merchant.reader.events.UsbConnectionEvent
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissionsUseCase
import com.fenvevo.merchant.reader.plugandplay.ConnectUSBCardReaderUseCase
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayController
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayToastHelper
import com.fenvevo.merchant.reader.plugandplay.UsbPowerCycleManager
import com.fenvevo.merchant.reader.util.ReaderOSUtils
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** USB discovery, Solo identification, plug-and-play, the Solo printer and the power cycle. */
@RunWith(RobolectricTestRunner::class)
class ReaderUsbTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.fenvevoComponent
    private val usb = app.getSystemService(Context.USB_SERVICE) as UsbManager
    private val registerApp = object : ConfigProvider {
        override fun isSdk() = false
        override fun isInternalBuild() = false
        override val isRegisterApp = true
    }

    private fun flag(name: String, on: Boolean = true) =
        app.getSharedPreferences("fenvevo_feature_flags", Context.MODE_PRIVATE).edit().putBoolean(name, on).commit()

    private fun attach(vendor: Int = 13403, product: Int = 2, interfaceClass: Int = 255, granted: Boolean = true): UsbDevice {
        val config = UsbConfiguration(1, "c", 0, 0).apply { setInterfaces(arrayOf(UsbInterface(0, 0, "i", interfaceClass, 0, 0))) }
        val device = UsbDevice.Builder("/dev/bus/usb/$vendor/$interfaceClass", vendor, product, 0, 0, 0, "m", "p", "1",
            arrayOf(config), "s", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "s" })
        shadowOf(usb).addOrUpdateUsbDevice(device, granted)
        return device
    }

    private fun discoverEvent(): Any? = runBlocking {
        val bus = component.eventBusWrapper()
        val event = async(Dispatchers.IO) {
            bus.waitForOneOffEventsWithTimeout(5000, UsbConnectionEvent::class.java, UsbConnectionFailedEvent::class.java)
        }
        Thread.sleep(200)
        component.usbDiscoveryController().discover()
        event.await()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun discoveryPostsWhatIsPluggedIn() {
        assertEquals(UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_USB_DEVICE), discoverEvent())
        assertFalse(component.usbDiscoveryController().isPermissionGranted())
        flag("Solo over USB")
        attach(vendor = 1234)
        assertEquals(UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE), discoverEvent())
        attach()
        assertTrue(discoverEvent() is UsbConnectionEvent)
        assertTrue(component.usbDiscoveryController().isPermissionGranted())
    }

    @Test
    fun discoveryAsksForThePermissionAndReportsARefusal() {
        flag("Solo over USB")
        attach(granted = false)
        val event = runBlocking {
            val bus = component.eventBusWrapper()
            val waiting = async(Dispatchers.IO) { bus.waitForOneOffEventsWithTimeout(5000, UsbConnectionFailedEvent::class.java) }
            Thread.sleep(200)
            component.usbDiscoveryController().discover()
            Thread.sleep(300)
            app.sendBroadcast(Intent(CheckUsbPermissionsUseCase.ACTION_USB_PERMISSION).setPackage(app.packageName)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
            shadowOf(Looper.getMainLooper()).idle()
            waiting.await()
        }
        assertEquals(UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.PERMISSION_DENIED), event)
    }

    @Test
    fun soloNeedsItsIdsInterfaceAndFlag() {
        val identifier = SoloUsbIdentifier(app, usb, AppFeatureUtils(app))
        val wrongInterface = attach(interfaceClass = 3)
        assertTrue(identifier.isSoloVendorAndProductId(wrongInterface))
        assertFalse(identifier.isEligibleToConnect())
        flag("Solo over USB")
        assertFalse(identifier.isEligibleToConnect())
        shadowOf(usb).removeUsbDevice(wrongInterface)
        assertFalse(identifier.isSoloVendorAndProductId(attach(product = 3)))
        attach()
        assertTrue(identifier.isEligibleToConnect())
        flag("Solo over USB", false)
        assertFalse(identifier.isEligibleToConnect())
    }

    @Test
    fun plugAndPlayConnectsTheSoloAndItsPrinterPrints() {
        val solo = attach()
        flag("Solo over USB")
        flag("Solo Plug and Play")
        // this build is no register app: the app's controller leaves the reader alone
        component.usbPlugAndPlay().startSoloUsbConnection(solo)
        Thread.sleep(300)
        assertEquals(SoloPrinterResultErrorCode.CARD_READER_ERROR,
            (runBlocking { component.soloPrinterController().isSoloPrinterConnected() } as SoloPrinterResult.Error).errorCode)

        val reader = ReaderCoreManager(usb)
        val dispatchers = component.coroutinesDispatcherProvider()
        val controller = UsbPlugAndPlayController(AppFeatureUtils(app), registerApp, SoloUsbIdentifier(app, usb, AppFeatureUtils(app)),
            UsbPlugAndPlayToastHelper(app, dispatchers), ConnectUSBCardReaderUseCase(app, ReaderOSUtils(), reader),
            CheckUsbPermissionsUseCase(app, usb), dispatchers)
        assertTrue(controller.isSolo(solo))
        controller.startSoloUsbConnection(solo)
        idleUntil { ShadowToast.shownToastCount() == 1 }
        assertEquals(1, ShadowToast.shownToastCount())
        val printer = SoloPrinterController(GetIsSoloPrinterConnectedUseCase(reader), PrintWithSoloPrinterUseCase(reader), registerApp)
        runBlocking {
            assertTrue(printer.isSoloPrinterConnected() is SoloPrinterResult.Success)
            assertTrue(printer.printWithSoloPrinter(ByteArray(1300) { it.toByte() }) is SoloPrinterResult.Success)
        }

        shadowOf(usb).removeUsbDevice(solo)
        controller.handleSoloUsbDisconnection(solo)
        idleUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(SoloPrinterResult.Error("READER_NOT_CONNECTED", SoloPrinterResultErrorCode.CARD_READER_ERROR),
            runBlocking { printer.printWithSoloPrinter(ByteArray(10)) })
        val sdk = SoloPrinterController(GetIsSoloPrinterConnectedUseCase(reader), PrintWithSoloPrinterUseCase(reader),
            object : ConfigProvider by registerApp { override fun isSdk() = true })
        assertEquals(SoloPrinterResultErrorCode.SOLO_PRINTER_FEATURE_DISABLED,
            (runBlocking { sdk.isSoloPrinterConnected() } as SoloPrinterResult.Error).errorCode)
    }

    @Test
    fun plugAndPlayNeedsBothFlagsAndAnEligibleSolo() {
        val reader = ReaderCoreManager(usb)
        val dispatchers = component.coroutinesDispatcherProvider()
        val controller = UsbPlugAndPlayController(AppFeatureUtils(app), registerApp, SoloUsbIdentifier(app, usb, AppFeatureUtils(app)),
            UsbPlugAndPlayToastHelper(app, dispatchers), ConnectUSBCardReaderUseCase(app, ReaderOSUtils(), reader),
            CheckUsbPermissionsUseCase(app, usb), dispatchers)
        val solo = attach(interfaceClass = 7)
        flag("Solo over USB")
        controller.startSoloUsbConnection(solo)
        controller.handleSoloUsbDisconnection(solo)
        flag("Solo Plug and Play")
        controller.startSoloUsbConnection(solo)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())
        assertTrue(runBlocking { GetIsSoloPrinterConnectedUseCase(reader)() } is SoloPrinterResult.Error)
    }

    @Test
    fun powerCycleOnlyForARegisterAppWithNothingPluggedIn() {
        assertFalse(component.usbPowerCycleApi().runUsbPowerCycle())
        attach(vendor = 1)
        assertFalse(UsbPowerCycleManager(app, registerApp).runUsbPowerCycle())
    }
}
