package com.fenvevo.reader.core.utils.tlv;

/** One BER-TLV element: its tag bytes and its value bytes. */
public class TlvObj {
    private final byte[] tag;
    private final byte[] value;

    public TlvObj(byte[] tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    /** The tag bytes read as one big-endian number, e.g. 0xC0 gives 192. */
    public int getTagAsInteger() {
        int result = 0;
        for (byte b : tag) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }

    public byte[] getValueBytes() {
        return value;
    }
}
