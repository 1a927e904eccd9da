package com.alrolio;

/**
 * Color resource ids; pass them to Resources to get the color.
 */
public final class R$color {
    
    private R$color() {}
    
    public static int appColor = 0x7f06001f;
    
    public static int notificationBkg = 0x7f0603d3;
}
