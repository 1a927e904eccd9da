package com.fenvevo.reader.core.pinplus.util;

import com.fenvevo.android.logging.Log;

/**
 * Reader message helpers. A message starts with a two-byte length and a two-byte flags word; the
 * flag 0x8000 marks a message that the reader protected (encrypted), whose body can't be read here.
 */
public final class Utils {
    private static final int PROTECTED_FLAG = 0x8000;

    private Utils() {
    }

    /** Whether the message carries the protected flag; logs the verdict when logResult is true. */
    public static boolean isProtected(byte[] message, boolean logResult) {
        boolean isProtected = message.length >= 4
                && ((((message[2] & 0xFF) << 8) | (message[3] & 0xFF)) & PROTECTED_FLAG) != 0;
        if (logResult) {
            Log.d("isProtected = " + isProtected);
        }
        return isProtected;
    }

    /** A block length as the reader reads it: two bytes, big-endian. */
    public static byte[] getBlockLengthBytes(int length) {
        if (length < 0 || length > 0xFFFF) {
            throw new IllegalArgumentException("Block length out of range: " + length);
        }
        return new byte[]{(byte) (length >> 8), (byte) length};
    }
}
