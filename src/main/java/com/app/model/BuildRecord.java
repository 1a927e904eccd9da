/*
 * Pairs a SupportedApplication with a TlvEntry on top of ByteCipher, which receives the raw
 * content bytes together with a true flag and a zero byte. toString builds a description from
 * several parts: strings produced by decodeString, the text returned by a static method reached
 * through reflection on the entry's bytes, the application, and the superclass text. decodeString
 * rebuilds characters from charTable while holding the DecodeState lock. The getters and toString
 * also step the static counters seedState and stateValue.
 */
package com.app.model;

import java.io.UnsupportedEncodingException;

import org.jetbrains.annotations.NotNull;

import com.app.cipher.DecodeState;
import com.s.aa.ByteCipher;
import com.sdk.emv.SupportedApplication;
import com.sdk.emv.TlvEntry;

public final class BuildRecord extends ByteCipher {
    @NotNull
    private final SupportedApplication sdks;
    @NotNull
    private final TlvEntry build;

    /**
     * Both references are stored as given, and the content array goes straight to ByteCipher.
     */
    public BuildRecord(@NotNull SupportedApplication sdks, @NotNull TlvEntry build, @NotNull byte[] content) {
        super(content, true, (byte) 0);
        this.sdks = sdks;
        this.build = build;
    }

    @NotNull
    public final SupportedApplication getSdks() {
        // Advances the two shared static counters modulo 128 before returning the field; with
        // seedState 1, stateValue becomes 50 and seedState becomes 77.
        int state = stateValue = (seedState + 49) % 128;
        SupportedApplication sdks = this.sdks;
        int next = state + 27;
        seedState = next % 128;
        if (next % 2 == 0) {
            int unused = 21 / 0;
        }
        return sdks;
    }

    @NotNull
    public final TlvEntry getBuild() {
        // Reads stateValue without changing it, writes stateValue plus 93, modulo 128, into
        // seedState, and returns the field unchanged.
        int state = stateValue;
        TlvEntry build = this.build;
        int next = state + 93;
        seedState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return build;
    }

    // counters that drive the obfuscated control-flow checks
    private static int seedState = 1;

    private static int stateValue;

    // decodes a string from the character table; the result is stored in out[0]
    private static void decodeString(boolean shiftEncodeFlag, int[] offsetInfo, String s, Object[] out)
            throws UnsupportedEncodingException {
        // Holds the last produced character, so each step of the bit-merge pass depends on the one
        // before it.
        int[] lastChar = {0};

        char[] orig = charTable;
        char[] result;
        byte[] bytes = s == null ? null : s.getBytes("");

        // The loops count with the static DecodeState.index, so the whole rebuild holds
        // DecodeState.lock to keep concurrent callers from moving that counter.
        synchronized (DecodeState.lock) {

            // offsetInfo must supply at least four entries: the start in charTable, the length, a
            // value subtracted from every character and a left-rotation amount.
            int oft = offsetInfo[0];
            int len = offsetInfo[1];
            int needShift = offsetInfo[2];
            int rotate = offsetInfo[3];
            result = new char[len];

            System.arraycopy(orig, oft, result, 0, len);

            // When s is given, its bytes supply one bit per character and need at least len
            // entries; each output is twice the table char plus that bit minus the previous
            // output, so 65 with bit 1 gives 131, then 66 with bit 0 gives 132 - 131 = 1.
            if (bytes != null) {
                char[] ts = new char[len];
                for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index++) {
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
                // For len 5 and rotate 2, abcde becomes cdeab; rotate must not exceed len or the
                // copies go out of range.
                System.arraycopy(result, 0, ts, 0, len);
                System.arraycopy(ts, 0, result, len - rotate, rotate);
                System.arraycopy(ts, rotate, result, 0, len - rotate);
            }
            // The flag reverses the order, so abc becomes cba.
            if (shiftEncodeFlag) {
                char[] ts = new char[len];
                for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index++) {
                    ts[DecodeState.index] = result[len - DecodeState.index - 1];
                }
                result = ts;
            }
            // Subtracts offsetInfo[2] from each char, so a value of 3 turns d into a; zero or a
            // negative value leaves the text untouched.
            if (needShift > 0) {
                for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index++) {
                    result[DecodeState.index] -= (char) offsetInfo[2];
                }
            }
        }
        out[0] = new String(result);
    }

    private static char[] charTable = "".toCharArray();

    @Override
    @NotNull
    public final String toString() {
        try {
            StringBuilder sb = new StringBuilder();
            Object[] objArr = new Object[1];
            int[] iArr = {};
            // A null s skips the bit-merge pass, so this part is only a slice of charTable after
            // rotation, reversal and shift.
            decodeString(true, iArr, null, objArr);
            sb.append(((String) objArr[0]).intern());
            byte[] buildBytes = build.getBytes();
            stateValue = (seedState + 21) % 128;
            String encoded;
            try {
                Object[] args = {buildBytes};
                decodeString(true, iArr, "", objArr);
                // The class and method names both come from decodeString; the method must be
                // static, since invoke receives null, and must take a single byte array.
                Class<?> cls = Class.forName(((String) objArr[0]).intern());
                decodeString(false, iArr, "", objArr);
                // 调用目标方法，传递一个字节数组参数
                encoded = (String) cls.getMethod(((String) objArr[0]).intern(), byte[].class).invoke(null, args);
            } catch (Throwable th) {
                // Reflection wraps an exception thrown by the invoked method, so its cause is
                // rethrown to surface that exception itself, while other failures propagate as
                // they are.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            sb.append(encoded);
            decodeString(true, iArr, "", objArr);
            sb.append(((String) objArr[0]).intern());
            sb.append(sdks);
            decodeString(false, iArr, "", objArr);

            sb.append(((String) objArr[0]).intern());

            // The superclass text, built from the content bytes, closes the description.
            sb.append(super.toString());
            String text = sb.toString();
            int next = seedState + 123;
            stateValue = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return text;
        } catch (Throwable t) {
            // Any checked exception escapes through sneakyThrow, because toString cannot declare
            // one.
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable leave a method without a throws clause, and the
     * return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
