package com.sdk.decoding;

// Shared state of the string decoding steps that lock on it.
public final class CharShiftState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int rotation;

    private CharShiftState() {
    }
}
