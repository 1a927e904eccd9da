package com.app.codec;

// Shared state of the string decoding steps that lock on it.
public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;

    private DecodeState() {
    }
}
