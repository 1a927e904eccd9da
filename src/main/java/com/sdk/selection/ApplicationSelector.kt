/*
 * Runs one application selection against a card and always returns a SelectionResult instead of
 * throwing for errors raised inside the selection step. The companion's static initializer builds
 * a fixed command once. select sends that command through the provider and requires a trailing 90
 * 00 status. It then parses the answer's template into one list of TlvItem per matching entry and
 * picks a supported application, a candidate list or a failure. Class and method names used in
 * reflective calls are rebuilt at runtime by decodeString and decodeChars, which read companion
 * tables that initTables must fill first. Errors are reported through errorReporter and mapped to
 * a failure. Every returned result is logged through eventLogger.
 */
package com.sdk.selection

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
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
import com.mastercard.terminalsdk.exception.L1RSPException
import com.mastercard.terminalsdk.listeners.CardCommunicationProvider
import com.mastercard.terminalsdk.objects.ContentType
import com.mastercard.terminalsdk.utility.TLVUtility
import com.sdk.config.ApplicationConfig
import com.sdk.decoder.DecoderState
import com.sdk.decoder.PairDecoderState
import com.sdk.loader.ClassTable
import com.evrifen.EventLogger
import com.stripe.sentry.http.ErrorReporter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the collaborators for one selection: provider carries the command to the card,
 * applicationConfig decides which candidates are supported, eventLogger receives each returned
 * result and errorReporter receives wrapped errors.
 */
