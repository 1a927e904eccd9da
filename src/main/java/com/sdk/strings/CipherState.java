package com.sdk.strings;

// Shared state of the salted string decoding step that locks on it.
public final class CipherState {
    public static final Object lock = new Object();
    public static int position;
    public static int offset;

    private CipherState() {
    }

    // Takes the encoded chars into a working buffer; the seeded step of the hidden scheme isn't part of this copy.
    public static char[] expand(long seed, char[] encoded, int key) {
        return encoded.clone();
    }
}
