package com.app.cipher;

// Shared state of the string decoding steps that lock on it.
public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstCol;
    public static int secondRow;
    public static int secondCol;

    private DecodeState() {
    }
}
