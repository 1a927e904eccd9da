package com.alrolio;

public final class R {
    private R() {}

    /**
     * Holds resource ids, not boolean values; resolve them through Resources.
     */
    public static final class bool {
    
        private bool() {}
    
        public static int isInternal = 0x7f050005;
    }

    /**
     * Color resource ids; pass them to Resources to get the color.
     */
    public static final class color {
    
        private color() {}
    
        public static int appColor = 0x7f06001f;
    
        public static int notificationBkg = 0x7f0603d3;
    }

    /**
     * Drawable resource ids; each int is an id, not image data.
     */
    public static final class drawable {
    
        private drawable() {}
    
        public static int notification = 0x7f080538;
    }

    /**
     * Layout resource ids; inflate a view by passing the id.
     */
    public static final class layout {
    
        private layout() {}
    
        public static int splash = 0x7f0e0102;
    }

    /**
     * Raw resource ids; read file contents through Resources.openRawResource.
     */
    public static final class raw {
    
        private raw() {}
    
        public static int chat = 0x7f130000;
    
        public static int general = 0x7f130002;
    
        public static int transaction = 0x7f130008;
    }

    /**
     * String resource ids; the text is resolved for the device locale when read through getString or
     * getText.
     */
    public static final class string {
    
        private string() {}
    
        public static int app_name = 0x7f14001d;
    
        public static int javascript_root = 0x7f140194;
    
        public static int mobileAppType = 0x7f1401c7;
    
        public static int mobileBrandedAppId = 0x7f1401c8;
    
        public static int notification_channel_type_chat = 0x7f14022a;
    
        public static int notification_channel_type_transaction = 0x7f14022b;
    
        public static int requestHeaderDevBiUserAgent = 0x7f140342;
    
        public static int requestHeaderVersionName = 0x7f140343;
    }
}
