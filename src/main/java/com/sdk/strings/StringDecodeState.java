package com.sdk.strings;

// Shared state of the string decoding steps that lock on it.
public final class StringDecodeState {
    public static final Object LOCK = new Object();
    public static int index;
    public static char current;
    public static char previous;
    public static int count;

    private StringDecodeState() {
    }
}
