package com.sdk.strings;

// Shared state of the string decoding steps that lock on it.
public final class TeaDecodeState {
    public static final Object LOCK = new Object();
    public static int index;

    private TeaDecodeState() {
    }
}
