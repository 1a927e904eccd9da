package com.alrolio;

/**
 * String resource ids; the text is resolved for the device locale when read through getString or
 * getText.
 */
public final class R$string {
    
    private R$string() {}
    
    public static int app_name = 0x7f14001d;
    
    public static int javascript_root = 0x7f140194;
    
    public static int mobileAppType = 0x7f1401c7;
    
    public static int mobileBrandedAppId = 0x7f1401c8;
    
    public static int notification_channel_type_chat = 0x7f14022a;
    
    public static int notification_channel_type_transaction = 0x7f14022b;
    
    public static int requestHeaderDevBiUserAgent = 0x7f140342;
    
    public static int requestHeaderVersionName = 0x7f140343;
}
