// Stand-in for the img.ly photo editor's SDK entry (not served): keeps the app context, merges the
// event accessors, and authorizes only with a licence that PESDK accepted (this stand-in accepts none).
package ly.img.android;

import android.content.Context;

import ly.img.android.sdk.IMGLYEventAccessors;

public class IMGLY {
    static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        IMGLYEventAccessors.init(null);
        IMGLYEventAccessors.initUiStatePanels();
    }

    public static void authorize() {
        if (!PESDK.isAuthorized()) {
            throw new IllegalStateException("img.ly SDK not authorized: no accepted licence");
        }
    }
}
