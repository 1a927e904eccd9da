package com.app.cipher;

// Shared state of the string decoding steps that lock on it.
public final class CipherState {
    public static final Object lock = new Object();
    public static int position;

    private CipherState() {
    }
}
