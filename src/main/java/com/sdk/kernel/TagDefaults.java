package com.sdk.kernel;

// Default terminal transaction qualifiers when the combination gives none.
public final class TagDefaults {
    private TagDefaults() {
    }

    public static byte[] defaultBytes() {
        return new byte[4];
    }
}
