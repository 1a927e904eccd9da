package com.app.cipher;

// Shared state of the string decoding steps that lock on it.
public final class XorState {
    public static final Object lock = new Object();
    public static int index;

    private XorState() {
    }
}
