package com.alrolio;

/**
 * Raw resource ids; read file contents through Resources.openRawResource.
 */
public final class R$raw {
    
    private R$raw() {}
    
    public static int chat = 0x7f130000;
    
    public static int general = 0x7f130002;
    
    public static int transaction = 0x7f130008;
}
