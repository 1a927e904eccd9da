package com.app.cipher;

// Shared state of the block decoding step that locks on it.
public final class FeistelState {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    // Substitution table of the round function; this copy holds none.
    private static int[] box = {};

    private FeistelState() {
    }

    // Turns the round-key order around in place.
    public static void reverseKeys(int[] keys) {
        for (int i = 0, j = keys.length - 1; i < j; i++, j--) {
            int k = keys[i];
            keys[i] = keys[j];
            keys[j] = k;
        }
    }

    public static int round(int value) {
        return box[value >>> 24];
    }
}
