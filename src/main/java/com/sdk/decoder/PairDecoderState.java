package com.sdk.decoder;

// Shared state of the string decoding steps that lock on it.
public final class PairDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private PairDecoderState() {
    }
}
