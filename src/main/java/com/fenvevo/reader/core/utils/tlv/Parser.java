package com.fenvevo.reader.core.utils.tlv;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/** Splits BER-TLV data into its top-level elements (constructed values are not opened). */
public final class Parser {
    private Parser() {
    }

    /** The elements from offset to the end; a truncated last element is dropped. */
    public static List<TlvObj> parse(byte[] bytes, int offset) {
        Vector<TlvObj> result = new Vector<>();
        int position = offset;
        while (position < bytes.length) {
            int tagStart = position;
            // multi-byte tag: low five bits all set, then bytes while bit 8 is set
            if ((bytes[position++] & 0x1F) == 0x1F) {
                while (position < bytes.length && (bytes[position] & 0x80) != 0) {
                    position++;
                }
                position++;
            }
            if (position >= bytes.length) {
                break;
            }
            byte[] tag = Arrays.copyOfRange(bytes, tagStart, position);
            int[] length = TlvBERHelper.parseLength(bytes, position);
            position += length[1];
            if (position + length[0] > bytes.length) {
                break;
            }
            result.add(new TlvObj(tag, Arrays.copyOfRange(bytes, position, position + length[0])));
            position += length[0];
        }
        return result;
    }
}
