package com.fenvevo.reader.core.utils;

import java.nio.charset.StandardCharsets;

/**
 * Conversions between bytes, hex strings and big-endian unsigned integers, as the reader protocol
 * writes them.
 */
public final class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtils() {
    }

    /** Upper-case hex, two digits per byte, no separators; null gives "". */
    public static String bsToString(byte[] bytes) {
        return bsToString(bytes, false);
    }

    /** As {@link #bsToString(byte[])}, with a space between bytes when withSpaces is true. */
    public static String bsToString(byte[] bytes, boolean withSpaces) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (withSpaces && i > 0) {
                builder.append(' ');
            }
            builder.append(DIGITS[(bytes[i] >> 4) & 0xF]).append(DIGITS[bytes[i] & 0xF]);
        }
        return builder.toString();
    }

    /** The bytes read as one big-endian unsigned number. */
    public static int binaryBsToInt(byte[] bytes) {
        return binaryBsToInt(bytes, bytes.length);
    }

    /** The first length bytes (at most all of them) read as one big-endian unsigned number. */
    public static int binaryBsToInt(byte[] bytes, int length) {
        int value = 0;
        for (int i = 0; i < Math.min(length, bytes.length); i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * The value in as few bytes as it needs, zero-padded to minLength; throws when it needs more
     * than maxLength. Big-endian unless bigEndian is false.
     */
    public static byte[] intToBinaryBs(int value, int minLength, int maxLength, boolean bigEndian) {
        int needed = 1;
        while (needed < 4 && (value >>> (8 * needed)) != 0) {
            needed++;
        }
        int length = Math.max(needed, minLength);
        if (length > maxLength) {
            throw new IllegalArgumentException(value + " does not fit in " + maxLength + " bytes");
        }
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int shift = 8 * (length - 1 - i);
            bytes[bigEndian ? i : length - 1 - i] = shift < 32 ? (byte) (value >>> shift) : 0;
        }
        return bytes;
    }

    /** Hex digits (spaces allowed) to bytes. */
    public static byte[] stringToBytes(String hex) {
        String digits = hex.replace(" ", "");
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hex digits: " + hex);
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The value as upper-case hex in whole bytes, at least one. */
    public static String intToHexString(int value) {
        return bsToString(intToBinaryBs(value, 1, 4, true));
    }

    /** The value as upper-case hex in at least byteCount bytes. */
    public static String intToHexString(int value, int byteCount) {
        return bsToString(intToBinaryBs(value, byteCount, Math.max(byteCount, 4), true));
    }

    /** The UTF-8 bytes of the text as hex. */
    public static String stringToHexUTF8(String text) {
        return bsToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