class ApplicationSelector(
    private val provider: CardCommunicationProvider,
    private val applicationConfig: ApplicationConfig,
    private val eventLogger: EventLogger,
    private val errorReporter: ErrorReporter
) {

    init {
        ImageFormat.getBitsPerPixel(0)
        MotionEvent.axisFromString("")
        ExpandableListView.getPackedPositionChild(0L)
        AndroidCharacter.getMirror('0')
        TextUtils.indexOf("", "", 0)
        ViewConfiguration.getDoubleTapTimeout()
        AndroidCharacter.getMirror('0')
        TextUtils.lastIndexOf("", '0', 0, 0)
        KeyEvent.getModifierMetaStateMask()
        ViewConfiguration.getLongPressTimeout()
        ViewConfiguration.getFadingEdgeLength()
        View.MeasureSpec.makeMeasureSpec(0, 0)
        ViewConfiguration.getWindowTouchSlop()
        View.MeasureSpec.getSize(0)
        SystemClock.uptimeMillis()
        Color.red(0)
        PointF.length(0.0f, 0.0f)
    }

    /**
     * Builds the result in one runCatching block, so any Throwable thrown while sending, checking
     * or parsing becomes a SelectionFailure in getOrElse instead of leaving the method. Exceptions
     * thrown inside the onFailure handler itself are not caught and do escape.
     */
    fun select(): SelectionResult {
        // Stays empty unless reassigned, and it is the field name read from the failure kind class
        // in getOrElse; the non-L1RSPException branch sets it to the same empty value again.
        var fieldName = ""
        val byteArrayClass = ByteArray::class.java
        // Captured outside runCatching so the failure path can attach whatever bytes arrived
        // before the error; it stays null when the send itself throws.
        var response: ByteArray? = null
        val outcome = runCatching {
            KeyEvent.getDeadChar(0, 0)
            View.resolveSizeAndState(0, 0, 0)
            Color.alpha(0)
            SystemClock.elapsedRealtimeNanos()
            PointF.length(0.0f, 0.0f)
            SystemClock.elapsedRealtime()
            Drawable.resolveOpacity(0, 0)
            val cardProvider = provider
            // command is the companion's shared byte array built once at class initialization, so
            // every selection sends the same bytes; it may be null if the parser returned null.
            val request = command
            // Sends the command to the card and reads its answer.
            val received = try {
                // The provider method is found by a runtime-built name and takes a single
                // ByteArray, which is why the command is packed into an argument array for
                // Method.invoke.
                val args = arrayOf<Any?>(request)
                val key = View.MeasureSpec.makeMeasureSpec(0, 0).toShort()
                val xorValue = Color.red(0).toByte()
                val offset = View.MeasureSpec.getMode(0) - 1403354387
                val head = KeyEvent.getModifierMetaStateMask().toByte() + 601476971
                val len = -115 - TextUtils.indexOf("", '0', 0, 0)
                val classOut = arrayOfNulls<Any>(1)
                decodeString(key, xorValue, offset, head, len, classOut)
                val providerClass = Class.forName((classOut[0] as String).intern())
                val methodKey = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort()
                val methodXor = KeyEvent.getDeadChar(0, 0).toByte()
                val methodOffset = -1403354371 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val methodHead = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 601477032
                val methodLen = View.resolveSize(0, 0) - 114
                val methodOut = arrayOfNulls<Any>(1)
                decodeString(methodKey, methodXor, methodOffset, methodHead, methodLen, methodOut)
                providerClass.getMethod((methodOut[0] as String).intern(), byteArrayClass)
                    .invoke(cardProvider, *args) as ByteArray?
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException; rethrowing its cause lets runCatching see the real
                // exception, such as an L1RSPException, which the failure path checks for by type.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Assigned only after the send returns normally, so the failure path sees a non-null
            // response only when the card answered before something later failed.
            response = received

            AudioTrack.getMinVolume()
            SystemClock.elapsedRealtimeNanos()
            View.combineMeasuredStates(0, 0)
            ExpandableListView.getPackedPositionChild(0L)
            android.os.Process.getThreadPriority(0)
            AndroidCharacter.getMirror('0')
            View.resolveSize(0, 0)
            // Passes the received bytes to a static method resolved at runtime; an exception it
            // throws aborts this attempt and routes to the failure handling like any other error.
            try {
                val args = arrayOf<Any?>(received)
                val seed = (85 - Color.red(0)).toByte()
                val length = 46 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(seed, "", length, classOut)
                val formatClass = Class.forName((classOut[0] as String).intern())
                val methodSeed = (9 - View.resolveSizeAndState(0, 0, 0)).toByte()
                val methodLength = Color.rgb(0, 0, 0) + 16777236
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(methodSeed, "", methodLength, methodOut)
                formatClass.getMethod((methodOut[0] as String).intern(), byteArrayClass)
                    .invoke(null, *args) as String?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // Success needs a non-null answer longer than two bytes ending in 90 00; a null
            // answer, a bare status word or any other status takes the final else branch.
            val result: SelectionResult = if (received != null && hasSuccess(received)) {
                // parseTlvList yields one item list per matching entry, or an empty list when the
                // template is missing; the lists then go through the Candidates helpers with the
                // configured applications.
                val candidates = Candidates.sortByPriority(parseTlvList(received))
                val supported = Candidates.filterSupported(candidates, applicationConfig)
                if (supported.isNotEmpty()) {
                    // Only the first element of the supported list is selected, so the order
                    // produced by sortByPriority and kept by filterSupported decides which
                    // application wins.
                    Candidates.selectApplication(supported.first(), received)
                } else if (Candidates.find(candidates.first(), Tag.MARKER) != null) {
                    CandidateList(candidates, received)
                } else {
                    // The failure kind is an enum constant read from a static field of the class
                    // that ClassTable.resolve returns for these computed arguments. The message
                    // text comes from decodeString.
                    val kindChar = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 23943).toChar()
                    val kindIndex = 7572 - View.getDefaultSize(0, 0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    // The if-chain maps the float to its sign, -1, 0 or 1, so the length passed to
                    // ClassTable.resolve is 16, 17 or 18.
                    val kindLength = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 17
                    val kind = (ClassTable.resolve(kindChar, kindIndex, kindLength) as Class<*>)
                        .getField("").get(null) as Enum<*>
                    val key = (ViewConfiguration.getDoubleTapTimeout() shr 16).toShort()
                    val nanos = SystemClock.elapsedRealtimeNanos()
                    val xorValue = (nanos.compareTo(0L) - 1).toByte()
                    val elapsed = SystemClock.elapsedRealtime()
                    val offset = -1403354412 - elapsed.compareTo(0L)
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val head = zoomTimeout.compareTo(0L) + 601477042
                    val len = -114 - TextUtils.indexOf("", "")
                    val messageOut = arrayOfNulls<Any>(1)
                    decodeString(key, xorValue, offset, head, len, messageOut)
                    val message = (messageOut[0] as String).intern()
                    SelectionFailure(kind, message, received)
                }
            } else {
                // Covers a null answer and an answer without the success status; the kind is
                // looked up like the other failure branch and the message comes from decodeChars
                // instead.
                val kindChar = (23943 - Color.red(0)).toChar()
                val kindIndex = TextUtils.indexOf("", "", 0, 0) + 7572
                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val kind = (ClassTable.resolve(kindChar, kindIndex, actionTimeout.compareTo(0L) + 17) as Class<*>)
                    .getField("").get(null) as Enum<*>
                val seed = (TextUtils.indexOf("", '0', 0) + 100).toByte()
                val length = 13 - TextUtils.indexOf("", '0')
                val messageOut = arrayOfNulls<Any>(1)
                decodeChars(seed, "", length, messageOut)
                val message = (messageOut[0] as String).intern()
                SelectionFailure(kind, message, received)
            }
            result
        }

        // onFailure runs side effects for a caught error and then passes the same failure on to
        // getOrElse, which builds the returned SelectionFailure; on success both blocks are
        // skipped.
        val result: SelectionResult = outcome.onFailure { error ->
            val tableChar = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
            val tableIndex = View.MeasureSpec.getSize(0) + 2181
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            (ClassTable.resolve(tableChar, tableIndex, (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 26) as Class<*>)
                .getField("").get(null)
            // Calls a no-argument static method on a class from ClassTable; only a non-null return
            // value enables the background work below.
            val enabled = try {
                val lookupChar = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                val cpuTime = android.os.Process.getElapsedCpuTime()
                (ClassTable.resolve(lookupChar, 2182 - cpuTime.compareTo(0L), 26 - (android.os.Process.myPid() shr 22)) as Class<*>)
                    .getMethod("").invoke(null)
            } catch (e: Throwable) {
                // An exception rethrown here comes from inside the onFailure handler, so it leaves
                // select directly and skips reporting, failure building and logging.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // When enabled, a static method named You is invoked first, and then a coroutine is
            // launched with the caught error.
            if (enabled != null) {
                try {
                    val lookupChar = View.MeasureSpec.getMode(0).toChar()
                    val complex = TypedValue.complexToFloat(0)
                    (ClassTable.resolve(lookupChar, 2181 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1), View.getDefaultSize(0, 0) + 26) as Class<*>)
                        .getMethod("You").invoke(null)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                TextUtils.getTrimmedLength("")
                PointF.length(0.0f, 0.0f)
                // The exception handler is an instance of a class from ClassTable built through
                // its constructor that takes CoroutineExceptionHandler.Key, then cast to the
                // interface.
                val key = CoroutineExceptionHandler.Key
                val createdHandler = try {
                    val args = arrayOf<Any?>(key)
                    val complex = TypedValue.complexToFloat(0)
                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ClassTable.resolve(
                        (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toChar(),
                        2340 - actionTimeout.compareTo(0L),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 56
                    ) as Class<*>)
                        .getDeclaredConstructor(CoroutineExceptionHandler.Key::class.java).newInstance(*args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val handler = createdHandler as CoroutineExceptionHandler
                val scope = GlobalScope
                // The coroutine body is built from the caught error and a null Continuation
                // through a two-argument constructor, then cast to a suspend lambda; a class that
                // does not fit that shape fails the cast and escapes select.
                val createdBlock = try {
                    val args = arrayOf<Any?>(error, null)
                    val lookupChar = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                    val complex = TypedValue.complexToFloat(0)
                    val uptime = SystemClock.uptimeMillis()
                    (ClassTable.resolve(lookupChar, 2285 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1), uptime.compareTo(0L) + 53) as Class<*>)
                        .getDeclaredConstructor(Throwable::class.java, Continuation::class.java).newInstance(*args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                @Suppress("UNCHECKED_CAST")
                scope.launch(handler, block = createdBlock as suspend CoroutineScope.() -> Unit)
            }
        }.getOrElse { error ->
            View.resolveSizeAndState(0, 0, 0)
            TextUtils.indexOf("", "", 0)
            TextUtils.indexOf("", "")
            ViewConfiguration.getMinimumFlingVelocity()
            Color.red(0)
            Color.rgb(0, 0, 0)
            Color.blue(0)
            val reporter = errorReporter
            // Turns the received bytes into a detail value through a runtime-resolved static
            // method; with no response the detail stays null.
            val detail = if (response != null) {
                try {
                    val args = arrayOf<Any?>(response)
                    val seed = (AndroidCharacter.getMirror('0').code + 37).toByte()
                    val length = 46 - (KeyEvent.getMaxKeyCode() shr 16)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars(seed, "", length, classOut)
                    val formatClass = Class.forName((classOut[0] as String).intern())
                    val methodSeed = ((ViewConfiguration.getScrollBarSize() shr 8) + 9).toByte()
                    val methodLength = Drawable.resolveOpacity(0, 0) + 20
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(methodSeed, "", methodLength, methodOut)
                    formatClass.getMethod((methodOut[0] as String).intern(), byteArrayClass).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            } else {
                null
            }
            // Equivalent to Exception(detail, error): the detail becomes the message and the
            // original error is kept as the cause for the reporter.
            val wrapped = try {
                val args = arrayOf<Any?>(detail, error)
                Exception::class.java.getDeclaredConstructor(String::class.java, Throwable::class.java).newInstance(*args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Reporting is asynchronous, so select does not wait for it.
            reporter.reportErrorAsync(wrapped)
            // An L1RSPException and any other error resolve different enum classes through
            // ClassTable; both read the constant named by fieldName.
            val kindClass = if (error is L1RSPException) {
                val kindChar = (TextUtils.lastIndexOf("", '0', 0, 0) + 23944).toChar()
                val kindIndex = MotionEvent.axisFromString("") + 7573
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                ClassTable.resolve(kindChar, kindIndex, (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 18) as Class<*>
            } else {
                val lookedUp = ClassTable.resolve(
                    (23943 - KeyEvent.normalizeMetaState(0)).toChar(),
                    TextUtils.indexOf("", '0', 0) + 7573,
                    View.getDefaultSize(0, 0) + 18
                ) as Class<*>
                fieldName = ""
                lookedUp
            }
            val kind = kindClass.getField(fieldName).get(null) as Enum<*>
            // Unlike the response-based failures, this one carries the Throwable itself rather
            // than a decoded message, plus whatever response was captured.
            SelectionFailure(kind, error, response)
        }
        // Every result that reaches this point is logged, successful or failed, before it is
        // returned.
        eventLogger.logEvent(result)
        return result
    }

    /**
     * The private constructor can only be reached through the Byte overload, which ignores its
     * argument; the companion initializer creates one instance.
     */
    class Placeholder private constructor() {
        constructor(flag: Byte) : this()
    }

    /**
     * Shared decoder tables, counters and the command live here; all of it is static, so every
     * ApplicationSelector instance and thread uses the same values.
     */
    companion object {
        /**
         * Read by decodeString only when byteTable is null.
         */
        private var shortTable: ShortArray? = null
        private var byteTable: ByteArray? = null
        /**
         * indexBase is added to every table index in decodeString, shiftValue is added to the
         * requested length and charOffset to the first character's offset.
         */
        private var indexBase = 0
        private var shiftValue = 0
        private var charOffset = 0
        /**
         * Square grid that decodeChars reads cell by cell; alphabetKey's code is the grid width,
         * set to 8 by initTables.
         */
        private var alphabet: CharArray? = null
        private var alphabetKey = '\u0000'

        // Counters that only feed the parity checks.
        private var predicateSeed = 1
        /**
         * Written from predicateSeed wherever a parity check runs; parseTlvList feeds it back into
         * predicateSeed.
         */
        private var predicateState = 0

        /**
         * Built once in the companion initializer and sent by every select call.
         */
        private val command: ByteArray?

        init {
            // Must run before any decodeString or decodeChars call, because both read the tables
            // and constants it sets.
            initTables()
            Color.red(0)
            View.MeasureSpec.makeMeasureSpec(0, 0)
            TextUtils.lastIndexOf("", '0')
            ViewConfiguration.getJumpTapTimeout()
            Color.argb(0, 0, 0, 0)
            TypedValue.complexToFloat(0)
            TextUtils.indexOf("", "")
            Placeholder(0.toByte())
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val seed = (8 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toByte()
            val length = -16777176 - Color.rgb(0, 0, 0)
            val textOut = arrayOfNulls<Any>(1)
            decodeChars(seed, "", length, textOut)
            val encoded = (textOut[0] as String).intern()
            // With the starting predicateSeed of 1 this stores 104; the counters stay in 0 to 127
            // because every update takes a value modulo 128.
            predicateState = (predicateSeed + 103) % 128
            // Decodes a text, then passes it as a String to a runtime-resolved static parser whose
            // ByteArray result becomes the command; a throw here fails class initialization, so
            // ApplicationSelector cannot be used at all.
            command = try {
                val args = arrayOf<Any?>(encoded)
                val elapsed = SystemClock.elapsedRealtime()
                val classSeed = (86 - elapsed.compareTo(0L)).toByte()
                val classLength = 46 - TextUtils.indexOf("", "", 0, 0)
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(classSeed, "", classLength, classOut)
                val parserClass = Class.forName((classOut[0] as String).intern())
                val key = Gravity.getAbsoluteGravity(0, 0).toShort()
                val group = ExpandableListView.getPackedPositionForGroup(0)
                val xorValue = group.compareTo(0L).toByte()
                val offset = -1403354382 - TextUtils.indexOf("", "", 0)
                val head = 601477117 - (ViewConfiguration.getTouchSlop() shr 8)
                val len = -114 - TextUtils.getTrimmedLength("")
                val methodOut = arrayOfNulls<Any>(1)
                decodeString(key, xorValue, offset, head, len, methodOut)
                parserClass.getMethod((methodOut[0] as String).intern(), String::class.java)
                    .invoke(null, *args) as ByteArray?
            } catch (e: Throwable) {
                // The same cause unwrapping as in select, so an initialization failure carries the
                // parser's own exception rather than InvocationTargetException.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // predicateSeed starts at 1 and is only ever reassigned to an even predicateState plus
            // 77, modulo 128, so it stays odd. Each odd-plus-odd step like this one (1 + 11 = 12)
            // is even, and no NullPointerException is thrown.
            val step = predicateSeed + 11
            predicateState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // A response is successful when it carries data and ends with status word 90 00.
        private fun hasSuccess(bytes: ByteArray): Boolean {
            // Reads the shared counter once and updates predicateState along each path; with
            // predicateSeed odd, seed + 83 and seed + 105 are both even, so both returns are
            // reached without throwing.
            var seed = predicateSeed
            val step = seed + 115
            predicateState = step % 128
            // Requires more than two bytes, so a response made only of the two status bytes 90 00
            // counts as a failure. For example, 6F 00 90 00 passes, while 90 00 alone does not.
            if (bytes.size > 2) {
                val tail = byteArrayOf(bytes[bytes.size - 2], bytes[bytes.size - 1])
                if (tail[0] == 0x90.toByte() && tail[1] == 0x00.toByte()) {
                    seed += 83
                    predicateState = seed % 128
                    if (seed % 2 != 0) {
                        throw NullPointerException()
                    }
                    return true
                }
                seed += 105
                predicateState = seed % 128
                if (seed % 2 != 0) {
                    throw NullPointerException()
                }
                return false
            }
            return false
        }

        /**
         * Pulls the template from the answer with TLVUtility and parses its value. It keeps only
         * the entries whose runtime-read tag matches Tag.ENTRY. Each remaining entry's value is
         * parsed again into its own list of TlvItem. Entry order from the card is kept, and
         * sorting happens later in Candidates.
         */
        private fun parseTlvList(bytes: ByteArray): List<List<TlvItem>> {
            ViewConfiguration.getKeyRepeatTimeout()
            TextUtils.indexOf("", "", 0)
            val templateTag = Tag.TEMPLATE.bytes()
            val type = ContentType.TLV
            // A missing template ends parsing with an empty list, which makes the caller's
            // candidates.first() throw.
            val extracted = TLVUtility.extractTLV(bytes, templateTag, type)
                ?: return emptyList()

            // Reads the template's value bytes through a no-argument getter found by name on the
            // class of the extracted object.
            val templateValue = try {
                val seed = (95 - AndroidCharacter.getMirror('0').code).toByte()
                val length = 41 - TextUtils.getCapsMode("", 0, 0)
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(seed, "", length, classOut)
                val tlvClass = Class.forName((classOut[0] as String).intern())
                val key = TextUtils.getOffsetAfter("", 0).toShort()
                val xorValue = (ViewConfiguration.getJumpTapTimeout() shr 16).toByte()
                val offset = -1403354383 - TextUtils.indexOf("", "", 0)
                val head = 601477072 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val len = TextUtils.indexOf("", "") - 114
                val methodOut = arrayOfNulls<Any>(1)
                decodeString(key, xorValue, offset, head, len, methodOut)
                tlvClass.getMethod((methodOut[0] as String).intern()).invoke(extracted) as ByteArray?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val elapsed = SystemClock.elapsedRealtime()
            val tagKey = (1 - elapsed.compareTo(0L)).toShort()
            val tagXor = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toByte()
            val tagOffset = -1403354442 - KeyEvent.getModifierMetaStateMask().toByte()
            val tagHead = 601477080 - (ViewConfiguration.getScrollBarSize() shr 8)
            val tagLen = Color.alpha(0) - 114
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagKey, tagXor, tagOffset, tagHead, tagLen, tagOut)
            // The third argument is a runtime-decoded tag string passed to TLVUtility.parseTlv
            // along with the TLV content type.
            val allTlvs = TLVUtility.parseTlv(templateValue, type, (tagOut[0] as String).intern())
            android.os.Process.getThreadPriority(0)
            ImageFormat.getBitsPerPixel(0)
            Drawable.resolveOpacity(0, 0)
            ViewConfiguration.getScrollDefaultDelay()
            SystemClock.elapsedRealtimeNanos()
            KeyEvent.keyCodeFromString("")
            ViewConfiguration.getScrollDefaultDelay()
            ViewConfiguration.getFadingEdgeLength()
            ExpandableListView.getPackedPositionForChild(0, 0)
            SystemClock.elapsedRealtime()
            allTlvs.size
            ViewConfiguration.getKeyRepeatTimeout()
            ExpandableListView.getPackedPositionForGroup(0)
            ViewConfiguration.getZoomControlsTimeout()
            ViewConfiguration.getScrollDefaultDelay()
            Color.red(0)
            TextUtils.getOffsetBefore("", 0)
            TextUtils.getOffsetBefore("", 0)

            // Filtering happens before mapping, so entries with other tags never reach the inner
            // parse or the counter updates.
            return allTlvs
                .filter { tlv ->
                    val value = try {
                        val seed = (Gravity.getAbsoluteGravity(0, 0) + 47).toByte()
                        val length = 41 - Color.argb(0, 0, 0, 0)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeChars(seed, "", length, classOut)
                        val tlvClass = Class.forName((classOut[0] as String).intern())
                        val methodSeed = (TextUtils.getOffsetAfter("", 0) + 19).toByte()
                        val methodLength = 5 - ExpandableListView.getPackedPositionChild(0L)
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeChars(methodSeed, "", methodLength, methodOut)
                        tlvClass.getMethod((methodOut[0] as String).intern()).invoke(tlv) as ByteArray?
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    Color.alpha(0)
                    SystemClock.elapsedRealtimeNanos()
                    AndroidCharacter.getMirror('0')
                    KeyEvent.getMaxKeyCode()
                    TypedValue.complexToFloat(0)
                    // Compares the tag bytes returned by a runtime-named getter on each element,
                    // mapped through TagKey.of, with the key of Tag.ENTRY.
                    TagKey.of(value) == Tag.ENTRY.key()
                }
                .map { tlv ->
                    val step = predicateSeed + 125
                    // With predicateSeed odd, predicateSeed + 125 is even and no
                    // NullPointerException is thrown. For example, 1 gives 126, after which the
                    // inner map sets predicateSeed to (126 + 77) % 128 = 75.
                    predicateState = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    // Reads the entry's value bytes through a second runtime-named getter; these
                    // bytes are what the inner parseTlv splits into fields.
                    val value = try {
                        val seed = (47 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte()
                        val length = 41 - (ViewConfiguration.getEdgeSlop() shr 16)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeChars(seed, "", length, classOut)
                        val tlvClass = Class.forName((classOut[0] as String).intern())
                        val key = (ViewConfiguration.getLongPressTimeout() shr 16).toShort()
                        val xorValue = Color.argb(0, 0, 0, 0).toByte()
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val offset = -1403354384 + zoomTimeout.compareTo(0L)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val head = 601477073 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        val len = -114 - (ViewConfiguration.getScrollBarSize() shr 8)
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeString(key, xorValue, offset, head, len, methodOut)
                        tlvClass.getMethod((methodOut[0] as String).intern()).invoke(tlv) as ByteArray?
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    val entryType = ContentType.TLV
                    val key = (KeyEvent.getMaxKeyCode() shr 16).toShort()
                    val xorValue = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toByte()
                    val offset = Drawable.resolveOpacity(0, 0) - 1403354441
                    val child = ExpandableListView.getPackedPositionForChild(0, 0)
                    val head = 601477079 - child.compareTo(0L)
                    val len = -114 - (android.os.Process.myPid() shr 22)
                    val tagOutInner = arrayOfNulls<Any>(1)
                    decodeString(key, xorValue, offset, head, len, tagOutInner)
                    // Each entry's fields are parsed with the same content type and a separately
                    // decoded tag string.
                    val fields = TLVUtility.parseTlv(value, entryType, (tagOutInner[0] as String).intern())
                    ViewConfiguration.getScrollDefaultDelay()
                    Color.green(0)
                    fields.map { field ->
                        val item = TlvItem(field)
                        // Uses predicateState from the outer step, which stays the same within one
                        // entry, so every field of an entry writes the same odd predicateSeed.
                        predicateSeed = (predicateState + 77) % 128
                        item
                    }
                }
        }

        /**
         * Sets all decoder constants at once; being internal, it can also be called again later,
         * and doing so replaces the tables every later decode reads.
         */
        internal fun initTables() {
            indexBase = -601476895
            shiftValue = 113
            charOffset = 1403354486
            byteTable = ByteArray(0)
            alphabetKey = '\b'
            alphabet = CharArray(0)
        }

        // Rebuilds a string from the lookup tables; each character is derived from the previous one.
        private fun decodeString(
            key: Short,
            xor: Byte,
            offset: Int,
            head: Int,
            len: Int,
            out: Array<Any?>
        ) {
            // Locks DecoderState.lock because the loop keeps its cursor, current and previous
            // characters in shared DecoderState fields; two threads decoding at once would
            // otherwise corrupt each other's strings.
            val decoded = synchronized(DecoderState.lock) {
                val sb = StringBuilder()
                val shift = shiftValue
                // The requested length is shifted first; with shiftValue 113 the callers' len of
                // -114 gives -1, which switches to reading the real length from the table at
                // indexBase + head.
                var n = len + shift
                val rawMode = if (n == -1) 1 else 0

                if (rawMode != 0) {
                    val bytesLocal = byteTable
                    n = if (bytesLocal != null) {
                        (bytesLocal[indexBase + head] + shift).toByte().toInt()
                    } else {
                        (shortTable!![indexBase + head] + shift).toShort().toInt()
                    }
                }

                // A length of zero or less yields an empty string without touching the cursor.
                if (n > 0) {
                    // The cursor starts at the far end of this string's table run and moves
                    // backward one entry per character after the first.
                    DecoderState.cursor = head + n - 2 + indexBase + rawMode
                    DecoderState.current = (offset + charOffset).toChar()
                    sb.append(DecoderState.current)
                    DecoderState.previous = DecoderState.current
                    DecoderState.step = 1

                    while (DecoderState.step < n) {
                        val bytesInside = byteTable
                        if (bytesInside != null) {
                            val byteValue = bytesInside[DecoderState.cursor--]
                            // Each character is the previous character plus the table entry,
                            // shifted by key, truncated and XORed with xor, so one wrong entry
                            // shifts every later character.
                            DecoderState.current = (DecoderState.previous.code + ((byteValue + key).toByte().toInt() xor xor.toInt())).toChar()
                        } else {
                            val shortValue = shortTable!![DecoderState.cursor--]
                            DecoderState.current = (DecoderState.previous.code + ((shortValue + key).toShort().toInt() xor xor.toInt())).toChar()
                        }
                        sb.append(DecoderState.current)
                        DecoderState.previous = DecoderState.current
                        DecoderState.step++
                    }
                }

                sb.toString()
            }

            // Results go through a one-element out array; callers cast it to String and intern it.
            out[0] = decoded
        }

        // Decodes character pairs through the alphabet grid, then unmasks every character.
        private fun decodeChars(
            seed: Byte,
            raw: String?,
            n: Int,
            out: Array<Any?>
        ) {
            // A null raw gives a null input, so any n greater than zero then fails at the first
            // input!! access.
            val input = raw?.toCharArray()
            val decoded = synchronized(PairDecoderState.lock) {
                val alphabetLocal = alphabet
                val keyValue = alphabetKey
                // The output always has exactly n characters, and n may differ from the input's
                // length.
                val output = CharArray(n)
                val length: Int
                // With an odd n the last character is only reduced by seed and left out of pair
                // decoding; for example, n = 5 decodes pairs at 0 and 2 and handles index 4 alone.
                if (n % 2 != 0) {
                    length = n - 1
                    output[length] = (input!![length].code - seed).toChar()
                } else {
                    length = n
                }

                if (length > 1) {
                    PairDecoderState.index = 0
                    while (PairDecoderState.index < length) {
                        PairDecoderState.first = input!![PairDecoderState.index]
                        PairDecoderState.second = input[PairDecoderState.index + 1]
                        // Two equal characters in a pair are each reduced by seed instead of being
                        // looked up in the grid.
                        if (PairDecoderState.first == PairDecoderState.second) {
                            output[PairDecoderState.index] = (PairDecoderState.first.code - seed).toChar()
                            output[PairDecoderState.index + 1] = (PairDecoderState.second.code - seed).toChar()
                        } else {
                            // Each character code splits into a row and a column of a grid
                            // alphabetKey wide; with width 8, code 10 is row 1, column 2.
                            PairDecoderState.firstRow = PairDecoderState.first.code / keyValue.code
                            PairDecoderState.firstColumn = PairDecoderState.first.code % keyValue.code
                            PairDecoderState.secondRow = PairDecoderState.second.code / keyValue.code
                            PairDecoderState.secondColumn = PairDecoderState.second.code % keyValue.code

                            // A pair in the same column moves both rows up by one with wraparound,
                            // row 0 going to the last row.
                            if (PairDecoderState.firstColumn == PairDecoderState.secondColumn) {
                                PairDecoderState.firstRow = (PairDecoderState.firstRow + keyValue.code - 1) % keyValue.code
                                PairDecoderState.secondRow = (PairDecoderState.secondRow + keyValue.code - 1) % keyValue.code
                                val firstIndex = PairDecoderState.firstRow * keyValue.code + PairDecoderState.firstColumn
                                val secondIndex = PairDecoderState.secondRow * keyValue.code + PairDecoderState.secondColumn
                                val position = PairDecoderState.index
                                output[position] = alphabetLocal!![firstIndex]
                                output[position + 1] = alphabetLocal[secondIndex]
                            } else if (PairDecoderState.firstRow == PairDecoderState.secondRow) {
                                PairDecoderState.firstColumn = (PairDecoderState.firstColumn + keyValue.code - 1) % keyValue.code
                                PairDecoderState.secondColumn = (PairDecoderState.secondColumn + keyValue.code - 1) % keyValue.code
                                val firstIndex = PairDecoderState.firstRow * keyValue.code + PairDecoderState.firstColumn
                                val secondIndex = PairDecoderState.secondRow * keyValue.code + PairDecoderState.secondColumn
                                val position = PairDecoderState.index
                                output[position] = alphabetLocal!![firstIndex]
                                output[position + 1] = alphabetLocal[secondIndex]
                            } else {
                                // Otherwise the two characters swap columns and keep their rows,
                                // taking the opposite corners of their rectangle in the grid.
                                val firstIndex = PairDecoderState.firstRow * keyValue.code + PairDecoderState.secondColumn
                                val secondIndex = PairDecoderState.secondRow * keyValue.code + PairDecoderState.firstColumn
                                val position = PairDecoderState.index
                                output[position] = alphabetLocal!![firstIndex]
                                output[position + 1] = alphabetLocal[secondIndex]
                            }
                        }
                        PairDecoderState.index += 2
                    }
                }

                var index = 0
                while (index < n) {
                    // Every output character, including the odd last one and the grid results, is
                    // finally XORed with 13722; applying the same XOR twice restores the
                    // character.
                    output[index] = (output[index].code xor 13722).toChar()
                    index++
                }

                String(output)
            }

            // Written under no lock, but the string was built inside the lock and the out array
            // belongs to the caller.
            out[0] = decoded
        }
    }
}
