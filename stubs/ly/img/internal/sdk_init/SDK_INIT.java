// Stand-in for the img.ly photo editor's generated SDK init hook (not served).
package ly.img.internal.sdk_init;

public class SDK_INIT {
    public static Object config;
    public static boolean initialized;

    public static void init(Object oldConfig) {
        config = oldConfig;
        initialized = true;
    }
}
