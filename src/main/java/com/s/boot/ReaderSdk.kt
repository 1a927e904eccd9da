/*
 * Serves reader discovery, activation, disconnection, payment collection and cancellation for the
 * Dashboard interface. It drives an untyped reader handle entirely through reflection, with
 * classes fetched from ClassResolver and some member names decoded at run time. Discovery,
 * activation and collection first compare two checksum values held by a time-cached check object;
 * on a mismatch they send a TamperReport and stop the process. Activation records
 * pendingSessionId, starts the Tracker, registers a result listener and requests a mobile POS
 * config. Collection opens PaymentActivity and blocks on PaymentResultChannel until a result
 * arrives, which a cancel request can also supply. The companion and AttestationErrorMapping hold
 * the string decoders, their tables and shared counters, all filled when the classes initialize.
 */
package com.s.boot

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Parcelable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.app.callback.ResultListener
import com.app.cipher.DecodeState
import com.app.cipher.FeistelState
import com.app.cipher.XorState
import com.app.reflect.ClassResolver
import com.app.report.Report
import com.app.report.TamperReport
import com.app.telemetry.Tracker
import com.app.checkout.PaymentActivity
import com.stripe.cots.aidlservice.CotsActivateReaderRequest
import com.stripe.cots.aidlservice.CotsActivateReaderResponse
import com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.CotsCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.CotsContactlessResult
import com.stripe.cots.aidlservice.CotsDisconnectReaderRequest
import com.stripe.cots.aidlservice.CotsDisconnectReaderResponse
import com.stripe.cots.aidlservice.CotsDiscoverReaderRequest
import com.stripe.cots.aidlservice.CotsDiscoverReaderResponse
import com.stripe.cots.aidlservice.CotsReader
import com.stripe.cots.aidlservice.Dashboard
import com.stripe.cots.common.CotsError
import com.stripe.cots.common.CotsStatusManager
import com.stripe.jvmcore.currency.Amount
import com.stripe.proto.api.armada.DownloadMobilePosConfigRequest
import com.stripe.proto.model.common.DeviceInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.ByteString

/**
 * readerHandle is the receiver of every reflective reader call. repository supplies device info
 * and the coroutine scope for config downloads. connectedState is the instance returned whenever
 * the reader is found connected or activation succeeds.
 */
