package com.reactlibrary.scanner;

public final class R {
    private R() {}

    public static final class id {
        public static int svScanner = 0x7f0b0800;
    }

    public static final class layout {
        public static int scanner_view = 0x7f0e0200;
    }
}
