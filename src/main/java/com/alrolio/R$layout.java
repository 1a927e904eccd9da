package com.alrolio;

/**
 * Layout resource ids; inflate a view by passing the id.
 */
public final class R$layout {
    
    private R$layout() {}
    
    public static int splash = 0x7f0e0102;
}
