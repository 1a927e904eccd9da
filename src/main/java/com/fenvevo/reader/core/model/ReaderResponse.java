package com.fenvevo.reader.core.model;

/** The raw bytes of one message that the reader sent back. */
public class ReaderResponse {
    private final byte[] bytes;

    public ReaderResponse(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
