/*
 * Collects log events in a synchronized list and hands them to EventReporter when flush is called.
 * Each logging method builds a CotsLogEvent. Its tag comes from one of two private string
 * builders, decodeChars or decodeWith. Its other fields come from the caller's enum, detail text,
 * throwable or cipher. logThrowable also takes a message from the throwable, through a Throwable
 * method looked up by a name that decodeBytes builds. The static fields these builders share are
 * set once in the static initializer, and many methods update stateCounter and callCounter modulo
 * 128.
 */
package com.evrifen;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sdk.boot.EventReporter;
import com.s.aa.ByteCipher;
import com.sdk.decoding.CharShiftState;
import com.sdk.decoding.TableDecodeState;
import com.stripe.cots.common.CotsLogEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * With the javax.inject singleton scope an injector hands out one instance, so its callers append
 * to the same event list.
 */
@Singleton
public final class EventLogger {
    /**
     * Pending events, appended by the log methods and drained by flush; the synchronized wrapper
     * keeps adds from several threads from corrupting it.
     */
    @NotNull
    private final List<CotsLogEvent> events;
    /**
     * Both counters stay in 0 to 127 because each update takes the other counter plus a constant
     * modulo 128.
     */
    private static int stateCounter = 1;
    /**
     * Subtracted from every character in decodeChars.
     */
    private static int keyOffset;
    /**
     * Selects the source-character branch of decodeWith, checked only when terminalFlag is false.
     */
    private static boolean useSecondKey;
    private static int callCounter;
    /**
     * Lookup table indexed by decodeWith.
     */
    private static char[] cipherChars;
    /**
     * When true, decodeWith reads the bytes of its encoded argument and ignores source and codes.
     */
    private static boolean terminalFlag;
    /**
     * Subtracted from each table entry that decodeWith reads.
     */
    private static int cipherShift;
    /**
     * Key bytes read by decodeBytes, from index 5 onward on even parity and from index 4 on odd
     * parity.
     */
    private static byte[] cipherBytes;
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and
     * callers read it at run time.
     */
    public static final int CODE_VALUE;

    @Inject
    public EventLogger() {
        super();
        List<CotsLogEvent> list = Collections.synchronizedList(new ArrayList<>());
        AndroidCharacter.getMirror('0');
        TextUtils.lastIndexOf("", '0', 0, 0);
        TextUtils.indexOf("", '0', 0);
        this.events = list;
    }

    /**
     * Holds the list's own lock while iterating, because iterating a synchronized list needs it;
     * adds from other threads wait until the drain ends.
     */
    public final void flush() {
        callCounter = (stateCounter + 97) % 128;
        synchronized (this.events) {
            Iterator<CotsLogEvent> iterator = this.events.iterator();

            while (iterator.hasNext()) {
                CotsLogEvent event = iterator.next();
                // remove comes after report, so an event whose report throws stays in the list.
                EventReporter.report(event);
                iterator.remove();
                stateCounter = (callCounter + 5) % 128;
            }
        }
    }

    /**
     * Static entry that records the enum with no detail through addEvent.
     */
    public static void logEnum(EventLogger logger, Enum value) {
        stateCounter = (callCounter + 37) % 128;
        logger.addEvent(value, null);
        callCounter = (stateCounter + 57) % 128;
    }

