/*
 * Hosts a CodeScanner preview in an inflated layout and reports decoded codes and errors to JS as
 * "onCodeReadResult" events on this view's id. The camera starts when the view attaches to a
 * window or the host resumes, and its resources are released on pause or detach. The lifecycle
 * listener is registered only between attach and detach. Flash and scan mode are cached in fields
 * so the scanner is touched only when a value changes.
 */
package com.reactlibrary.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.reactlibrary.util.getNoCameraPermissionErrorParams
import com.reactlibrary.util.getSendErrorParams
import com.reactlibrary.util.getSendScanResultParams

class RCTScannerView(context: Context) : FrameLayout(context) {

    /**
     * The view must be built with a ReactContext; any other Context throws ClassCastException
     * here.
     */
    private val reactContext = context as ReactContext
    private val scannerView: CodeScannerView
    private val codeScanner: CodeScanner
    private var flashLightTurnedOn = false
    private var scanMode = ScanMode.SINGLE

    private val hostLifecycleEventListener = object : LifecycleEventListener {
        override fun onHostResume() {
            startCamera()
        }

        override fun onHostPause() {
            stopCamera()
        }

        // Nothing to do here, since detaching already releases the camera.
        override fun onHostDestroy() {}
    }

    init {
        View.inflate(context, R.layout.scanner_view, this)
        // The layout must contain svScanner, or the non-null assertion throws during construction.
        scannerView = findViewById<CodeScannerView>(R.id.svScanner)!!
        codeScanner = CodeScanner(context, scannerView)
        codeScanner.flashEnabled = flashLightTurnedOn
        codeScanner.scanMode = scanMode
        // Each decoded result's text goes to JS as a success event.
        codeScanner.decodeCallback = DecodeCallback {
            sendCodeToJS(it.text)
        }
        codeScanner.errorCallback = ErrorCallback {
            // Deliver the error on the main thread
            post {
                sendErrorToJs(it)
            }
        }
    }

    /**
     * Fetched on every access instead of once, so it uses the context's current JS module.
     */
    private val eventEmitter: RCTEventEmitter
        get() = reactContext.getJSModule(RCTEventEmitter::class.java)

    /**
     * A null name is ignored and keeps the last mode; an unknown name makes valueOf throw
     * IllegalArgumentException. Passing "SINGLE" while already SINGLE changes nothing.
     */
    fun setScanMode(scanModeName: String?) {
        scanModeName?.let {
            val newScanMode = ScanMode.valueOf(it)
            if (scanMode != newScanMode) {
                scanMode = newScanMode
                codeScanner.scanMode = newScanMode
            }
        }
    }

    /**
     * Setting the flash to its current state is skipped, so repeated prop updates don't reach the
     * scanner.
     */
    fun switchFlashlight(turnOn: Boolean) {
        if (flashLightTurnedOn != turnOn) {
            flashLightTurnedOn = turnOn
            codeScanner.flashEnabled = turnOn
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reactContext.addLifecycleEventListener(hostLifecycleEventListener)
        startCamera()
    }

    /**
     * The listener is removed before releasing, so a later host resume cannot restart the camera
     * of a detached view.
     */
    override fun onDetachedFromWindow() {
        reactContext.removeLifecycleEventListener(hostLifecycleEventListener)
        stopCamera()
        super.onDetachedFromWindow()
    }

    private fun startCamera() {
        val cameraPermissionGranted = isCameraPermissionGranted(context)
        val canRequestPermission = canRequestPermission(reactContext.currentActivity)
        // The checks run in order: with permission granted the preview starts; without it, a
        // prompt is shown when possible; otherwise JS gets a permission error. For example, a
        // previously denied permission with rationale pending falls through to the error event.
        when {
            cameraPermissionGranted -> codeScanner.startPreview()
            canRequestPermission -> requestCameraPermission(reactContext.currentActivity)
            else -> sendNoCameraPermissionError()
        }
    }

    private fun stopCamera() {
        codeScanner.releaseResources()
    }

    private fun isCameraPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun canRequestPermission(activity: Activity?): Boolean {
        // This is false with no current activity, and also when Android says a rationale should be
        // shown, which happens after the user has denied the permission once.
        return activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
    }

    private fun requestCameraPermission(activity: Activity?) {
        activity?.let {
            // Nothing here receives the result for request code 2; the preview starts only on a
            // later startCamera call, such as from onHostResume.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 2)
        }
    }

    private fun sendCodeToJS(code: String) {
        val resultParams = getSendScanResultParams(code)
        sendEvent(resultParams)
    }

    private fun sendErrorToJs(e: Throwable) {
        val sendErrorParams = getSendErrorParams(e)
        sendEvent(sendErrorParams)
    }

    private fun sendNoCameraPermissionError() {
        val resultParams = getNoCameraPermissionErrorParams()
        sendEvent(resultParams)
    }

    private fun sendEvent(resultParams: WritableMap) {
        // The event name must match the one ScannerViewManager exports, or JS never sees these
        // events.
        eventEmitter.receiveEvent(id, "onCodeReadResult", resultParams)
    }

    companion object
}
