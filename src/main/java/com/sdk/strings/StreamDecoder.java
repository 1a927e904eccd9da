package com.sdk.strings;

// Shared state of the string decoding steps that lock on it.
public final class StreamDecoder {
    public static final Object lock = new Object();
    public static int index;
    public static char current;

    private StreamDecoder() {
    }
}
