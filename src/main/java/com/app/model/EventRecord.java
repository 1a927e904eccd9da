/*
 * Holds an enum value and a message text for an event, with an optional key handed to ByteCipher
 * alongside a false flag and a zero byte. A second constructor derives the text from a Throwable
 * through describeThrowable. That method joins the canonical class name, a string from decode and
 * the result of a Throwable method whose name decodeKeyName builds from keyBytes, invoked
 * reflectively. toString joins decoded strings with the type, the text and the superclass text.
 * The static block sets charTable and keyBytes before any decoding, and the static counters
 * stepped by getText and toString are shared by all instances.
 */
package com.app.model;

import java.lang.reflect.InvocationTargetException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.app.cipher.DecodeState;
import com.s.aa.ByteCipher;

public final class EventRecord extends ByteCipher {
    @NotNull
    private final Enum type;
    @NotNull
    private final String text;

    // counters that drive the obfuscated control-flow checks
    private static int stateValue;

    private static char[] charTable;

    static void initCharTable() {
        charTable = new char[]{};
    }

    private static int seedState;

    public static final int BASE = 48;

    private static byte[] keyBytes;

    static {
        seedState = 1;
        initCharTable();
        keyBytes = new byte[]{};
        // stateValue is still 0 here, so seedState ends as 115, replacing the 1 set above.
        seedState = (stateValue + 115) % 128;
    }

    // decodes a string from the character table; the result is stored in out[0]
    private static void decode(boolean shiftEncodeFlag, int[] offsetInfo, String s, Object[] out) {
        int[] lastChar = {0};

        char[] orig = charTable;
        char[] result;

        try {
            // ISO-8859-1 maps each char of s to exactly one byte, so bytes has one entry per char
            // of s.
            byte[] bytes = s == null ? null : s.getBytes("ISO-8859-1");
            // The static DecodeState.index is the loop counter, so the rebuild runs under
            // DecodeState.lock.
            synchronized (DecodeState.lock) {

                int oft = offsetInfo[0];
                int len = offsetInfo[1];
                int needShift = offsetInfo[2];
                int rotate = offsetInfo[3];
                result = new char[len];

                System.arraycopy(orig, oft, result, 0, len);

                if (bytes != null) {
                    char[] ts = new char[len];
                    for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index++) {
                        // A table char of 70 with bit 0, after a previous output of 100, gives 140
                        // - 100 = 40.
                        if (bytes[DecodeState.index] == 1) {
                            ts[DecodeState.index] = (char)((result[DecodeState.index] << 1) + 1 - lastChar[0]);
                        } else {
                            ts[DecodeState.index] = (char)((result[DecodeState.index] << 1) - lastChar[0]);
                        }
                        lastChar[0] = ts[DecodeState.index];
                    }
                    result = ts;
                }
                if (rotate > 0) {
                    // rotate left by the given amount
                    char[] ts = new char[len];
                    System.arraycopy(result, 0, ts, 0, len);
                    System.arraycopy(ts, 0, result, len - rotate, rotate);
                    System.arraycopy(ts, rotate, result, 0, len - rotate);
                }
                if (shiftEncodeFlag) {
                    char[] ts = new char[len];
                    for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index++) {
                        ts[DecodeState.index] = result[len - DecodeState.index - 1];
                    }
                    result = ts;
                }
                if (needShift > 0) {
                    for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index++) {
                        result[DecodeState.index] -= (char) offsetInfo[2];
                    }
                }
            }
            out[0] = new String(result);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The key may be null, and it is passed on to ByteCipher unchanged.
     */
    public EventRecord(@NotNull Enum type, @NotNull String text, @Nullable byte[] key) {
        super(key, false, (byte) 0);
        this.type = type;
        this.text = text;
    }

    public EventRecord(@NotNull Enum type, @NotNull Throwable error, @Nullable byte[] key) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Any exception from the reflective lookup in describeThrowable reaches the caller before
        // the record is built.
        this(type, describeThrowable(error), key);
    }

    // canonical class name, a decoded separator and the result of a decoded no-argument Throwable method
    private static String describeThrowable(Throwable t) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        StringBuilder sb = new StringBuilder();
        int[] offsetInfo = {};
        Object[] objArr = new Object[1];
        String s = "";
        sb.append(t.getClass().getCanonicalName());
        decode(true, offsetInfo, s, objArr);
        sb.append(((String) objArr[0]).intern());
        try {
            decodeKeyName(objArr);
            // The method is looked up by the name decodeKeyName produced, called with no arguments
            // on t, and its result is cast to String.
            sb.append((String) Throwable.class.getMethod((String) objArr[0]).invoke(t));
        } catch (Throwable th) {
            // An exception thrown inside the invoked method arrives wrapped, so its cause is
            // rethrown instead of the wrapper.
            Throwable cause = th.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw th;
        }
        return sb.toString();
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        int[] iArr = {};
        String s = "";
        decode(false, iArr, s, objArr);
        sb.append(((String) objArr[0]).intern());

        sb.append(type);
        decode(true, iArr, s, objArr);
        sb.append(((String) objArr[0]).intern());
        sb.append(text);
        decode(false, iArr, s, objArr);
        sb.append(((String) objArr[0]).intern());
        // The superclass text, derived from the key, ends the description.
        sb.append(super.toString());

        String result = sb.toString();
        int next = stateValue + 21;
        seedState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    @NotNull
    public final String getText() {
        // Returns the stored text and writes seedState plus 79, modulo 128, into stateValue; with
        // seedState 115 that gives 66.
        int a = seedState;
        String text = this.text;
        int next = a + 79;
        stateValue = next % 128;
        if (next % 2 != 0) {
            int unused = 85 / 0;
        }
        return text;
    }

    // each output byte is the previous one plus the next key byte minus 7
    private static void decodeKeyName(Object[] objArr) {
        byte[] bytes = EventRecord.keyBytes;
        // The name is always ten bytes long, and each byte keeps only the low eight bits of the
        // running value when stored.
        byte[] nameBytes = new byte[10];
        int value = 3;
        decoding: {
            byte b;
            int source;
            int target;
            if (bytes == null) {
                seedState = (stateValue + 45) % 128;
                b = 9;
                source = 3;
                target = 0;
            } else {
                // With a key, the first byte is fixed at 103 and the key is read from index 4 on,
                // so keyBytes needs at least 13 entries to fill bytes 1 to 9.
                target = 0;
                source = 3;
                value = 103;
                nameBytes[target] = (byte) value;
                if (target == 9) {
                    break decoding;
                }
                source++;
                target++;
                b = bytes[source];
            }
            while (true) {
                // With a previous value of 103 and a key byte of 10, the next byte is 103 + 10 - 7
                // = 106.
                value = value + b - 7;
                seedState = (stateValue + 93) % 128;
                nameBytes[target] = (byte) value;
                if (target == 9) {
                    break;
                }
                source++;
                target++;
                b = bytes[source];
            }
        }
        // The String constructor with a hibyte of 0 turns each byte into the char of its unsigned
        // value, so 106 becomes char 106.
        objArr[0] = new String(nameBytes, 0);
    }

    /**
     * The unchecked cast rethrows any Throwable without a throws clause, which lets decode and
     * describeThrowable pass checked failures on as they are.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
