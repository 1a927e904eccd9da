package com.sdk.decoding;

// Shared state of the string decoding steps that lock on it.
public final class TableDecodeState {
    public static final Object lock = new Object();
    public static int length;
    public static int index;

    private TableDecodeState() {
    }
}
