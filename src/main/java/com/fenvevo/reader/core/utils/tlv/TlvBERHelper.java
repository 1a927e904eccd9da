package com.fenvevo.reader.core.utils.tlv;

/** BER length fields: one byte below 0x80, else 0x81..0x84 followed by that many length bytes. */
public final class TlvBERHelper {
    private TlvBERHelper() {
    }

    public static byte[] serializeLength(int length) {
        if (length < 0x80) {
            return new byte[]{(byte) length};
        }
        int count = 1;
        while (count < 4 && (length >>> (8 * count)) != 0) {
            count++;
        }
        byte[] bytes = new byte[count + 1];
        bytes[0] = (byte) (0x80 | count);
        for (int i = 0; i < count; i++) {
            bytes[count - i] = (byte) (length >>> (8 * i));
        }
        return bytes;
    }

    /** Reads a length at offset: returns {length, number of bytes the field takes}. */
    static int[] parseLength(byte[] bytes, int offset) {
        int first = bytes[offset] & 0xFF;
        if (first < 0x80) {
            return new int[]{first, 1};
        }
        int count = first & 0x7F;
        int length = 0;
        for (int i = 1; i <= count; i++) {
            length = (length << 8) | (bytes[offset + i] & 0xFF);
        }
        return new int[]{length, count + 1};
    }
}