    /**
     * The message is the enum's text, a separator from decodeWith, then the detail; StringBuilder
     * appends a null detail as the text null.
     */
    private void addEvent(@NotNull Enum value, @Nullable String detail) {
        ExpandableListView.getPackedPositionForGroup(0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        SystemClock.currentThreadTimeMillis();
        List<CotsLogEvent> list = this.events;
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The sign of the thread time is -1, 0 or 1, so length is 12, 11 or 10; a positive time
        // gives 11 - 1 = 10.
        int length = 11 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1));
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // A positive timeout gives rotation 2 and zero gives 1; a negative timeout gives 0, which
        // skips the rotation step.
        int rotation = (keyTimeout < 0L ? -1 : (keyTimeout == 0L ? 0 : 1)) + 1;
        int shift = 119 - TextUtils.getOffsetAfter("", 0);
        Object[] tagOut = new Object[1];
        decodeChars(length, rotation, false, "", shift, tagOut);
        // intern returns the pooled instance, so equal tags share one String object.
        String tag = ((String) tagOut[0]).intern();
        StringBuilder builder = new StringBuilder().append(value);
        // The meta state mask is cut to its low byte as a signed value before being subtracted
        // from 126.
        int offset = 126 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] separatorOut = new Object[1];
        decodeWith(null, null, offset, "", separatorOut);
        String message = builder.append(((String) separatorOut[0]).intern()).append(detail).toString();
        // The second and fourth slots stay null here; logTimed fills them with the enum name and
        // the time.
        list.add(new CotsLogEvent(tag, null, message, null));
        int next = stateCounter + 109;
        callCounter = next % 128;
        if (next % 2 != 0) {
            int crash = 19 / 0;
        }
    }

    /**
     * Passes addEvent a detail made of the throwable's class, a separator and the string from a
     * reflected Throwable method.
     */
    public final void logThrowable(@NotNull Enum value, @NotNull Throwable throwable) {
        try {
            SystemClock.uptimeMillis();
            ExpandableListView.getPackedPositionGroup(0L);
            Color.green(0);
            TypedValue.complexToFloat(0);
            KeyEvent.getDeadChar(0, 0);
            ViewConfiguration.getMaximumDrawingCacheSize();
            StringBuilder builder = new StringBuilder();
            // Appending a Class uses its toString, which starts with the word class or interface.
            builder.append(throwable.getClass());
            // makeMeasureSpec with size 0 and mode 0 yields 0, so offset is 127.
            int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 127;
            Object[] separatorOut = new Object[1];
            decodeWith(null, null, offset, "", separatorOut);
            builder.append(((String) separatorOut[0]).intern());
            int next = callCounter + 45;
            stateCounter = next % 128;
            int parity = next % 2;
            String message;
            try {
                // Calls a Throwable method whose name is decoded at runtime
                Object[] methodName = new Object[1];
                decodeBytes(methodName);
                message = (String) Throwable.class.getMethod((String) methodName[0]).invoke(throwable);
            } catch (Throwable reflectionError) {
                // invoke wraps an exception thrown by the called method in an
                // InvocationTargetException, so its cause is rethrown in its place; other
                // reflection failures are rethrown as they are.
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectionError;
            }
            this.addEvent(value, builder.append(message).toString());
            if (parity == 0) {
                throw null;
            }
        } catch (Throwable error) {
            // rethrow passes checked and unchecked throwables up unchanged, without wrapping.
            throw rethrow(error);
        }
    }

    /**
     * cipher.isEnabled() chooses the tag source: decodeChars with reversal when enabled,
     * decodeWith otherwise. The message is the cipher's toString.
     */
    public final void logEvent(@NotNull ByteCipher cipher) {
        AndroidCharacter.getMirror('0');
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getJumpTapTimeout();
        List<CotsLogEvent> list = this.events;
        Object decoded;
        if (cipher.isEnabled()) {
            // Color.red takes bits 16 to 23 of the color, so it is 0 here and length is 21.
            int length = 21 - Color.red(0);
            int rotation = 21 - KeyEvent.keyCodeFromString("");
            int shift = 118 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] out = new Object[1];
            decodeChars(length, rotation, true, "", shift, out);
            decoded = out[0];
        } else {
            int offset = 126 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] out = new Object[1];
            decodeWith(null, null, offset, "", out);
            decoded = out[0];
        }
        String tag = ((String) decoded).intern();
        String message = cipher.toString();
        list.add(new CotsLogEvent(tag, null, message, null));
    }

    /**
     * The only method that fills all four event slots: tag, the enum text as name, the detail, and
     * the time boxed as a Long.
     */
    public final void logTimed(@NotNull Enum value, @Nullable String detail, final long time) {
        TextUtils.indexOf("", '0', 0);
        List<CotsLogEvent> list = this.events;
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // A child packed position has its top bit set, so packedPosition is negative and length is
        // 15 + 1 = 16.
        int length = 15 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1));
        float minVolume = AudioTrack.getMinVolume();
        // The sign of the minimum volume plus 4: 4 when it is 0, 5 when it is positive.
        int rotation = (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 4;
        // A right shift by 16 leaves 0 for any key code below 65536, so shift is 121.
        int shift = (KeyEvent.getMaxKeyCode() >> 16) + 121;
        Object[] tagOut = new Object[1];
        decodeChars(length, rotation, false, "", shift, tagOut);
        String tag = ((String) tagOut[0]).intern();
        String name = value.toString();
        Long boxedTime = time;
        list.add(new CotsLogEvent(tag, name, detail, boxedTime));
        callCounter = (stateCounter + 43) % 128;
    }

    /**
     * Static entry that sends the enum to addEventShort with no detail.
     */
    public static void logEnumOnly(EventLogger logger, Enum value) {
        int next = callCounter + 9;
        stateCounter = next % 128;
        int parity = next % 2;
        logger.addEventShort(value, null);
        if (parity == 0) {
            throw null;
        }
    }

    /**
     * The tag comes from decodeWith, the name slot gets the enum text and the message slot the
     * detail; no time is set.
     */
    private void addEventShort(@NotNull Enum value, @Nullable String detail) {
        Color.argb(0, 0, 0, 0);
        List<CotsLogEvent> list = this.events;
        // A fading edge length below 65536 shifts to 0, leaving offset 127.
        int offset = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] tagOut = new Object[1];
        decodeWith(null, null, offset, "", tagOut);
        String tag = ((String) tagOut[0]).intern();
        String name = value.toString();
        list.add(new CotsLogEvent(tag, name, detail, null));
        callCounter = (stateCounter + 81) % 128;
    }

    // Shifts each character, optionally rotates the result left and optionally reverses it.
    private static void decodeChars(int length, int rotation, boolean reverse, String source, int shift, Object[] out) {
        char[] chars;
        if (source != null)
            chars = source.toCharArray();
        else
            chars = null;
        String result;
        // The CharShiftState fields are shared statics, so the lock stops two threads from
        // stepping the same index.
        synchronized (CharShiftState.lock) {
            char[] decoded = new char[length];
            CharShiftState.index = 0;
            while (CharShiftState.index < length) {
                // source must be non-null and hold at least length characters, or the read throws.
                CharShiftState.current = chars[CharShiftState.index];
                // Each output char is the source char plus shift minus keyOffset, cut to 16 bits;
                // for example 65 + 119 - 16 = 168.
                decoded[CharShiftState.index] = (char) (CharShiftState.current + shift);
                decoded[CharShiftState.index] = (char) (decoded[CharShiftState.index] - keyOffset);
                CharShiftState.index++;
            }
            // Rotates left by rotation places, moving the first rotation chars to the end; with
            // length 5 and rotation 2, abcde becomes cdeab. rotation must not exceed length.
            if (rotation > 0) {
                CharShiftState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, decoded.length);
                System.arraycopy(copy, 0, decoded, length - CharShiftState.rotation, CharShiftState.rotation);
                System.arraycopy(copy, CharShiftState.rotation, decoded, 0, length - CharShiftState.rotation);
            }
            // Reversal runs after rotation, so with both set the rotated string is read back to
            // front.
            if (reverse) {
                char[] reversed = new char[length];
                CharShiftState.index = 0;
                while (CharShiftState.index < length) {
                    reversed[CharShiftState.index] = decoded[(length - CharShiftState.index) - 1];
                    CharShiftState.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    // Looks up each code, read back to front, in the character table.
    private static void decodeWith(int[] codes, String source, int offset, String encoded, Object[] out) {
        try {
            byte[] bytes;
            char[] chars;
            if (encoded != null)
                bytes = encoded.getBytes("");
            else
                bytes = null;
            if (source != null)
                chars = source.toCharArray();
            else
                chars = null;
            String result;
            synchronized (TableDecodeState.lock) {
                char[] table = cipherChars;
                int tableShift = cipherShift;
                // Only one branch runs, in this order: the bytes of encoded with offset added,
                // else the chars of source with offset subtracted, else codes with offset
                // subtracted; only the chosen input must be non-null.
                if (terminalFlag) {
                    char[] decoded = new char[TableDecodeState.length = bytes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        int position = TableDecodeState.index;
                        // Output position i reads input index length - 1 - i, so for three inputs
                        // position 0 reads input 2; each table entry then loses tableShift.
                        decoded[position] = (char) (table[bytes[(TableDecodeState.length - 1) - position] + offset]
                                - tableShift);
                        TableDecodeState.index = position + 1;
                    }
                    result = new String(decoded);
                } else if (useSecondKey) {
                    char[] decoded = new char[TableDecodeState.length = chars.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        int position = TableDecodeState.index;
                        decoded[position] = (char) (table[chars[(TableDecodeState.length - 1) - position] - offset]
                                - tableShift);
                        TableDecodeState.index = position + 1;
                    }
                    result = new String(decoded);
                } else {
                    char[] decoded = new char[TableDecodeState.length = codes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        int position = TableDecodeState.index;
                        decoded[position] = (char) (table[codes[(TableDecodeState.length - 1) - position] - offset]
                                - tableShift);
                        TableDecodeState.index = position + 1;
                    }
                    result = new String(decoded);
                }
            }
            out[0] = result;
        } catch (Throwable error) {
            // Exceptions from the charset lookup or from table indexing leave through rethrow
            // unchanged.
            throw rethrow(error);
        }
    }

    // Builds a ten byte string, each byte derived from the previous one and the key bytes.
    private static void decodeBytes(Object[] out) {
        int counter = callCounter;
        int next = counter + 33;
        stateCounter = next % 128;
        // The parity of callCounter + 33 chooses the starting key index and first byte.
        int parity = next % 2;
        int current = 103;
        int position = -1;
        byte[] key;
        byte[] result;
        int keyIndex;
        if (parity == 0) {
            key = cipherBytes;
            result = new byte[10];
            keyIndex = 4;
            if (key != null) {
                // On even parity with a key present, the first byte is 19 and key reads start at
                // index 5.
                current = 19;
            } else {
                stateCounter = (counter + 103) % 128;
                // 9 - 103 - 7 is -101, the first byte used when cipherBytes is null.
                current = 9 - 103 - 7;
            }
        } else {
            key = cipherBytes;
            result = new byte[10];
            keyIndex = 3;
            if (key == null) {
                stateCounter = (counter + 103) % 128;
                current = 9 - 103 - 7;
            }
        }
        while (true) {
            position++;
            result[position] = (byte) current;
            // Exactly ten bytes are written, at positions 0 to 9, and the key is read nine times,
            // between the writes.
            if (position == 9) {
                // The hibyte constructor with 0 maps each byte to the char of its unsigned value,
                // so -101 becomes 155.
                out[0] = new String(result, 0);
                return;
            }
            keyIndex++;
            // Each byte is the previous value minus the next key byte minus 7, cut to a byte; with
            // a key byte of 10, 19 becomes 2.
            current = current - key[keyIndex] - 7;
        }
    }

    /**
     * Sets the shared fields read by decodeChars and decodeWith; with terminalFlag true,
     * decodeWith takes its byte branch.
     */
    static void initDecoderState() {
        keyOffset = 16;
        useSecondKey = true;
        cipherChars = new char[]{};
        terminalFlag = true;
        cipherShift = 25;
    }

    /**
     * The unchecked cast to the inferred T lets any Throwable leave with no throws clause at the
     * caller; the RuntimeException return type lets callers write throw rethrow(e) so the compiler
     * sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs before the class is first used, so the shared decoder fields are set before any
        // logging call reads them.
        initDecoderState();
        cipherBytes = new byte[]{};
        CODE_VALUE = 202;
        int next = callCounter + 47;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
}
