package com.alrolio;

/**
 * Drawable resource ids; each int is an id, not image data.
 */
public final class R$drawable {
    
    private R$drawable() {}
    
    public static int notification = 0x7f080538;
}
