package com.reactlibrary

import android.Manifest
import android.hardware.Camera
import com.budiyev.android.codescanner.CodeScanner
import com.facebook.react.bridge.ReadableMap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.reactlibrary.scanner.RCTScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import wix.com.mediamanager.Host

@RunWith(RobolectricTestRunner::class)
@Suppress("DEPRECATION")
class RCTScannerViewTest {
    private val host = Host()

    private fun scanner(props: Map<String, Any> = emptyMap()) = host.view("RCTScannerView", props) as RCTScannerView
    private fun results() = host.events.filter { it.first == "onCodeReadResult" }.map { it.second as ReadableMap }

    @Test
    fun aCodeInTheCameraFrameIsSentOnceInSingleMode() {
        shadowOf(host.activity.application).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val view = scanner(mapOf("scanMode" to "SINGLE", "flashLightTurnedOn" to true))
        val codeScanner = RCTScannerView::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(view)
        val camera = CodeScanner::class.java.getDeclaredField("mCamera").apply { isAccessible = true }.get(codeScanner) as Camera
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
        val size = camera.parameters.previewSize
        val code = QRCodeWriter().encode("order-42", BarcodeFormat.QR_CODE, size.width, size.height)
        // NV21: the luminance plane, then the colour plane
        val frame = ByteArray(size.width * size.height * 3 / 2) { i ->
            if (i < size.width * size.height && code[i % size.width, i / size.width]) 0 else -1
        }
        shadowOf(camera).invokePreviewCallback(frame)
        assertEquals(listOf(true to "order-42"), results().map { it.getBoolean("success") to it.getString("scannedBody") })
        assertFalse(shadowOf(camera).isPreviewing)
    }

    @Test
    fun cameraAndPermissionFailuresAreSentAsErrorCodes() {
        shadowOf(host.activity.application).grantPermissions(Manifest.permission.CAMERA)
        scanner()
        host.idle()
        // Attaching and the host's resume each start the camera: each failure is sent
        assertTrue(results().isNotEmpty())
        assertTrue(results().all { !it.getBoolean("success") && it.getInt("errorCode") == 2 && it.getString("description")!!.contains("camera") })

        shadowOf(host.activity.application).denyPermissions(Manifest.permission.CAMERA)
        host.events.clear()
        scanner()
        assertEquals(Manifest.permission.CAMERA, shadowOf(host.activity).lastRequestedPermission.requestedPermissions.single())
        assertTrue(results().isEmpty())
        shadowOf(host.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        scanner()
        assertTrue(results().isNotEmpty())
        assertTrue(results().all { it.getInt("errorCode") == 1 && !it.hasKey("description") })
    }
}
