// Stand-in for the Visa contactless kernel's hex and TLV helpers (com.visa.vac.tc.emvconverter.Utils).
package com.visa.vac.tc.emvconverter;

import java.io.ByteArrayOutputStream;

public final class Utils {
    private Utils() {}

    /** Drops leading "00" byte pairs of a hex tag name. */
    public static String trimLeadingZero(String hex) {
        while (hex.length() > 2 && hex.startsWith("00")) hex = hex.substring(2);
        return hex;
    }

    /** A two-byte value as four hex digits. */
    public static String shortToString(short value) {
        return String.format("%04X", value & 0xFFFF);
    }

    public static void arrayCopy(byte[] src, short srcOff, byte[] dest, short destOff, short length) {
        System.arraycopy(src, srcOff, dest, destOff, length);
    }

    public static String getHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    public static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    /** Encodes tag (hex), BER length and value. */
    public static byte[] toTlv(String tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(fromHex(trimLeadingZero(tag)));
        if (value.length > 0xFF) { out.write(0x82); out.write(value.length >> 8); }
        else if (value.length > 0x7F) out.write(0x81);
        out.write(value.length & 0xFF);
        out.writeBytes(value);
        return out.toByteArray();
    }
}
