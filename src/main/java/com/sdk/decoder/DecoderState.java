package com.sdk.decoder;

// Shared state of the string decoding steps that lock on it.
public final class DecoderState {
    public static final Object lock = new Object();
    public static int cursor;
    public static char current;
    public static char previous;
    public static int step;

    private DecoderState() {
    }
}
