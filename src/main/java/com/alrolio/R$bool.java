package com.alrolio;

/**
 * Holds resource ids, not boolean values; resolve them through Resources.
 */
public final class R$bool {
    
    private R$bool() {}
    
    public static int isInternal = 0x7f050005;
}
