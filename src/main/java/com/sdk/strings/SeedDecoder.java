package com.sdk.strings;

// Shared state of the seeded string decoding step that locks on it.
public final class SeedDecoder {
    public static final Object lock = new Object();
    public static int index;
    public static int offset;

    private SeedDecoder() {
    }

    // Takes the encoded chars into a working buffer; the seeded step of the hidden scheme isn't part of this copy.
    public static char[] unpack(long seed, char[] encoded, int key) {
        return encoded.clone();
    }
}