class ReaderSdk(
    private val context: Context,
    private val readerHandle: Any,
    private val repository: ArmadaRepository,
    private val connectedState: ReaderState
) : Dashboard {

    /**
     * Takes the countryCode argument on a successful activate and is sent as an intent extra by
     * awaitPayment. clearSession resets it to null, and it stays null until an activation
     * succeeds.
     */
    private var pendingSessionId: String? = null

    init {
        Gravity.getAbsoluteGravity(0, 0)
        TextUtils.indexOf("", '0')
        ViewConfiguration.getGlobalActionKeyTimeout()
        SystemClock.currentThreadTimeMillis()
        android.os.Process.myPid()
        android.os.Process.getThreadPriority(0)
        ViewConfiguration.getScrollDefaultDelay()
    }

    fun currentReaderState(): ReaderState {
        // The reader status comes from a suspend method of the reader handle that is looked up by reflection.
        val status = runBlocking {
            // The handle's Connect method takes a Continuation as its only parameter, the shape a
            // suspend method has when called from Java. Passing this coroutine's continuation lets
            // it either return the status at once or return the suspension marker and later resume
            // runBlocking with the status.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                try {
                    (ClassResolver.resolve((ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        2181 - Color.alpha(0), 26 - View.MeasureSpec.getMode(0)) as Class<*>)
                        .getMethod("Connect", Continuation::class.java).invoke(readerHandle, continuation)
                } catch (e: Throwable) {
                    // Reflection wraps any exception thrown by the invoked method in an
                    // InvocationTargetException. Rethrowing its cause lets callers see the
                    // original exception, and the same pattern follows every reflective call in
                    // this class.
                    throw e.cause ?: e
                }
            }
        }
        // Two status types are recognised. The first means connected and returns the shared
        // connectedState, and the second carries a CotsError. Any other status object reaches the
        // NoWhenBranchMatchedException below.
        if ((ClassResolver.resolve(Color.blue(0).toChar(), TextUtils.indexOf("", '0') + 2910,
                ExpandableListView.getPackedPositionChild(0L) + 19) as Class<*>).isInstance(status)) {
            branchState = (branchCounter + 107) % 128
            val state = connectedState
            branchCounter = (branchState + 9) % 128
            return state
        }
        val maxVolume = AudioTrack.getMaxVolume()
        if (!(ClassResolver.resolve(((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 40729).toChar(),
                2927 - View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.getSize(0) + 25) as Class<*>)
                .isInstance(status)) {
            throw NoWhenBranchMatchedException()
        }
        // The status object's Dashboard method supplies the error. The result is cast to
        // CotsError, so any other return type throws ClassCastException here.
        val error = try {
            (ClassResolver.resolve((TextUtils.indexOf("", "", 0) + 40730).toChar(),
                ImageFormat.getBitsPerPixel(0) + 2928, 25 - Gravity.getAbsoluteGravity(0, 0)) as Class<*>)
                .getMethod("Dashboard").invoke(status) as CotsError
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The returned state has an empty serial and this error; toCotsError later converts the
        // error by name for the response.
        return ReaderState("", error)
    }

    /**
     * Runs only after As has passed its own integrity check. Unlike the public requests, this
     * check object is built from the session token's length, not from a checksum of this instance.
     * On a match the reader is started and a state is returned; on a mismatch six values read from
     * the check object are packed into a TamperReport and submitted.
     */
    private fun activate(
        sessionToken: String?,
        rpcSessionToken: String?,
        clientType: String?,
        clientVersion: String?,
        deviceUuid: String?,
        countryCode: String?,
        statusManager: CotsStatusManager? = null
    ): ReaderState {
        // Integrity results are cached for a short time; a checksum mismatch is reported and ends in a crash.
        val maxVolume = AudioTrack.getMaxVolume()
        // The static Build field holds the elapsedRealtime at which the stored check object was
        // created, and -1 is treated as no stored object.
        val cachedAt = (ClassResolver.resolve(Color.blue(0).toChar(), (ViewConfiguration.getTapTimeout() shr 16) + 871,
            14 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)) as Class<*>)
            .getField("Build").getLong(null)
        // A stored check object is reused while it is at most 1998 ms old. For example, a
        // timestamp of 10000 with elapsedRealtime 11500 reuses it, because 11998 >= 11500, while
        // elapsedRealtime 12100 builds a new one.
        val check: Any?
        if (cachedAt != -1L && cachedAt + 1998L >= SystemClock.elapsedRealtime()) {
            check = (ClassResolver.resolve(Color.argb(0, 0, 0, 0).toChar(),
                871 - (ViewConfiguration.getPressedStateDuration() shr 16), Color.alpha(0) + 13) as Class<*>)
                .getField("Billing").get(null)
        } else {
            // A null token counts as length 0, so the check is then built from 0.
            val length = sessionToken?.length ?: 0
            // The static Build(Int, Int) factory creates the check object from the token length
            // and 0, so a 32-character token gives Build(32, 0).
            check = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve((KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 871,
                    TextUtils.lastIndexOf("", '0', 0) + 14) as Class<*>)
                    .getMethod("Build", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, length, 0)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The new object and the current elapsedRealtime go into the static Billing and Build
            // fields, so any call inside the reuse window shares this object.
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            (ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 872,
                12 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>).getField("Billing").set(null, check)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            (ClassResolver.resolve(
                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                KeyEvent.normalizeMetaState(0) + 871, (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 13) as Class<*>)
                .getField("Build").set(null, SystemClock.elapsedRealtime())
        }
        // The expected and actual Ints come from two different methods of the check object, and
        // everything below branches on whether they are equal.
        val expected = try {
            (ClassResolver.resolve((52856 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                962 - (ViewConfiguration.getTouchSlop() shr 8), TextUtils.indexOf("", '0', 0) + 23) as Class<*>)
                .getMethod("").invoke(check) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val actual = try {
            (ClassResolver.resolve((52856 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                962 - ExpandableListView.getPackedPositionGroup(0L),
                22 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>)
                .getMethod("Connect").invoke(check) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // On a match the reader is started in a fixed order: pendingSessionId and the Tracker
        // first, then the config object, then the result listener. Only after that is the
        // connection status read, so the listener is registered before Connect is called.
        if (actual == expected) {
            // pendingSessionId takes the countryCode argument, and awaitPayment later puts this
            // value into the payment intent.
            pendingSessionId = countryCode
            // The Tracker receives the RPC token, client version, device UUID and country, plus
            // this app's package name and version name read from the Context.
            Tracker.start(rpcSessionToken, clientVersion, deviceUuid, countryCode, appPackageName(), appVersionName())
            // A static Billing field holds the config object whose Build method then receives the
            // client type, client version and device UUID.
            val config = (ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0).toChar(),
                3440 - TextUtils.indexOf("", ""), 16 - TextUtils.indexOf("", "", 0, 0)) as Class<*>)
                .getField("Billing").get(null)
            try {
                (ClassResolver.resolve(TextUtils.getOffsetBefore("", 0).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 3440, Color.blue(0) + 16) as Class<*>)
                    .getMethod("Build", String::class.java, String::class.java, String::class.java)
                    .invoke(config, clientType, clientVersion, deviceUuid)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The handle calls this listener with results once Billing below has registered it.
            val listener = object : ResultListener {
                override fun onResult(result: Any) {
                    val step = listenerBranchCounter + 37
                    listenerBranchState = step % 128
                    // The parity of the listener's own counter picks one of two paths, and only
                    // the even path can end the session.
                    if (step % 2 == 0) {
                        ViewConfiguration.getPressedStateDuration()
                        ViewConfiguration.getScrollBarFadeDuration()
                        android.os.Process.getElapsedCpuTime()
                        TextUtils.getTrimmedLength("")
                        KeyEvent.keyCodeFromString("")
                        // The session ends only when the result is not of the first resolved type
                        // and is of the second.
                        val length = PointF.length(0.0f, 0.0f)
                        // A failed result while the reader is not in the success state ends the session.
                        if (!(ClassResolver.resolve((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                                View.MeasureSpec.getMode(0) + 1487,
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 23) as Class<*>).isInstance(result)
                            && (ClassResolver.resolve(((ViewConfiguration.getDoubleTapTimeout() shr 16) + 41720).toChar(),
                                1744 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                18 - Drawable.resolveOpacity(0, 0)) as Class<*>).isInstance(result)) {
                            // clearSession stops the handle and clears pendingSessionId. After
                            // that, StatusNotifier publishes DISCONNECTED to the status manager
                            // held by StatusReporter.
                            clearSession()
                            StatusNotifier.publish(StatusReporter.statusManager(), StatusReporter.Status.DISCONNECTED)
                        }
                        listenerBranchCounter = (listenerBranchState + 55) % 128
                        return
                    }
                    ViewConfiguration.getPressedStateDuration()
                    ViewConfiguration.getScrollBarFadeDuration()
                    android.os.Process.getElapsedCpuTime()
                    TextUtils.getTrimmedLength("")
                    KeyEvent.keyCodeFromString("")
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (ClassResolver.resolve(((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar(),
                        (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 1486,
                        23 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>).isInstance(result)
                    throw NullPointerException()
                }
            }
            // The handle's Billing method registers the listener together with the session token.
            try {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val maxVolume1 = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                    2182 - (if (maxVolume1 > 0.0f) 1 else if (maxVolume1 == 0.0f) 0 else -1),
                    26 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>)
                    .getMethod("Billing", String::class.java, ResultListener::class.java)
                    .invoke(readerHandle, sessionToken, listener)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Connect on the handle returns the connection result. One result type signals an
            // attestation failure and is handled before any further setup.
            val connection = try {
                (ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    Color.alpha(0) + 2181, TextUtils.lastIndexOf("", '0', 0) + 27) as Class<*>)
                    .getMethod("Connect").invoke(readerHandle)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if ((ClassResolver.resolve((AndroidCharacter.getMirror('0').code + 41672).toChar(),
                    View.MeasureSpec.getMode(0) + 1744, 18 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>)
                    .isInstance(connection)) {
                // The failure object is taken from the connection result, and its type's ordinal
                // then selects an entry in AttestationErrorMapping.
                val failure = try {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassResolver.resolve((41720 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 1744,
                        (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 17) as Class<*>)
                        .getMethod("").invoke(connection)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // mapping is indexed by the failure constant's ordinal. It holds 1 to 4 for the
                // four handled constants and 0 for any other.
                val mapping = AttestationErrorMapping.mapping
                // The ordinal is read through a method whose name decodeBlocks produces and which
                // is interned before the lookup.
                val ordinal = try {
                    val failureType = ClassResolver.resolve((41484 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        3172 - KeyEvent.getDeadChar(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0) + 17) as Class<*>
                    val methodName = arrayOfNulls<Any>(1)
                    decodeBlocks(intArrayOf(), 7 - (ViewConfiguration.getPressedStateDuration() shr 16), methodName)
                    failureType.getMethod((methodName[0] as String).intern()).invoke(failure) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A failure constant mapped to 3 gives ATTESTATION_SERVER_ERROR, and one left at 0
                // falls through to UNEXPECTED_ERROR.
                val error = when (mapping[ordinal]) {
                    1 -> CotsError.ATTESTATION_DEVICE_TAMPERED
                    2 -> CotsError.ATTESTATION_API_CONNECTION_ERROR
                    3 -> CotsError.ATTESTATION_SERVER_ERROR
                    4 -> CotsError.ATTESTATION_API_RESPONSE_DECODING
                    else -> CotsError.UNEXPECTED_ERROR
                }
                // A null message becomes an empty string, so the returned ReaderState always gets
                // a non-null message.
                val message = try {
                    (ClassResolver.resolve((41720 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                        1744 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        Drawable.resolveOpacity(0, 0) + 18) as Class<*>)
                        .getMethod("Billing").invoke(connection) as String? ?: ""
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Setup stops here on an attestation failure: no status manager is stored, no
                // config is requested and Build is not called on the handle.
                return ReaderState("", error, message)
            }
            // The status manager passed to activate is stored even when it is null. As calls
            // activate without one, so on that path the default null is stored.
            StatusReporter.setStatusManager(statusManager)
            val deviceInfo: DeviceInfo = repository.deviceInfoSource.deviceInfo
            // The config request is built through its defaulting constructor; the class names are encrypted.
            val request = try {
                // These are the arguments for the synthetic defaulting constructor, which takes
                // the real parameters, an Int bit mask and a DefaultConstructorMarker. Mask 8 is
                // bit 3, so the fourth parameter, the ByteString passed as null, takes its default
                // while the other values are used as given.
                val args = arrayOf<Any?>(deviceInfo, "", null, null, 8, null)
                // Each parameter class name is decoded from bytes of ArmadaRepository.nameBytes
                // and loaded with Class.forName. The three loaded classes are the constructor's
                // first and third parameter types and the request class itself.
                val bytes = ArmadaRepository.nameBytes
                val requestByte = bytes[18]
                val requestLow = bytes[16]
                val requestName = arrayOfNulls<Any>(1)
                ArmadaRepository.decodeName(requestByte, (requestByte.toInt() or 0x20).toByte(), requestLow, requestName)
                val requestClass = Class.forName(requestName[0] as String)
                val deviceByte = bytes[18]
                val deviceMid = bytes[33]
                val deviceLow = bytes[86]
                val deviceInfoName = arrayOfNulls<Any>(1)
                ArmadaRepository.decodeName(deviceByte, deviceMid, deviceLow, deviceInfoName)
                val deviceInfoClass = Class.forName(deviceInfoName[0] as String)
                val defaultedByte = bytes[18]
                val defaultedName = arrayOfNulls<Any>(1)
                ArmadaRepository.decodeName(defaultedByte, defaultedByte, defaultedByte, defaultedName)
                val defaultedParamClass = Class.forName(defaultedName[0] as String)
                // The parameter types must match the declared constructor exactly, or
                // getDeclaredConstructor throws NoSuchMethodException.
                requestClass.getDeclaredConstructor(
                    deviceInfoClass,
                    String::class.java,
                    defaultedParamClass,
                    ByteString::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).newInstance(*args) as DownloadMobilePosConfigRequest
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The download is launched in the repository's scope and not awaited, so activation
            // returns without waiting for the config.
            repository.scope.launch { repository.downloadMobilePosConfig(request) }
            // Build on the handle is the last start step before connectedState is returned.
            try {
                (ClassResolver.resolve(TextUtils.indexOf("", "", 0).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 2181, 26 - TextUtils.indexOf("", "", 0)) as Class<*>)
                    .getMethod("Build").invoke(readerHandle)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            return connectedState
        }
        // On a mismatch, six values are read from the check object through Dashboard, Billing,
        // Build, Stripe, Terminal and one further method, and kept in that order for the report.
        val values = ArrayList<Any?>()
        val first = try {
            (ClassResolver.resolve((52856 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 962,
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 22) as Class<*>)
                .getMethod("Dashboard").invoke(check)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        values.add(first)
        val second = try {
            (ClassResolver.resolve(((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 52856).toChar(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 962, 22 - Color.green(0)) as Class<*>)
                .getMethod("Billing").invoke(check)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        values.add(second)
        val third = try {
            (ClassResolver.resolve((52856 - Color.blue(0)).toChar(), KeyEvent.normalizeMetaState(0) + 962,
                22 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>)
                .getMethod("Build").invoke(check)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        values.add(third)
        val fourth = try {
            val minVolume = AudioTrack.getMinVolume()
            val c = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 52856).toChar()
            val index = 962 - View.resolveSizeAndState(0, 0, 0)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            (ClassResolver.resolve(c, index,
                23 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)) as Class<*>)
                .getMethod("Stripe").invoke(check)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        values.add(fourth)
        val fifth = try {
            val quart = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val c = ((if (quart > 0.0) 1 else if (quart == 0.0) 0 else -1) + 52856).toChar()
            val index = View.combineMeasuredStates(0, 0) + 962
            val scrollFriction = ViewConfiguration.getScrollFriction()
            (ClassResolver.resolve(c, index,
                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 21) as Class<*>)
                .getMethod("Terminal").invoke(check)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        values.add(fifth)
        val sixth = try {
            (ClassResolver.resolve((52856 - TextUtils.indexOf("", "", 0)).toChar(),
                962 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                21 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>)
                .getMethod("").invoke(check)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        values.add(sixth)
        // TamperReport takes the actual value, the expected value, the constant 1 and the six
        // values. A static method on a resolved class that accepts a Report then submits it.
        val report = TamperReport(actual, expected, 1, values)
        try {
            val c = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val maxVolume1 = AudioTrack.getMaxVolume()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            (ClassResolver.resolve(c, 2182 - (if (maxVolume1 > 0.0f) 1 else if (maxVolume1 == 0.0f) 0 else -1),
                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 25) as Class<*>)
                .getMethod("", Report::class.java).invoke(null, report)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        throw NullPointerException()
    }

    /**
     * Ends the session on both the Tracker and the reader handle, through the handle's Dashboard
     * method, and then sets pendingSessionId to null. The counter's parity only chooses between
     * two copies of these steps.
     */
    fun clearSession() {
        val step = branchCounter + 61
        branchState = step % 128
        if (step % 2 == 0) {
            Tracker.clear()
            try {
                (ClassResolver.resolve(Color.blue(0).toChar(), TextUtils.indexOf("", "", 0) + 2181,
                    (ViewConfiguration.getEdgeSlop() shr 16) + 26) as Class<*>)
                    .getMethod("Dashboard").invoke(readerHandle)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            pendingSessionId = null
            return
        }
        Tracker.clear()
        try {
            val c = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            (ClassResolver.resolve(c,
                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 2180,
                26 - TextUtils.indexOf("", "", 0)) as Class<*>)
                .getMethod("Dashboard").invoke(readerHandle)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        pendingSessionId = null
        throw NullPointerException()
    }

    /**
     * The handle's Billing method reports whether a payment can start. When it cannot, a
     * Parcelable is taken at once from the shared session object through You. When it can,
     * awaitPayment runs under runBlocking, so the caller's thread is blocked until the outcome
     * arrives.
     */
    private fun collectPayment(amount: Amount): Parcelable? {
        branchCounter = (branchState + 103) % 128
        AudioTrack.getMaxVolume()
        val ready = try {
            val c = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
            val index = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 2181
            val uptimeMillis = SystemClock.uptimeMillis()
            (ClassResolver.resolve(c, index, 27 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)) as Class<*>)
                .getMethod("Billing").invoke(readerHandle) as Boolean
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Either way the not-ready path returns without starting PaymentActivity or touching
        // PaymentResultChannel.
        if (!ready) {
            val step = branchCounter + 45
            branchState = step % 128
            if (step % 2 != 0) {
                // The static Build field of this resolved class holds the session object that
                // awaitPayment and the cancel request also read.
                val session = (ClassResolver.resolve((-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    7412 - ExpandableListView.getPackedPositionChild(0L),
                    21 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>).getField("Build").get(null)
                val parcelable = try {
                    val c = (TextUtils.indexOf("", '0', 0) + 52093).toChar()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (ClassResolver.resolve(c,
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 7435,
                        Color.alpha(0) + 38) as Class<*>).getMethod("You").invoke(session) as Parcelable?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val fault = 60 / 0
                return parcelable
            }
            val complexToFloat = TypedValue.complexToFloat(0)
            val session = (ClassResolver.resolve(
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                7413 - View.resolveSize(0, 0), View.combineMeasuredStates(0, 0) + 22) as Class<*>)
                .getField("Build").get(null)
            return try {
                (ClassResolver.resolve((52092 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                    Drawable.resolveOpacity(0, 0) + 7435, Gravity.getAbsoluteGravity(0, 0) + 38) as Class<*>)
                    .getMethod("You").invoke(session) as Parcelable?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // runBlocking turns the suspend call into a blocking one, and its result is cast to
        // Parcelable, so a result of any other type throws ClassCastException.
        val parcelable = runBlocking { awaitPayment(amount) } as Parcelable?
        branchState = (branchCounter + 51) % 128
        return parcelable
    }

    /**
     * Calls a method on the handle, then opens PaymentActivity with the amount, currency and
     * pendingSessionId as extras, and suspends on PaymentResultChannel. After a result arrives it
     * reads the reader status. One status type attaches a detail to that outcome and returns it.
     * Another replaces it with a failure object built from the session and a decoded reason. Any
     * other type throws NoWhenBranchMatchedException.
     */
    private suspend fun awaitPayment(amount: Amount): Any? {
        try {
            (ClassResolver.resolve(TextUtils.getTrimmedLength("").toChar(),
                2181 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                25 - TextUtils.lastIndexOf("", '0')) as Class<*>).getMethod("").invoke(readerHandle)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The reset comes before startActivity, so the channel is prepared before the activity or
        // a cancel request can complete it.
        PaymentResultChannel.reset()
        val intent = Intent(context, PaymentActivity::class.java)
        Color.blue(0)
        KeyEvent.normalizeMetaState(0)
        // 268500992 is FLAG_ACTIVITY_NEW_TASK (0x10000000) plus FLAG_ACTIVITY_NO_ANIMATION
        // (0x00010000). A new task is needed because the activity is started from a plain Context
        // rather than from an Activity.
        intent.addFlags(268500992)
        // Each extra key is decoded at run time by decodePairs into a one-element array and
        // interned before use, so PaymentActivity must read its extras under the same decoded
        // keys.
        val amountKey = arrayOfNulls<Any>(1)
        decodePairs((3 - Color.green(0)).toByte(), android.os.Process.getGidForName("") + 50,
            "",
            amountKey)
        // amount.value is sent as given; the currency code follows under a separate key.
        intent.putExtra((amountKey[0] as String).intern(), amount.value)
        val currencyKey = arrayOfNulls<Any>(1)
        decodePairs((KeyEvent.getModifierMetaStateMask().toByte() + 98).toByte(), 51 - View.combineMeasuredStates(0, 0),
            "",
            currencyKey)
        intent.putExtra((currencyKey[0] as String).intern(), amount.currencyCode)
        val sessionKey = arrayOfNulls<Any>(1)
        decodePairs((View.resolveSize(0, 0) + 99).toByte(), 54 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            "",
            sessionKey)
        // This is the value activate stored, or null if no activation has succeeded yet.
        intent.putExtra((sessionKey[0] as String).intern(), pendingSessionId)
        // startActivity returns at once. The wait happens in await below, which resumes only when
        // PaymentResultChannel.complete is called, as the cancel request does.
        context.startActivity(intent)
        val outcome = PaymentResultChannel.await()
        // After the result arrives, the reader status is read again through the handle's Connect
        // method.
        val status = try {
            (ClassResolver.resolve((ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                TextUtils.getOffsetBefore("", 0) + 2181,
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 26) as Class<*>)
                .getMethod("Connect").invoke(readerHandle)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // On this status type, the status's Build value is handed to the outcome's Billing method,
        // and the same outcome object is then returned.
        if ((ClassResolver.resolve(
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 1487,
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 23) as Class<*>).isInstance(status)) {
            branchCounter = (branchState + 117) % 128
            val detail = try {
                (ClassResolver.resolve((TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                    1487 - (ViewConfiguration.getScrollBarSize() shr 8), 71 - AndroidCharacter.getMirror('0').code) as Class<*>)
                    .getMethod("Build").invoke(status)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve(KeyEvent.getDeadChar(0, 0).toChar(),
                    7412 - android.os.Process.getGidForName(""), 22 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>)
                    .getMethod("Billing", String::class.java).invoke(outcome, detail)
                return outcome
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        if (!(ClassResolver.resolve((41719 - TextUtils.indexOf("", '0', 0)).toChar(),
                1744 - View.resolveSizeAndState(0, 0, 0), Drawable.resolveOpacity(0, 0) + 18) as Class<*>)
                .isInstance(status)) {
            throw NoWhenBranchMatchedException()
        }
        // On the other status type, the activity's outcome is discarded and a new failure object
        // from the session is returned in its place.
        val c = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
        val quart = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val session = (ClassResolver.resolve(c, 7413 - (if (quart > 0.0) 1 else if (quart == 0.0) 0 else -1),
            22 - (android.os.Process.myTid() shr 22)) as Class<*>).getField("Build").get(null)
        val reason = arrayOfNulls<Any>(1)
        // The reason text for that failure comes from decodeBlocks and is interned before being
        // passed to the session's Connect method.
        decodeBlocks(intArrayOf(), 18 - (android.os.Process.myPid() shr 22), reason)
        val reasonText = (reason[0] as String).intern()
        val failed = try {
            (ClassResolver.resolve((52092 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                ExpandableListView.getPackedPositionType(0L) + 7435,
                (ViewConfiguration.getPressedStateDuration() shr 16) + 38) as Class<*>)
                .getMethod("Connect", String::class.java).invoke(session, reasonText)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        branchCounter = (branchState + 91) % 128
        return failed
    }

    /**
     * Supplies context.packageName to the Tracker in activate.
     */
    private fun appPackageName(): String {
        branchState = (branchCounter + 9) % 128
        val packageName = context.packageName
        ExpandableListView.getPackedPositionForChild(0, 0)
        Color.green(0)
        val step = branchCounter + 115
        branchState = step % 128
        if (step % 2 != 0) {
            val fault = 10 / 0
        }
        return packageName
    }

    /**
     * Reads versionName from the PackageManager. A lookup failure such as NameNotFoundException
     * returns an empty string, while a package without a versionName returns null.
     */
    private fun appVersionName(): String? {
        branchCounter = (branchState + 81) % 128
        val result = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }
        if (result.isFailure) {
            branchState = (branchCounter + 29) % 128
            return ""
        }
        branchState = (branchCounter + 95) % 128
        return result.getOrNull()
    }

    /**
     * Runs the integrity check and then reports the current reader state. Here the check object is
     * built from a checksum over this instance, computed by a class and static method whose names
     * decodeBytes produces.
     */
    override fun Dashboard(request: CotsDiscoverReaderRequest): CotsDiscoverReaderResponse {
        branchCounter = (branchState + 109) % 128
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val cachedAt = (ClassResolver.resolve((ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 870,
            TextUtils.lastIndexOf("", '0', 0, 0) + 14) as Class<*>).getField("Build").getLong(null)
        // The stored check object is reused if it was created at most 2044 ms ago, a slightly
        // wider window than activate's 1998 ms.
        val check: Any?
        if (cachedAt != -1L && cachedAt + 2044L >= SystemClock.elapsedRealtime()) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            check = (ClassResolver.resolve(
                ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                870 - TextUtils.indexOf("", '0', 0, 0), 13 - Color.alpha(0)) as Class<*>)
                .getField("Billing").get(null)
        } else {
            branchCounter = (branchState + 33) % 128
            val checksum = try {
                // Both the checksum class name and its method name are decoded from byteTable, the
                // method name also using seed. The method takes Any, receives this instance, and
                // must return an Int.
                val tableByte = (-byteTable[5]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeBytes(tableByte, tableByte.toInt(), tableByte.toShort(), className)
                val checksumClass = Class.forName(className[0] as String)
                val seedByte = (seed and 7).toByte()
                val methodByte = (-byteTable[5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(seedByte, methodByte.toInt(), (methodByte - 1).toByte().toShort(), methodName)
                checksumClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The checksum and 0 go to the same Build(Int, Int) factory that activate uses with
            // the token length.
            check = try {
                (ClassResolver.resolve(Color.blue(0).toChar(), Color.alpha(0) + 871,
                    13 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                    .getMethod("Build", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, checksum, 0)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0).toChar(),
                TextUtils.indexOf("", '0', 0, 0) + 872, TextUtils.indexOf("", '0') + 14) as Class<*>)
                .getField("Billing").set(null, check)
            (ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                Drawable.resolveOpacity(0, 0) + 871,
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 13) as Class<*>)
                .getField("Build").set(null, SystemClock.elapsedRealtime())
        }
        // As in activate, the expected and actual values come from two methods of the check
        // object; only a difference leads into the report block.
        val expected = try {
            (ClassResolver.resolve((View.combineMeasuredStates(0, 0) + 52856).toChar(),
                961 - TextUtils.lastIndexOf("", '0'), TextUtils.indexOf("", "", 0) + 22) as Class<*>)
                .getMethod("").invoke(check) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val actual = try {
            val c = (Gravity.getAbsoluteGravity(0, 0) + 52856).toChar()
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            (ClassResolver.resolve(c,
                962 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                22 - Drawable.resolveOpacity(0, 0)) as Class<*>).getMethod("Connect").invoke(check) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        if (actual != expected) {
            val values = ArrayList<Any?>()
            // These six reads match activate's in method names and order, so every report lists
            // its values the same way.
            val first = try {
                val quart = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve((52856 - (if (quart > 0.0) 1 else if (quart == 0.0) 0 else -1)).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 962,
                    22 - TextUtils.getCapsMode("", 0, 0)) as Class<*>).getMethod("Dashboard").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(first)
            val second = try {
                val c = (52856 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                val index = (ViewConfiguration.getLongPressTimeout() shr 16) + 962
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(c, index, (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 21) as Class<*>)
                    .getMethod("Billing").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(second)
            val third = try {
                val c = (KeyEvent.keyCodeFromString("") + 52856).toChar()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (ClassResolver.resolve(c, 963 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                    22 - TextUtils.indexOf("", "", 0, 0)) as Class<*>).getMethod("Build").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(third)
            val fourth = try {
                (ClassResolver.resolve((52856 - TextUtils.getTrimmedLength("")).toChar(),
                    962 - ((android.os.Process.getThreadPriority(0) + 20) shr 6), 22 - Color.red(0)) as Class<*>)
                    .getMethod("Stripe").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(fourth)
            val fifth = try {
                (ClassResolver.resolve((KeyEvent.getModifierMetaStateMask().toByte() + 52857).toChar(),
                    962 - (ViewConfiguration.getKeyRepeatDelay() shr 16), TextUtils.getCapsMode("", 0, 0) + 22) as Class<*>)
                    .getMethod("Terminal").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(fifth)
            val sixth = try {
                (ClassResolver.resolve(((ViewConfiguration.getScrollBarSize() shr 8) + 52856).toChar(),
                    962 - View.getDefaultSize(0, 0), 22 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>)
                    .getMethod("").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(sixth)
            // The report is built and submitted exactly as in activate before the process is
            // stopped.
            val report = TamperReport(actual, expected, 1, values)
            try {
                (ClassResolver.resolve(View.resolveSize(0, 0).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 2181,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 26) as Class<*>)
                    .getMethod("", Report::class.java).invoke(null, report)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Indexes outside the array on purpose to stop the process.
            val trap = IntArray(actual)
            // For any positive actual, actual times (actual - 1) is a product of consecutive
            // integers and so even, which makes the index -1. With actual 5, 5 * 4 % 2 - 1 is -1,
            // so the read throws ArrayIndexOutOfBoundsException before Toast runs. An actual of 0
            // fails the same way at trap[-1], and a negative actual fails at IntArray.
            val last = actual - 1
            trap[last] = 1
            Toast.makeText(null, trap[actual * last % 2 - 1], 1).show()
        }
        View.resolveSizeAndState(0, 0, 0)
        // The discover response carries the state from currentReaderState, converted by
        // toCotsError.
        return CotsDiscoverReaderResponse(currentReaderState().toCotsError())
    }

    /**
     * Runs the same integrity check as discovery, here with a 1975 ms reuse window. Then activate
     * runs with the request's fields, and its ReaderState becomes the response.
     */
    override fun As(request: CotsActivateReaderRequest): CotsActivateReaderResponse {
        branchState = (branchCounter + 107) % 128
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val cachedAt = (ClassResolver.resolve(
            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
            870 - TextUtils.indexOf("", '0', 0), 12 - TextUtils.lastIndexOf("", '0')) as Class<*>)
            .getField("Build").getLong(null)
        val check: Any?
        if (cachedAt != -1L && cachedAt + 1975L >= SystemClock.elapsedRealtime()) {
            val c = TextUtils.indexOf("", "", 0).toChar()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            check = (ClassResolver.resolve(c, (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 870,
                14 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)) as Class<*>)
                .getField("Billing").get(null)
        } else {
            // This checksum is computed over this instance exactly as in discovery, not from the
            // session token as activate does.
            val checksum = try {
                val tableByte = (-byteTable[5]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeBytes(tableByte, tableByte.toInt(), tableByte.toShort(), className)
                val checksumClass = Class.forName(className[0] as String)
                val seedByte = (seed and 7).toByte()
                val methodByte = (-byteTable[5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(seedByte, methodByte.toInt(), (methodByte - 1).toByte().toShort(), methodName)
                checksumClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            check = try {
                (ClassResolver.resolve(KeyEvent.getDeadChar(0, 0).toChar(),
                    870 - TextUtils.indexOf("", '0', 0, 0), (android.os.Process.myPid() shr 22) + 13) as Class<*>)
                    .getMethod("Build", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, checksum, 0)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val c = Color.alpha(0).toChar()
            val minVolume = AudioTrack.getMinVolume()
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            (ClassResolver.resolve(c, (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 871,
                14 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)) as Class<*>)
                .getField("Billing").set(null, check)
            (ClassResolver.resolve((-16777216 - Color.rgb(0, 0, 0)).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) + 871, 12 - TextUtils.indexOf("", '0', 0, 0)) as Class<*>)
                .getField("Build").set(null, SystemClock.elapsedRealtime())
            branchState = (branchCounter + 113) % 128
        }
        val expected = try {
            (ClassResolver.resolve(((ViewConfiguration.getTouchSlop() shr 8) + 52856).toChar(),
                962 - (android.os.Process.myPid() shr 22), 22 - View.getDefaultSize(0, 0)) as Class<*>)
                .getMethod("").invoke(check) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val actual = try {
            val c = (MotionEvent.axisFromString("") + 52857).toChar()
            val packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0)
            (ClassResolver.resolve(c,
                (if (packedPositionForGroup1 < 0L) -1 else if (packedPositionForGroup1 == 0L) 0 else 1) + 962,
                Color.argb(0, 0, 0, 0) + 22) as Class<*>).getMethod("Connect").invoke(check) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // A mismatch here ends in the report and trap, so activate below never runs.
        if (actual != expected) {
            val values = ArrayList<Any?>()
            val first = try {
                (ClassResolver.resolve((52856 - TextUtils.getOffsetBefore("", 0)).toChar(),
                    962 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    22 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>).getMethod("Dashboard").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(first)
            val second = try {
                (ClassResolver.resolve((52856 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                    962 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    22 - (ViewConfiguration.getEdgeSlop() shr 16)) as Class<*>).getMethod("Billing").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(second)
            val third = try {
                (ClassResolver.resolve((TextUtils.indexOf("", "") + 52856).toChar(),
                    962 - View.combineMeasuredStates(0, 0), ExpandableListView.getPackedPositionGroup(0L) + 22) as Class<*>)
                    .getMethod("Build").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(third)
            val fourth = try {
                val c = (View.MeasureSpec.getMode(0) + 52856).toChar()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(c, 963 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    23 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)) as Class<*>)
                    .getMethod("Stripe").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(fourth)
            val fifth = try {
                val c = (Color.rgb(0, 0, 0) + 16830072).toChar()
                val minVolume = AudioTrack.getMinVolume()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (ClassResolver.resolve(c, (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 962,
                    23 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)) as Class<*>)
                    .getMethod("Terminal").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(fifth)
            val sixth = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val c = (52856 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
                val index = TextUtils.getTrimmedLength("") + 962
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(c, index,
                    21 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)) as Class<*>)
                    .getMethod("").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(sixth)
            val report = TamperReport(actual, expected, 1, values)
            try {
                val c = KeyEvent.normalizeMetaState(0).toChar()
                val index = 2181 - View.resolveSizeAndState(0, 0, 0)
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(c, index, 26 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>)
                    .getMethod("", Report::class.java).invoke(null, report)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Indexes outside the array on purpose to stop the process.
            val trap = IntArray(actual)
            val last = actual - 1
            trap[last] = 1
            Toast.makeText(null, trap[actual * last % 2 - 1], 1).show()
            branchState = (branchCounter + 109) % 128
        }
        View.getDefaultSize(0, 0)
        // activate receives the request's tokens, client data, device UUID and country code, but
        // no status manager.
        val response = CotsActivateReaderResponse(
            activate(
                request.sessionToken,
                request.rpcSessionToken,
                request.clientType,
                request.clientVersion,
                request.deviceUuid,
                request.countryCode,
            ).toCotsError()
        )
        val step = branchState + 83
        branchCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return response
    }

    /**
     * Disconnection ends the session through clearSession and returns an empty response, with no
     * integrity check first.
     */
    override fun Build(request: CotsDisconnectReaderRequest): CotsDisconnectReaderResponse {
        ViewConfiguration.getScrollBarFadeDuration()
        clearSession()
        val response = CotsDisconnectReaderResponse()
        val step = branchState + 75
        branchCounter = step % 128
        if (step % 2 == 0) {
            val fault = 63 / 0
        }
        return response
    }

    /**
     * Runs the integrity check, wraps the request's amount and currency in an Amount, collects the
     * payment, and converts the returned Parcelable into a CotsContactlessResult.
     */
    override fun Dashboard(request: CotsCollectPaymentMethodRequest): CotsCollectPaymentMethodResponse {
        val cachedAt = (ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
            870 - TextUtils.indexOf("", '0', 0), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 13) as Class<*>)
            .getField("Build").getLong(null)
        // The labelled run lets the fresh-timestamp case return the stored check object early.
        // Every other case falls through to building, storing and yielding a new one.
        val check: Any? = run lookup@{
            if (cachedAt != -1L) {
                val step = branchCounter + 71
                branchState = step % 128
                // The parity of the counter picks the comparison. The even case uses the 1916 ms
                // window directly, while the odd case compares cachedAt xor 0x77c rather than a
                // sum.
                if (if (step % 2 != 0) (cachedAt xor 0x77cL) >= SystemClock.elapsedRealtime()
                    else cachedAt + 1916L >= SystemClock.elapsedRealtime()) {
                    val c = (android.os.Process.myTid() shr 22).toChar()
                    val index = 871 - (android.os.Process.myPid() shr 22)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    return@lookup (ClassResolver.resolve(c, index,
                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 13) as Class<*>)
                        .getField("Billing").get(null)
                }
            }
            branchCounter = (branchState + 17) % 128
            val checksum = try {
                val tableByte = (-byteTable[5]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeBytes(tableByte, tableByte.toInt(), tableByte.toShort(), className)
                val checksumClass = Class.forName(className[0] as String)
                val seedByte = (seed and 7).toByte()
                val methodByte = (-byteTable[5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(seedByte, methodByte.toInt(), (methodByte - 1).toByte().toShort(), methodName)
                checksumClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val fresh = try {
                val c = (android.os.Process.myPid() shr 22).toChar()
                val index = 871 - Drawable.resolveOpacity(0, 0)
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(c, index, 13 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>)
                    .getMethod("Build", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, checksum, 0)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            (ClassResolver.resolve(
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                870 - TextUtils.indexOf("", '0', 0), 13 - Drawable.resolveOpacity(0, 0)) as Class<*>)
                .getField("Billing").set(null, fresh)
            (ClassResolver.resolve(KeyEvent.getDeadChar(0, 0).toChar(),
                android.os.Process.getGidForName("") + 872, (ViewConfiguration.getTouchSlop() shr 8) + 13) as Class<*>)
                .getField("Build").set(null, SystemClock.elapsedRealtime())
            // fresh is both stored in the static fields and yielded as the check for this call.
            fresh
        }
        val expected = try {
            val c = (52856 - TextUtils.indexOf("", "")).toChar()
            val index = (ViewConfiguration.getTouchSlop() shr 8) + 962
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            (ClassResolver.resolve(c, index,
                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 23) as Class<*>)
                .getMethod("").invoke(check) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val actual = try {
            (ClassResolver.resolve((52856 - TextUtils.indexOf("", "")).toChar(),
                962 - (ViewConfiguration.getPressedStateDuration() shr 16),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 22) as Class<*>)
                .getMethod("Connect").invoke(check) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // A mismatch is reported with the same six values and stopped with the same trap as in the
        // other two requests.
        if (actual != expected) {
            val values = ArrayList<Any?>()
            val first = try {
                (ClassResolver.resolve((ExpandableListView.getPackedPositionGroup(0L) + 52856).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 962,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 22) as Class<*>)
                    .getMethod("Dashboard").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(first)
            val second = try {
                (ClassResolver.resolve((TextUtils.indexOf("", "") + 52856).toChar(), 962 - Color.alpha(0),
                    22 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>).getMethod("Billing").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(second)
            val third = try {
                val c = (52856 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (ClassResolver.resolve(c, 963 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                    KeyEvent.keyCodeFromString("") + 22) as Class<*>).getMethod("Build").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(third)
            val fourth = try {
                (ClassResolver.resolve((KeyEvent.getDeadChar(0, 0) + 52856).toChar(),
                    1010 - AndroidCharacter.getMirror('0').code, 22 - View.resolveSize(0, 0)) as Class<*>)
                    .getMethod("Stripe").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(fourth)
            val fifth = try {
                (ClassResolver.resolve((52856 - View.MeasureSpec.getSize(0)).toChar(),
                    962 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    22 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>)
                    .getMethod("Terminal").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(fifth)
            val sixth = try {
                (ClassResolver.resolve((52855 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                    962 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    22 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>)
                    .getMethod("").invoke(check)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values.add(sixth)
            val report = TamperReport(actual, expected, 1, values)
            try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                    2182 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 26) as Class<*>)
                    .getMethod("", Report::class.java).invoke(null, report)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Indexes outside the array on purpose to stop the process.
            val trap = IntArray(actual)
            val last = actual - 1
            trap[last] = 1
            Toast.makeText(null, trap[actual * last % 2 - 1], 1).show()
        }
        TextUtils.indexOf("", '0', 0)
        // Amount pairs the request's amount with its currency, and collectPayment blocks until the
        // payment has an outcome.
        val amount = Amount(request.amount, request.currency)
        val parcel = collectPayment(amount)
        // toContactlessResult reads every field from this Parcelable, whichever path of
        // collectPayment produced it.
        val result = toContactlessResult(parcel)
        return CotsCollectPaymentMethodResponse(result)
    }

    /**
     * Reads a Parcelable from the shared session object and completes PaymentResultChannel with
     * it, which ends the wait in awaitPayment. No integrity check runs here.
     */
    override fun As(request: CotsCancelCollectPaymentMethodRequest): CotsCancelCollectPaymentMethodResponse {
        KeyEvent.getMaxKeyCode()
        val session = (ClassResolver.resolve(Drawable.resolveOpacity(0, 0).toChar(),
            KeyEvent.getDeadChar(0, 0) + 7413, View.resolveSizeAndState(0, 0, 0) + 22) as Class<*>)
            .getField("Build").get(null)
        val parcelable = try {
            (ClassResolver.resolve((52092 - View.combineMeasuredStates(0, 0)).toChar(),
                TextUtils.indexOf("", "") + 7435, TextUtils.lastIndexOf("", '0', 0, 0) + 39) as Class<*>)
                .getMethod("Dashboard").invoke(session) as Parcelable?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // complete hands the Parcelable to the coroutine suspended in awaitPayment, which then
        // reads the reader status before returning.
        PaymentResultChannel.complete(parcelable)
        val response = CotsCancelCollectPaymentMethodResponse()
        branchState = (branchCounter + 99) % 128
        return response
    }

    /**
     * Converts a ReaderState into a CotsReader by name. A method decoded by decodeBytes returns
     * the error's name as a String, and CotsReader.CotsError.valueOf finds the constant with that
     * name, throwing IllegalArgumentException if none matches. serial and message are copied
     * unchanged.
     */
    private fun ReaderState.toCotsError(): CotsReader {
        val serial = serial
        val errorCode = errorCode
        val error = try {
            val tableByte = (byteTable[5] + 1).toByte()
            val methodName = arrayOfNulls<Any>(1)
            decodeBytes(tableByte, tableByte.toInt(), (tableByte + 5).toByte().toShort(), methodName)
            CotsError::class.java.getMethod(methodName[0] as String).invoke(errorCode) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        return CotsReader(
            serial,
            CotsReader.CotsError.valueOf(error),
            message
        )
    }

    /**
     * Reads an outcome holder from the Parcelable's Billing method and takes its name string the
     * same way toCotsError does. That name is mapped onto ContactlessOutcome with valueOf, which
     * throws IllegalArgumentException for an unknown name. The texts from Connect, Dashboard and
     * You each become an empty string when null.
     */
    private fun toContactlessResult(parcelable: Parcelable?): CotsContactlessResult {
        val outcomeHolder = try {
            val c = (AndroidCharacter.getMirror('0').code - 48).toChar()
            val index = 7413 - Color.argb(0, 0, 0, 0)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            (ClassResolver.resolve(c, index,
                21 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)) as Class<*>)
                .getMethod("Billing").invoke(parcelable)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val outcome = try {
            val outcomeClass = ClassResolver.resolve(((ViewConfiguration.getWindowTouchSlop() shr 8) + 28983).toChar(),
                7391 - TextUtils.lastIndexOf("", '0', 0), 21 - TextUtils.getCapsMode("", 0, 0)) as Class<*>
            val tableByte = (byteTable[5] + 1).toByte()
            val methodName = arrayOfNulls<Any>(1)
            decodeBytes(tableByte, tableByte.toInt(), (tableByte + 5).toByte().toShort(), methodName)
            outcomeClass.getMethod(methodName[0] as String).invoke(outcomeHolder) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val primaryText = try {
            val quart = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            (ClassResolver.resolve((if (quart > 0.0) 1 else if (quart == 0.0) 0 else -1).toChar(),
                ExpandableListView.getPackedPositionType(0L) + 7413,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 22) as Class<*>)
                .getMethod("Connect").invoke(parcelable) as String? ?: ""
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val secondaryText = try {
            val c = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val index = Color.rgb(0, 0, 0) + 16784629
            val complexToFloat = TypedValue.complexToFloat(0)
            (ClassResolver.resolve(c, index,
                22 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)) as Class<*>)
                .getMethod("Dashboard").invoke(parcelable) as String? ?: ""
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val extraText = try {
            (ClassResolver.resolve((ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                MotionEvent.axisFromString("") + 7414, Color.argb(0, 0, 0, 0) + 22) as Class<*>)
                .getMethod("You").invoke(parcelable) as String? ?: ""
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        return CotsContactlessResult(
            CotsContactlessResult.ContactlessOutcome.valueOf(outcome),
            primaryText,
            secondaryText,
            extraText
        )
    }

    /**
     * Holds the decoding tables and counters shared by all instances. The decoders read pairTable,
     * pairWidth, byteTable, roundKeys and seed, so init must fill them before any decode call.
     */
    companion object {
        /**
         * The integrity checks take the low three bits of seed as a decodeBytes argument; with
         * seed 74, seed and 7 is 2.
         */
        @JvmField
        var seed = 0
        private var pairTable = CharArray(0)
        private var pairWidth = '\u0000'
        private var byteTable = ByteArray(0)
        private var roundKeys = IntArray(0)
        /**
         * branchCounter and branchState are rewritten from each other's values modulo 128 by many
         * methods, and several of them branch on the parity of the result.
         */
        private var branchCounter = 1
        private var branchState = 0
        /**
         * A separate counter pair, used only by the activation listener's onResult.
         */
        private var listenerBranchCounter = 1
        private var listenerBranchState = 0

        /**
         * Runs once when the class loads, filling the tables before the first decode call.
         */
        init {
            initPairTable()
            initByteTable()
            ReaderSdk::class.simpleName
            branchState = (branchCounter + 119) % 128
        }

        /**
         * Decodes a string from 32-bit ints. Each pair of ints is one 64-bit block whose halves
         * are run through 16 Feistel rounds with roundKeys and written back as four chars. The
         * result is cut to length, so four ints give at most eight chars.
         */
        private fun decodeBlocks(blocks: IntArray, length: Int, out: Array<Any?>) {
            // The lock is needed because index, left and right live in the shared FeistelState
            // object rather than in locals, so two threads decoding at once would overwrite each
            // other's state.
            val result = synchronized(FeistelState.lock) {
                val chunk = CharArray(4)
                val chars = CharArray(blocks.size shl 1)
                // The keys are cloned because reverseKeys reverses them in place. Reversing before
                // the rounds applies the keys in reverse order for decoding, and reversing again
                // afterwards restores the clone for the next block.
                val keys = roundKeys.clone()
                FeistelState.index = 0
                // index advances by 2, so blocks needs an even size; a trailing single int would
                // make blocks[index + 1] throw.
                while (FeistelState.index < blocks.size) {
                    val index = FeistelState.index
                    val block = blocks[index]
                    chunk[0] = (block shr 16).toChar()
                    chunk[1] = block.toChar()
                    chunk[2] = (blocks[index + 1] shr 16).toChar()
                    chunk[3] = blocks[index + 1].toChar()
                    // Each int already holds its two 16-bit chars, so these sums rebuild the
                    // original ints as the left and right halves.
                    FeistelState.left = (chunk[0].code shl 16) + chunk[1].code
                    FeistelState.right = (chunk[2].code shl 16) + chunk[3].code
                    FeistelState.reverseKeys(keys)
                    // Each round XORs the left half with the next key, feeds it through
                    // FeistelState.round, XORs that into the right half, and then swaps the
                    // halves.
                    for (step in 0 until 16) {
                        FeistelState.left = FeistelState.left xor keys[step]
                        FeistelState.right = FeistelState.round(FeistelState.left) xor FeistelState.right
                        val swap = FeistelState.left
                        FeistelState.left = FeistelState.right
                        FeistelState.right = swap
                    }
                    // This swap undoes the last round's swap. Keys 16 and 17 are then XORed into
                    // the right and left halves, so roundKeys needs at least 18 entries.
                    val swap = FeistelState.left
                    FeistelState.left = FeistelState.right
                    FeistelState.right = swap xor keys[16]
                    FeistelState.left = FeistelState.left xor keys[17]
                    // ushr keeps the top 16 bits unsigned, and toChar keeps the low 16 bits.
                    chunk[0] = (FeistelState.left ushr 16).toChar()
                    chunk[1] = FeistelState.left.toChar()
                    chunk[2] = (FeistelState.right ushr 16).toChar()
                    chunk[3] = FeistelState.right.toChar()
                    FeistelState.reverseKeys(keys)
                    val position = FeistelState.index
                    // The block starting at int index i fills chars 2i to 2i + 3, since each int
                    // yields two chars; the block at index 2 fills chars 4 to 7.
                    chars[position shl 1] = chunk[0]
                    chars[(position shl 1) + 1] = chunk[1]
                    chars[(position shl 1) + 2] = chunk[2]
                    chars[(position shl 1) + 3] = chunk[3]
                    FeistelState.index = position + 2
                }
                // length must not exceed twice blocks.size, or the String constructor throws.
                String(chars, 0, length)
            }
            out[0] = result
        }

        /**
         * Decodes text in pairs on a grid pairWidth columns wide, with rows also wrapping at that
         * width, using Playfair-style digraph rules. Each char's code gives its row (code / width)
         * and column (code % width), and the decoded char is looked up in pairTable. Every result
         * char is finally XORed with 0x359a.
         */
        private fun decodePairs(offset: Byte, length: Int, text: String, out: Array<Any?>) {
            val chars = text.toCharArray()
            // DecodeState holds the loop index and the current pair, so the lock keeps concurrent
            // calls from mixing their state.
            val result = synchronized(DecodeState.lock) {
                val table = pairTable
                val width = pairWidth.code
                val decoded = CharArray(length)
                val pairedLength: Int
                // An odd length leaves the last char unpaired, and it is only shifted down by
                // offset. With length 5, chars 0 to 3 form two pairs and char 4 is shifted alone.
                if (length % 2 != 0) {
                    pairedLength = length - 1
                    decoded[pairedLength] = (chars[pairedLength].code - offset).toChar()
                } else {
                    pairedLength = length
                }
                if (pairedLength > 1) {
                    DecodeState.index = 0
                    while (DecodeState.index < pairedLength) {
                        DecodeState.first = chars[DecodeState.index]
                        DecodeState.second = chars[DecodeState.index + 1]
                        // Two equal chars are each shifted down by offset instead of being looked
                        // up in the table.
                        if (DecodeState.first == DecodeState.second) {
                            decoded[DecodeState.index] = (DecodeState.first.code - offset).toChar()
                            decoded[DecodeState.index + 1] = (DecodeState.second.code - offset).toChar()
                        } else {
                            DecodeState.firstRow = DecodeState.first.code / width
                            DecodeState.firstCol = DecodeState.first.code % width
                            DecodeState.secondRow = DecodeState.second.code / width
                            DecodeState.secondCol = DecodeState.second.code % width
                            // In the same column, each row moves up one with wrap-around. At width
                            // 6, codes 14 and 20 sit in rows 2 and 3 of column 2 and decode to
                            // table[8] and table[14]. Row 0 wraps to row 5 because (0 + 6 - 1) % 6
                            // is 5.
                            if (DecodeState.firstCol == DecodeState.secondCol) {
                                DecodeState.firstRow = (DecodeState.firstRow + width - 1) % width
                                DecodeState.secondRow = (DecodeState.secondRow + width - 1) % width
                                val firstIndex = DecodeState.firstRow * width + DecodeState.firstCol
                                val secondIndex = DecodeState.secondRow * width + DecodeState.secondCol
                                val position = DecodeState.index
                                decoded[position] = table[firstIndex]
                                decoded[position + 1] = table[secondIndex]
                            } else if (DecodeState.firstRow == DecodeState.secondRow) {
                                DecodeState.firstCol = (DecodeState.firstCol + width - 1) % width
                                DecodeState.secondCol = (DecodeState.secondCol + width - 1) % width
                                val firstIndex = DecodeState.firstRow * width + DecodeState.firstCol
                                val secondIndex = DecodeState.secondRow * width + DecodeState.secondCol
                                val position = DecodeState.index
                                decoded[position] = table[firstIndex]
                                decoded[position + 1] = table[secondIndex]
                            } else {
                                val firstIndex = DecodeState.firstRow * width + DecodeState.secondCol
                                val secondIndex = DecodeState.secondRow * width + DecodeState.firstCol
                                val position = DecodeState.index
                                decoded[position] = table[firstIndex]
                                decoded[position + 1] = table[secondIndex]
                            }
                        }
                        DecodeState.index += 2
                    }
                }
                // The XOR also covers equal pairs and the unpaired last char, since it runs over
                // every index up to length.
                for (k in 0 until length) {
                    decoded[k] = (decoded[k].code xor 0x359a).toChar()
                }
                String(decoded)
            }
            out[0] = result
        }

        /**
         * Sets the grid width and the tables read by decodePairs and decodeBlocks.
         */
        private fun initPairTable() {
            roundKeys = intArrayOf()
            pairWidth = '\u0006'
            pairTable = charArrayOf()
        }

        /**
         * Builds a byte string from a running sum. The first byte is start plus a constant, and
         * each later byte is the previous value plus the next byteTable entry plus 2. For example,
         * a first value 110 followed by table entries 3 and -7 gives bytes 110, 115 and 110. The
         * parity of the shared counter picks one of two layouts for the table position, output
         * size and first index.
         */
        private fun decodeBytes(offset: Byte, count: Int, start: Short, out: Array<Any?>) {
            val step = branchState + 111
            branchCounter = step % 128
            val table = byteTable
            var tableIndex: Int
            val current: Int
            val bytes: ByteArray
            val last: Int
            val position: Int
            if (step % 2 == 0) {
                tableIndex = 1 shr (offset.toInt() shr 67)
                val base = count ushr 27
                current = start + 15
                bytes = ByteArray(base + 105)
                last = base + 152
                position = 1
            } else {
                // On the odd path the table position is 34 - offset * 15 and the output holds
                // count * 12 + 4 bytes. So count 1 gives 16 bytes, filled from index 0 through 15.
                tableIndex = 34 - offset * 15
                val base = count * 12
                current = start + 105
                bytes = ByteArray(base + 4)
                last = base + 3
                position = 0
            }
            bytes[position] = current.toByte()
            var next = position + 1
            // After the first byte, the loop writes each index up to and including last, reading
            // one table entry per byte; the position check skips the loop when the first byte is
            // already the last.
            if (position != last) {
                var delta = table[tableIndex].toInt()
                var value = current
                while (true) {
                    tableIndex++
                    val at = next
                    // value keeps the full Int sum, and only the stored byte is cut to 8 bits, so
                    // carries stay in the sum for later bytes.
                    value = value + delta + 2
                    bytes[at] = value.toByte()
                    next = at + 1
                    if (at == last) {
                        break
                    }
                    delta = table[tableIndex].toInt()
                }
            }
            // Each byte becomes the char with the same low eight bits.
            val result = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
            val after = branchCounter + 33
            branchState = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
            out[0] = result
        }

        /**
         * Fills byteTable for decodeBytes and sets seed for the integrity checks.
         */
        private fun initByteTable() {
            branchCounter = (branchState + 83) % 128
            byteTable = byteArrayOf()
            seed = 74
            branchState = (branchCounter + 47) % 128
        }
    }

    // Maps attestation failure constants (by ordinal) to the error codes used above.
    object AttestationErrorMapping {
        /**
         * table and key are read by decode, which builds the method names needed to read each
         * constant's ordinal.
         */
        private var table = CharArray(0)
        private var branchCounter = 1
        private var key = 0L
        private var branchState = 0

        /**
         * Indexed by the ordinal of the attestation failure constants. An entry is 1 to 4 for the
         * four handled constants and stays 0 for every other constant.
         */
        @JvmField
        val mapping: IntArray

        /**
         * values() on the resolved class sets the array size. Four blocks then each read one
         * constant by field name, take its ordinal through a method whose name decode produces,
         * and store 1, 2, 3 or 4 at that ordinal. activate turns these numbers into CotsError
         * values.
         */
        init {
            initTable()
            val constants = try {
                val c = ((ViewConfiguration.getEdgeSlop() shr 16) + 41485).toChar()
                val quart = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(c, (if (quart > 0.0) 1 else if (quart == 0.0) 0 else -1) + 3172,
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 17) as Class<*>)
                    .getMethod("values").invoke(null) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val ordinals = IntArray(constants.size)
            // Constants missing at runtime are left unmapped.
            try {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val constant = (ClassResolver.resolve((41485 - Color.argb(0, 0, 0, 0)).toChar(),
                    3173 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 17) as Class<*>).getField("").get(null)
                // The counter's parity picks which decode arguments build the ordinal method's
                // name; both paths resolve the type and invoke the method on the constant.
                val step = branchCounter + 95
                branchState = step % 128
                val ordinal = try {
                    if (step % 2 != 0) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = ClassResolver.resolve((41485 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                            3172 - KeyEvent.normalizeMetaState(0),
                            18 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)) as Class<*>
                        val length = PointF.length(1.0f, 2.0f)
                        val count = 95 shr (if (length > 2.0f) 1 else if (length == 2.0f) 0 else -1)
                        val mask = TextUtils.getCapsMode("", 1, 1).toChar()
                        val start = ViewConfiguration.getScrollDefaultDelay() / 19
                        val name = arrayOfNulls<Any>(1)
                        decode(count, mask, start, name)
                        type.getMethod((name[0] as String).intern()).invoke(constant) as Int
                    } else {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val type = ClassResolver.resolve((41486
                            - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                            3172 - (android.os.Process.myTid() shr 22),
                            17 - TextUtils.getOffsetBefore("", 0)) as Class<*>
                        val length = PointF.length(0.0f, 0.0f)
                        val count = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 7
                        val mask = TextUtils.getCapsMode("", 0, 0).toChar()
                        val start = ViewConfiguration.getScrollDefaultDelay() shr 16
                        val name = arrayOfNulls<Any>(1)
                        decode(count, mask, start, name)
                        type.getMethod((name[0] as String).intern()).invoke(constant) as Int
                    }
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // If two constants shared an ordinal, the later block's number would overwrite
                // this one.
                ordinals[ordinal] = 1
            } catch (e: NoSuchFieldError) {
            }
            try {
                val constant = (ClassResolver.resolve(((ViewConfiguration.getTapTimeout() shr 16) + 41485).toChar(),
                    3172 - View.MeasureSpec.getSize(0), 17 - TextUtils.getTrimmedLength("")) as Class<*>)
                    .getField("Connect").get(null)
                val ordinal = try {
                    val type = ClassResolver.resolve((41484 - TextUtils.indexOf("", '0', 0)).toChar(),
                        3172 - (ViewConfiguration.getDoubleTapTimeout() shr 16), Color.blue(0) + 17) as Class<*>
                    val count = 7 - TextUtils.indexOf("", "")
                    val quart = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val mask = (if (quart > 0.0) 1 else if (quart == 0.0) 0 else -1).toChar()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val start = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1
                    val name = arrayOfNulls<Any>(1)
                    decode(count, mask, start, name)
                    type.getMethod((name[0] as String).intern()).invoke(constant) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                ordinals[ordinal] = 2
            } catch (e: NoSuchFieldError) {
            }
            try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val minVolume = AudioTrack.getMinVolume()
                val constant = (ClassResolver.resolve(
                    (41486 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                    3172 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    17 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>).getField("You").get(null)
                branchState = (branchCounter + 25) % 128
                val ordinal = try {
                    val type = ClassResolver.resolve((Color.argb(0, 0, 0, 0) + 41485).toChar(),
                        3172 - TextUtils.getOffsetBefore("", 0),
                        17 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>
                    val count = Color.alpha(0) + 7
                    val length = PointF.length(0.0f, 0.0f)
                    val mask = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
                    val start = TextUtils.indexOf("", '0', 0) + 1
                    val name = arrayOfNulls<Any>(1)
                    decode(count, mask, start, name)
                    type.getMethod((name[0] as String).intern()).invoke(constant) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                ordinals[ordinal] = 3
            } catch (e: NoSuchFieldError) {
            }
            try {
                val c = (41485 - Color.green(0)).toChar()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val constant = (ClassResolver.resolve(c,
                    (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 3171,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 17) as Class<*>).getField("").get(null)
                val ordinal = try {
                    val typeChar = (41485 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val type = ClassResolver.resolve(typeChar,
                        3172 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                        KeyEvent.keyCodeFromString("") + 17) as Class<*>
                    val count = TextUtils.indexOf("", '0', 0) + 8
                    val mask = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                    val start = -1 - android.os.Process.getGidForName("")
                    val name = arrayOfNulls<Any>(1)
                    decode(count, mask, start, name)
                    type.getMethod((name[0] as String).intern()).invoke(constant) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                ordinals[ordinal] = 4
            } catch (e: NoSuchFieldError) {
            }
            // mapping is a val, so it is assigned only here; activate only reads it.
            mapping = ordinals
            branchState = (branchCounter + 51) % 128
        }

        /**
         * Each output char is table[start + i] XOR (i times key) XOR mask, cut to 16 bits. For i
         * of 0 the key term is 0, so the first char is just table[start] XOR mask. XorState holds
         * the loop index, so the lock keeps concurrent calls from sharing it.
         */
        private fun decode(length: Int, mask: Char, start: Int, out: Array<Any?>) {
            val result = synchronized(XorState.lock) {
                val chars = CharArray(length)
                XorState.index = 0
                while (XorState.index < length) {
                    val index = XorState.index
                    chars[index] = (table[start + index].code.toLong() xor (index * key) xor mask.code.toLong())
                        .toInt().toChar()
                    XorState.index = index + 1
                }
                String(chars)
            }
            out[0] = result
        }

        /**
         * key is the multiplier decode applies to each char's position before the XOR.
         */
        private fun initTable() {
            table = charArrayOf()
            key = -2301214878336595687L
        }
    }
}
